/*
 * Covers the launch path and the login screen against the backend stub. It checks where the splash
 * routes with no stored user, a user, an admin, or a stored JSON null, and it checks token storage
 * on login. It also covers empty-field and wrong-password errors, an unreachable server, and the
 * register screen reached through sign-up. Stored preferences persist between launches within one
 * test, so clearing them partway changes where the next splash routes.
 */
package com.midazo.kunkhmer

import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.helper.AppPreferences
import com.google.android.material.textfield.TextInputLayout
import com.midazo.kunkhmer.app.AdminActivity
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.app.ShareActivity
import com.midazo.kunkhmer.screen.login.LoginActivity
import com.midazo.kunkhmer.screen.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

class StartAndLoginTest : AppTest() {

    @Test
    fun splashRoutesByStoredUser() {
        // Nothing is stored yet, so the splash opens the login screen.
        assertTrue(launchPastSplash<android.app.Activity>() is LoginActivity)
        loginUser()
        controller.pause()
        // With the user's login stored, a new launch goes straight to the board.
        assertTrue(launchPastSplash<android.app.Activity>() is ShareActivity)
        // Clearing the preferences drops the user's data before the admin logs in.
        App.prefHelper.clear()
        loginAdmin()
        assertTrue(launchPastSplash<android.app.Activity>() is AdminActivity)
        // A login answer without a user stores JSON null: the board still opens.
        controller.pause()
        // commit writes synchronously, so the JSON null is in place before the splash reads
        // user_key.
        AppPreferences.preferences.edit().putString("user_key", "null").commit()
        assertTrue(launchPastSplash<android.app.Activity>() is ShareActivity)
    }

    @Test
    fun loginStoresTokenAndOpensBoardOrAdmin() {
        assertTrue(loginUser() is ShareActivity)
        assertTrue(App.prefHelper.token.isNotEmpty())
        App.prefHelper.clear()
        assertTrue(loginAdmin() is AdminActivity)
    }

    @Test
    fun emptyFieldsAndWrongPasswordShowErrors() {
        val login = launchPastSplash<LoginActivity>()
        login.findViewById<TextView>(R.id.btn_login).performClick()
        // With both fields empty, only the user name error is checked here; the password error is
        // checked after the name is filled.
        assertEquals(login.getString(R.string.err_not_empty), login.findViewById<TextInputLayout>(R.id.til_username).error)
        login.findViewById<TextView>(R.id.et_username).text = "user01"
        login.findViewById<TextView>(R.id.btn_login).performClick()
        assertEquals(login.getString(R.string.err_not_empty), login.findViewById<TextInputLayout>(R.id.til_password).error)
        login.findViewById<TextView>(R.id.et_password).text = "wrong"
        login.findViewById<TextView>(R.id.btn_login).performClick()
        val error = login.findViewById<TextView>(R.id.tv_error)
        // The server's refusal arrives asynchronously, so the looper runs until the error view has
        // text.
        waitUntil { error.text.isNotEmpty() }
        assertEquals("[Invalid user name or password]", error.text.toString())
    }

    @Test
    fun unreachableServerShowsKhmerError() {
        // Port 0 lets the system pick a free port; the socket is closed at once, leaving that port
        // most likely unused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("kunkhmer.server", "http://127.0.0.1:$closedPort")
        try {
            // onCreate is called again so the app reads the changed server address. finally
            // restores the stub's address even if that call throws, so later tests are unaffected.
            ApplicationProvider.getApplicationContext<App>().onCreate()
        } finally {
            System.setProperty("kunkhmer.server", backend.url())
        }
        val login = launchPastSplash<LoginActivity>()
        login.findViewById<TextView>(R.id.et_username).text = "user01"
        login.findViewById<TextView>(R.id.et_password).text = "user123"
        login.findViewById<TextView>(R.id.btn_login).performClick()
        val error = login.findViewById<TextView>(R.id.tv_error)
        waitUntil { error.text.isNotEmpty() }
        // Only the start of the message is compared; whatever follows it is not checked.
        assertTrue(error.text.startsWith("ប្រតិបត្តិការមិនជោគជ័យ (network) "))
    }

    @Test
    fun signUpOpensRegisterWhoseRadioSwitchesContactAndUpReturns() {
        val login = launchPastSplash<LoginActivity>()
        login.findViewById<TextView>(R.id.btn_signup).performClick()
        val register = next<RegisterActivity>(login)
        // The gender spinner offers four entries.
        assertEquals(4, register.findViewById<Spinner>(R.id.et_gender).adapter.count)
        val email = register.findViewById<View>(R.id.til_email)
        val phone = register.findViewById<View>(R.id.til_phone)
        // Email shows and phone is hidden at start; tapping the phone radio swaps them.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(email.visibility, phone.visibility))
        register.findViewById<RadioButton>(R.id.radioButtonPhone).performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(email.visibility, phone.visibility))
        assertTrue(register.findViewById<TextView>(R.id.tv_agreement).text.isNotEmpty())
        // The toolbar's up button is fired as the menu item android.R.id.home, and it must start
        // the login screen.
        shadowOf(register).clickMenuItem(android.R.id.home)
        assertTrue(next<android.app.Activity>(register) is LoginActivity)
    }
}

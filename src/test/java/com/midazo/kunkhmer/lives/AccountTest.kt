/*
 * Logs in as the regular user, opens the account page from the settings icon and checks the
 * profile fields it shows, then logs out. After logout it expects the login screen and checks that
 * the stored session values are gone from the shared preferences.
 */
package com.midazo.kunkhmer.lives

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.helper.PrefHelper
import com.midazo.kunkhmer.AppTest
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.news.fragment
import com.midazo.kunkhmer.news.settle
import com.midazo.kunkhmer.screen.account.AccountFragment
import com.midazo.kunkhmer.screen.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account page shows the logged-in user; logout ends the session. */
class AccountTest : AppTest() {

    @Test
    fun accountShowsTheUserAndLogoutReturnsToLogin() {
        val main = loginUser()
        settle()
        main.findViewById<View>(R.id.iv_setting).performClick()
        settle()
        val page = main.fragment<AccountFragment>()!!.rootView
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
        // The profile arrives asynchronously, so the test waits for the email before reading any
        // field and takes the other fields to be filled by then.
        waitUntil { text(R.id.email_tv).isNotEmpty() }
        assertEquals("user01", text(R.id.username_tv))
        assertEquals("15 Aug 2023 10:30", text(R.id.member_tv))
        assertEquals("user01@example.com", text(R.id.email_tv))
        assertEquals("Cambodia", text(R.id.country_tv))

        page.findViewById<View>(R.id.logout_btn).performClick()
        val login = next<LoginActivity>(main)
        assertTrue(login.findViewById<View>(R.id.btn_login) != null)
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(PrefHelper.PREFS_NAME, Context.MODE_PRIVATE)
        // With an empty default this passes both when the token was removed and when it was
        // overwritten with an empty string.
        assertEquals("", prefs.getString("tokenCode", ""))
        assertEquals(null, prefs.getString("user_key", null))
    }
}

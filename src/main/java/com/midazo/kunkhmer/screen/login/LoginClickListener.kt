/*
 * Handles both buttons on the login screen, with behaviour chosen by the kind passed in. For
 * login, it clears old field errors and checks that the username and then the password are
 * non-empty. It marks and focuses the first empty field, or sends a login request through the
 * activity's view model unless one is already running. For sign-up, it opens RegisterActivity and
 * closes the current task's activities. Results reach the screen only through the view model's
 * state, which LoginActivity observes.
 */
package com.midazo.kunkhmer.screen.login

import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputLayout
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.remote.LoginRequest
import com.midazo.kunkhmer.screen.register.RegisterActivity

import app.login.LoginErrorHandler
import app.login.LoginSuccessHandler
import app.login.copy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Values for kind; any other value makes onClick throw.
 */
const val KIND_LOGIN = 0
const val KIND_SIGNUP = 1

class LoginClickListener(
    private val kind: Int,
    private val activity: LoginActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            KIND_LOGIN -> {
                // Clears messages left from an earlier click before validating again.
                activity.findViewById<TextInputLayout>(R.id.til_username).isErrorEnabled = false
                activity.findViewById<TextInputLayout>(R.id.til_username).error = null
                activity.findViewById<TextInputLayout>(R.id.til_password).isErrorEnabled = false
                activity.findViewById<TextInputLayout>(R.id.til_password).error = null

                val username = activity.findViewById<AppCompatEditText>(R.id.et_username).text
                val password = activity.findViewById<AppCompatEditText>(R.id.et_password).text


                var cancel = false
                var focusView: View? = null

                // The username is checked first, so if both fields are empty only the username
                // shows an error.
                when {
                    username.isNullOrEmpty() -> {
                        activity.findViewById<TextInputLayout>(R.id.til_username).error =
                            activity.getString(R.string.err_not_empty)
                        focusView = activity.findViewById<TextInputLayout>(R.id.til_username)
                        cancel = true
                    }
                    password.isNullOrEmpty() -> {
                        activity.findViewById<TextInputLayout>(R.id.til_password).error =
                            activity.getString(R.string.err_not_empty)
                        focusView = activity.findViewById<TextInputLayout>(R.id.til_password)
                        cancel = true
                    }
                    else -> {
                        val loginViewModel = activity.loginViewModel
                        // Copies the field contents into Strings for the request.
                        val usernameText = username.toString()
                        val passwordText = password.toString()
                        // Ignore the click while a login is still running
                        if (loginViewModel.mutableState.value!!.isProgress) {
                            return
                        }
                        val request = LoginRequest(usernameText, passwordText)
                        // Raising the progress flag makes LoginActivity clear its error text and
                        // makes later clicks return early until a handler updates the state.
                        loginViewModel.mutableState.value = loginViewModel.mutableState.value!!.copy(isProgress = true)
                        // With the 10-second timeout, a silent server ends in LoginErrorHandler.
                        // The handlers run on the main thread.
                        loginViewModel.compositeDisposable.add(
                            loginViewModel.apiService.login(request)
                                .timeout(10L, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LoginSuccessHandler(loginViewModel), LoginErrorHandler(loginViewModel))
                        )
                    }
                }
                // Moves focus to the field that got the error.
                if (cancel) {
                    focusView?.requestFocus()
                }
            }
            KIND_SIGNUP -> {
                // finishAffinity closes the login screen and the ones below it, so Back does not
                // return from registration.
                activity.startActivity(Intent(activity, RegisterActivity::class.java))
                activity.finishAffinity()
            }
            else -> throw NullPointerException()
        }
    }

}

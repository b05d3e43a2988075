/*
 * Hosts the login screen and reacts to the login view model's state. Starting progress clears the
 * error text, an error message is shown in tv_error, and success opens the admin screen for one
 * user name or the share screen for everyone else. Both buttons use LoginClickListener, which
 * reaches the view model through this activity.
 */
package com.midazo.kunkhmer.screen.login

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.AdminActivity
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.app.ShareActivity

import app.login.LoginViewModel

class LoginActivity : AppCompatActivity() {
    /**
     * Public so LoginClickListener can read the model's state and start requests on it.
     */
    lateinit var loginViewModel: LoginViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate. The observer is registered after setContentView because it
        // looks up views.
        loginViewModel = LoginViewModel(
            App.apiService,
            App.prefHelper
        )
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        loginViewModel.state.observe(this) {
            if (it.isProgress) {
                findViewById<TextView>(R.id.tv_error).text = ""
            }
            if (it.isLoginSuccess) {
                // For example, userName "admin01" opens AdminActivity and any other name opens
                // ShareActivity. finishAffinity then closes this activity and the ones below it in
                // the task, so Back cannot return to login.
                startActivity(if(it.userName == "admin01") Intent(this, AdminActivity::class.java) else Intent(this, ShareActivity::class.java))
                finishAffinity()
            }
            if (it.error != null) {
                findViewById<TextView>(R.id.tv_error).text = it.error
            }
        }

        findViewById<MaterialButton>(R.id.btn_login).also {
            it.setOnClickListener(LoginClickListener(
                    KIND_LOGIN,
                    this
            ))
        }
        findViewById<MaterialButton>(R.id.btn_signup).also {
            it.setOnClickListener(LoginClickListener(
                    KIND_SIGNUP,
                    this
            ))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is built with the activity, so its requests end with it.
        loginViewModel.compositeDisposable.clear()
    }
}

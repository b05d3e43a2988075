/*
 * Shows a spinning logo for a fixed time, then picks the next screen from the stored login data.
 * The rotation plays six times at 500 ms each, and the listener's onAnimationEnd makes the only
 * navigation decision. A non-empty token leads to the stored user record and a choice between two
 * screens by userId, while an empty token leads to login.
 */
package com.midazo.kunkhmer.screen.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.base.BaseActivity
import app.helper.AppPreferences
import com.google.gson.GsonBuilder
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.AdminActivity
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.app.ShareActivity
import com.midazo.kunkhmer.remote.User
import com.midazo.kunkhmer.screen.login.LoginActivity

class SplashScreenActivity : BaseActivity() {

    private lateinit var loadingImage: ImageView

    /**
     * The token is read when the animation ends, so it reflects any login stored before that
     * moment.
     */
    private val prefHelper = App.prefHelper

    private val handler by lazy { Handler() }
    private val runnable by lazy { NoOpRunnable }

    private object NoOpRunnable: Runnable {
        override fun run() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        loadingImage = findViewById(R.id.image_loading)

        // It turns 0 to 180 degrees around the image's centre, half its own width and height.
        val animation = RotateAnimation(
            0f,
            180f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)

        animation.apply {
            duration = 500
            // repeatCount 5 means six plays in all, so 6 × 500 ms gives about 3000 ms before
            // onAnimationEnd. fillAfter leaves the image at 180°.
            repeatCount = 5
            fillAfter = true
            startOffset = 0L
            interpolator = LinearInterpolator()
        }

        loadingImage.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                val intent: Intent
                if (prefHelper.token.isNotEmpty()) {
                    val pref = AppPreferences.preferences
                    // Gson returns null for a null string, so a token with no saved user gives a
                    // null user and falls through to ShareActivity.
                    val user = GsonBuilder().create().fromJson(pref.getString("user_key", null), User::class.java)

                    // The admin account opens the admin screen instead of the main one
                    intent = if (user?.userId == "kk001") {
                        Intent(this@SplashScreenActivity, AdminActivity::class.java)
                    } else {
                        Intent(this@SplashScreenActivity, ShareActivity::class.java)
                    }
                } else {
                    intent = Intent(this@SplashScreenActivity, LoginActivity::class.java)
                }

                startActivity(intent)
                // finishAffinity clears this task's activities, so Back from the next screen does
                // not return to the splash.
                this@SplashScreenActivity.finishAffinity()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}

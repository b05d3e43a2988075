package app.base

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.helper.LogOutTimerUtil
import app.helper.LogoutTimerTask
import app.helper.TimeoutConfig
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.screen.login.LoginActivity
import java.util.Timer

/**
 * A base Activity class that handles user inactivity timeout and forces logout via LiveData observation.
 *
 * @param timeoutMillis Timeout duration in milliseconds after which user will be auto-logged out.
 */
 abstract class BaseTimeoutActivity(
    private val timeoutMillis: Int = DEFAULT_TIMEOUT_MILLIS
) : BaseActivity() {


    companion object {
        // Default timeout = 1 hour (60000 * 60 ms)
        const val DEFAULT_TIMEOUT_MILLIS = 60000 * 60
    }

    // Preference helper to manage login session
    protected val prefHelper = App.prefHelper

    /**
     * Called when the activity becomes visible.
     * Starts the inactivity timer if user is not already timed out.
     */
    override fun onResume() {
        super.onResume()
        // Comparing with false means a LiveData with no value yet starts no timer, the same as
        // when timed out.
        val isUserTimedOut = LogOutTimerUtil.isUserTimedOutLiveData
        if (isUserTimedOut.value == false) {
            TimeoutConfig.logoutTime = timeoutMillis
            // Locking on the class serialises timer swaps across every activity built on this
            // base, so a resume replaces rather than adds a timer.
            synchronized(LogOutTimerUtil::class.java) {
                // Cancel any running timer before scheduling a new one
                synchronized(LogOutTimerUtil::class.java) {
                    val runningTimer = LogOutTimerUtil.timer
                    if (runningTimer != null) {
                        runningTimer.cancel()
                        LogOutTimerUtil.timer = null
                    }
                }
                val timer = Timer()
                LogOutTimerUtil.timer = timer
                // One-shot task: fires once after logoutTime ms, 3,600,000 ms by default, and each
                // resume restarts that countdown.
                timer.schedule(LogoutTimerTask(), TimeoutConfig.logoutTime.toLong())
            }
        }
    }

    /**
     * Sets up an observer to listen to timeout events and manage logout logic.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogOutTimerUtil.isUserTimedOutLiveData.observe(this, Observer { isUserTimedOut ->
            if (isUserTimedOut) {
                // Reset first so the value redelivered to a new observer does not trigger another
                // logout.
                LogOutTimerUtil.isUserTimedOutLiveData.postValue(false)
                prefHelper.clearSession()
                val intent = Intent(this, LoginActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to a
                // logged-in screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        })
    }

}

package app.helper

import java.util.TimerTask

/** Fires once the user has been inactive for TimeoutConfig.logoutTime. */
class LogoutTimerTask : TimerTask() {
    override fun run() {
        LogOutTimerUtil.isUserTimedOutLiveData.postValue(true)
    }
}

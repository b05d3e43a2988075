package app.helper

import androidx.lifecycle.MutableLiveData
import java.util.Timer

/** The running inactivity timer and the flag that LogoutTimerTask raises when it fires. */
object LogOutTimerUtil {
    val isUserTimedOutLiveData = MutableLiveData(false)
    var timer: Timer? = null
}

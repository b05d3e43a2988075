package app.main

import com.midazo.kunkhmer.remote.ChannelData
import com.midazo.kunkhmer.remote.User

/** Kotlin callers copy the Java state by field name; a field not named keeps its value. */
fun MainDataViewState.copy(
    isChPro: Boolean = this.isChPro,
    errorCh: String? = this.errorCh,
    channelInfo: ChannelData? = this.channelInfo,
    isChSuccess: Boolean = this.isChSuccess,
    isUserPro: Boolean = this.isUserPro,
    errorUser: String? = this.errorUser,
    userInfo: User? = this.userInfo,
    isUserSuccess: Boolean = this.isUserSuccess
) = MainDataViewState(isChPro, errorCh, channelInfo, isChSuccess, isUserPro, errorUser, userInfo, isUserSuccess)

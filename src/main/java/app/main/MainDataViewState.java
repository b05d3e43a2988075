/*
 * Immutable snapshot of the home screen's two requests, channel and user, each with a progress
 * flag, an error text, its data and a success flag. Handlers derive each new snapshot from the
 * current one with copy$default. In that method one bit per field, in declaration order from 1 to
 * 0x80, decides whether the old value is kept. Equality and hashing cover all eight fields.
 */
package app.main;

import com.midazo.kunkhmer.remote.ChannelData;
import com.midazo.kunkhmer.remote.User;

import kotlin.jvm.internal.Intrinsics;

public final class MainDataViewState {
    public final boolean isChPro;
    public final String errorCh;
    public final ChannelData channelInfo;
    public final boolean isChSuccess;
    public final boolean isUserPro;
    public final String errorUser;
    public final User userInfo;
    public final boolean isUserSuccess;

    // A set bit in mask means the default value; the object fields always start as null.
    public MainDataViewState(boolean isChPro, String errorCh, ChannelData channelInfo, boolean isChSuccess, boolean isUserPro, String errorUser, User userInfo, boolean isUserSuccess, int mask) {
        // Only bits 1, 8, 0x10 and 0x80 matter here; bits 2, 4, 0x20 and 0x40 have no effect
        // because those fields are null either way.
        this.isChPro = (mask & 1) != 0 ? false : isChPro;
        this.errorCh = null;
        this.channelInfo = null;
        this.isChSuccess = (mask & 8) != 0 ? false : isChSuccess;
        this.isUserPro = (mask & 0x10) != 0 ? false : isUserPro;
        this.errorUser = null;
        this.userInfo = null;
        this.isUserSuccess = (mask & 0x80) != 0 ? false : isUserSuccess;
    }

    // A set bit in mask keeps the field of state instead of the given value; errorCh is otherwise null.
    public static MainDataViewState copy$default(MainDataViewState state, boolean isChPro, String errorCh, ChannelData channelInfo, boolean isChSuccess, boolean isUserPro, String errorUser, User userInfo, boolean isUserSuccess, int mask) {
        boolean newIsChPro = (mask & 1) != 0 ? state.isChPro : isChPro;
        // The errorCh argument is never read, so callers cannot set a new errorCh through this
        // method.
        String newErrorCh = (mask & 2) != 0 ? state.errorCh : null;
        ChannelData newChannelInfo = (mask & 4) != 0 ? state.channelInfo : channelInfo;
        boolean newIsChSuccess = (mask & 8) != 0 ? state.isChSuccess : isChSuccess;
        boolean newIsUserPro = (mask & 0x10) != 0 ? state.isUserPro : isUserPro;
        String newErrorUser = (mask & 0x20) != 0 ? state.errorUser : errorUser;
        User newUserInfo = (mask & 0x40) != 0 ? state.userInfo : userInfo;
        boolean newIsUserSuccess = (mask & 0x80) != 0 ? state.isUserSuccess : isUserSuccess;
        // Example: mask 207 is 0x80 | 0x40 | 8 | 4 | 2 | 1, so only isUserPro and errorUser come
        // from the arguments and every other field is copied from state.
        return new MainDataViewState(newIsChPro, newErrorCh, newChannelInfo, newIsChSuccess, newIsUserPro, newErrorUser, newUserInfo, newIsUserSuccess);
    }

    /**
     * Mask 255 sets all eight bits: every flag false and every object field null.
     */
    public MainDataViewState() {
        this(false, null, null, false, false, null, null, false, 255);
    }

    /**
     * Stores all eight arguments unchanged; copy$default builds its result through this
     * constructor.
     */
    public MainDataViewState(boolean isChPro, String errorCh, ChannelData channelInfo, boolean isChSuccess, boolean isUserPro, String errorUser, User userInfo, boolean isUserSuccess) {
        this.isChPro = isChPro;
        this.errorCh = errorCh;
        this.channelInfo = channelInfo;
        this.isChSuccess = isChSuccess;
        this.isUserPro = isUserPro;
        this.errorUser = errorUser;
        this.userInfo = userInfo;
        this.isUserSuccess = isUserSuccess;
    }

    @Override
    public String toString() {
        // Lists all eight fields by name, printing null for missing ones.
        return "MainDataViewState(isChPro=" + this.isChPro + ", errorCh=" + this.errorCh + ", channelInfo=" + this.channelInfo + ", isChSuccess=" + this.isChSuccess + ", isUserPro=" + this.isUserPro + ", errorUser=" + this.errorUser + ", userInfo=" + this.userInfo + ", isUserSuccess=" + this.isUserSuccess + ")";
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme over the same eight fields that equals compares, with null
        // counted as 0.
        int result = (this.isChPro ? 1 : 0) * 31;
        result = (result + (this.errorCh != null ? this.errorCh.hashCode() : 0)) * 31;
        result = (result + (this.channelInfo != null ? this.channelInfo.hashCode() : 0)) * 31;
        result = (result + (this.isChSuccess ? 1 : 0)) * 31;
        result = (result + (this.isUserPro ? 1 : 0)) * 31;
        result = (result + (this.errorUser != null ? this.errorUser.hashCode() : 0)) * 31;
        result = (result + (this.userInfo != null ? this.userInfo.hashCode() : 0)) * 31;
        return result + (this.isUserSuccess ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MainDataViewState) {
                MainDataViewState mainDataViewState = (MainDataViewState) obj;
                // Object fields are compared null-safely with Intrinsics.areEqual, so channelInfo
                // and userInfo rely on their own equals.
                if (this.isChPro == mainDataViewState.isChPro && Intrinsics.areEqual(this.errorCh, mainDataViewState.errorCh) && Intrinsics.areEqual(this.channelInfo, mainDataViewState.channelInfo) && this.isChSuccess == mainDataViewState.isChSuccess && this.isUserPro == mainDataViewState.isUserPro && Intrinsics.areEqual(this.errorUser, mainDataViewState.errorUser) && Intrinsics.areEqual(this.userInfo, mainDataViewState.userInfo) && this.isUserSuccess == mainDataViewState.isUserSuccess) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}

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
        // Only bits 1, 8, 0x10 and 0x80 are read here, one for each boolean field.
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
        // Bits: 1 isChPro, 2 errorCh, 4 channelInfo, 8 isChSuccess, 0x10 isUserPro, 0x20
        // errorUser, 0x40 userInfo, 0x80 isUserSuccess. E.g. 207 replaces only isUserPro and
        // errorUser.
        boolean newIsChPro = (mask & 1) != 0 ? state.isChPro : isChPro;
        String newErrorCh = (mask & 2) != 0 ? state.errorCh : null;
        ChannelData newChannelInfo = (mask & 4) != 0 ? state.channelInfo : channelInfo;
        boolean newIsChSuccess = (mask & 8) != 0 ? state.isChSuccess : isChSuccess;
        boolean newIsUserPro = (mask & 0x10) != 0 ? state.isUserPro : isUserPro;
        String newErrorUser = (mask & 0x20) != 0 ? state.errorUser : errorUser;
        User newUserInfo = (mask & 0x40) != 0 ? state.userInfo : userInfo;
        boolean newIsUserSuccess = (mask & 0x80) != 0 ? state.isUserSuccess : isUserSuccess;
        // The eight-argument constructor stores every value as given, while the masked one nulls
        // the object fields.
        return new MainDataViewState(newIsChPro, newErrorCh, newChannelInfo, newIsChSuccess, newIsUserPro, newErrorUser, newUserInfo, newIsUserSuccess);
    }

    public MainDataViewState() {
        // Mask 255 sets all eight bits, so every flag is false and every object field null.
        this(false, null, null, false, false, null, null, false, 255);
    }

    public MainDataViewState(boolean z, String str, ChannelData channelData, boolean z2, boolean z3, String str2, User user, boolean z4) {
        this.isChPro = z;
        this.errorCh = str;
        this.channelInfo = channelData;
        this.isChSuccess = z2;
        this.isUserPro = z3;
        this.errorUser = str2;
        this.userInfo = user;
        this.isUserSuccess = z4;
    }

    @Override
    public String toString() {
        return "MainDataViewState(isChPro=" + this.isChPro + ", errorCh=" + this.errorCh + ", channelInfo=" + this.channelInfo + ", isChSuccess=" + this.isChSuccess + ", isUserPro=" + this.isUserPro + ", errorUser=" + this.errorUser + ", userInfo=" + this.userInfo + ", isUserSuccess=" + this.isUserSuccess + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with factor 31, matching the fields that equals
        // compares.
        int i4 = (this.isChPro ? 1 : 0) * 31;
        String str = this.errorCh;
        int hashCode = (i4 + (str != null ? str.hashCode() : 0)) * 31;
        ChannelData channelData = this.channelInfo;
        int hashCode2 = (hashCode + (channelData != null ? channelData.hashCode() : 0)) * 31;
        int i8 = (hashCode2 + (this.isChSuccess ? 1 : 0)) * 31;
        int i11 = (i8 + (this.isUserPro ? 1 : 0)) * 31;
        String str2 = this.errorUser;
        int hashCode3 = (i11 + (str2 != null ? str2.hashCode() : 0)) * 31;
        User user = this.userInfo;
        int hashCode4 = (hashCode3 + (user != null ? user.hashCode() : 0)) * 31;
        return hashCode4 + (this.isUserSuccess ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares all eight fields; keep this in step with hashCode so equal states hash alike.
        if (this != obj) {
            if (obj instanceof MainDataViewState) {
                MainDataViewState mainDataViewState = (MainDataViewState) obj;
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

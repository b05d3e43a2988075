package app.main;

import com.midazo.kunkhmer.remote.ChannelData;
import com.midazo.kunkhmer.remote.ChannelResponse;

import app.util.StringHelper;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSuccessHandler implements Consumer {
    public final HomeViewModel viewModel;

    public ChannelSuccessHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        ChannelResponse channelResponse = (ChannelResponse) o;
        MutableLiveData mutableStateChannel;
        MainDataViewState requireStateChannel;
        String str;
        ChannelData channelData;
        boolean z;
        int i;
        if (Intrinsics.areEqual(channelResponse.getResultCode(), "1")) {
            mutableStateChannel = this.viewModel.mutableStateChannel;
            HomeViewModel homeViewModel = this.viewModel;
            requireStateChannel = homeViewModel.requireStateChannel();
            str = null;
            channelData = channelResponse.getData();
            z = true;
            // Mask 195 keeps isChPro, errorCh, userInfo and isUserSuccess; channelInfo is set,
            // isChSuccess becomes true, isUserPro false, and errorUser is cleared.
            i = 195;
        } else {
            mutableStateChannel = this.viewModel.mutableStateChannel;
            HomeViewModel homeViewModel2 = this.viewModel;
            requireStateChannel = homeViewModel2.requireStateChannel();
            str = StringHelper.newBuilderWithChar('[').append(channelResponse.getMessage().getDescription()).append(']').toString();
            channelData = null;
            z = false;
            // Mask 207 keeps every channel field and userInfo; the bracketed message goes into
            // errorUser, not errorCh, and isUserPro becomes false.
            i = 207;
        }
        mutableStateChannel.setValue(MainDataViewState.copy$default(requireStateChannel, false, null, channelData, z, false, str, null, false, i));
    }
}

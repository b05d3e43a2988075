/*
 * Maps a channel response onto the view model's channel state. Result code "1" stores the channel
 * data as success; any other code stores the bracketed description as errorUser. Both branches
 * fill the same locals, so one setValue publishes the result.
 */
package app.main;

import com.midazo.kunkhmer.remote.ChannelData;
import com.midazo.kunkhmer.remote.ChannelResponse;

import app.util.StringHelper;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSuccessHandler implements Consumer<ChannelResponse> {
    public final HomeViewModel viewModel;

    public ChannelSuccessHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(ChannelResponse channelResponse) {
        MutableLiveData<MainDataViewState> mutableStateChannel;
        MainDataViewState requireStateChannel;
        String errorUser;
        ChannelData channelData;
        boolean success;
        int mask;
        if (Intrinsics.areEqual(channelResponse.getResultCode(), "1")) {
            mutableStateChannel = this.viewModel.mutableStateChannel;
            requireStateChannel = this.viewModel.requireStateChannel();
            errorUser = null;
            channelData = channelResponse.getData();
            success = true;
            // Mask 195 keeps isChPro, errorCh, userInfo and isUserSuccess; channelInfo becomes the
            // data, isChSuccess true, isUserPro false and errorUser null.
            mask = 195;
        } else {
            mutableStateChannel = this.viewModel.mutableStateChannel;
            requireStateChannel = this.viewModel.requireStateChannel();
            errorUser = StringHelper.newBuilderWithChar('[').append(channelResponse.getMessage().getDescription()).append(']').toString();
            channelData = null;
            success = false;
            // Mask 207 keeps channelInfo and isChSuccess, so the previous channel data stays; only
            // isUserPro and errorUser change.
            mask = 207;
        }
        mutableStateChannel.setValue(MainDataViewState.copy$default(requireStateChannel, false, null, channelData, success, false, errorUser, null, false, mask));
    }
}

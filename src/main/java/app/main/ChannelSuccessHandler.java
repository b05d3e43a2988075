package app.main;

import com.midazo.kunkhmer.remote.ChannelData;
import com.midazo.kunkhmer.remote.ChannelResponse;

import app.util.StringHelper;

import f.o.s;

import g.a.x.g_2;

import h.r.b.n_2;

public final class ChannelSuccessHandler<T> implements g_2 {
    public final HomeViewModel viewModel;

    public ChannelSuccessHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        ChannelResponse channelResponse = (ChannelResponse) o;
        s mutableStateChannel;
        MainDataViewState requireStateChannel;
        String str;
        ChannelData channelData;
        boolean z;
        int i;
        if (n_2.a(channelResponse.c(), "1")) {
            mutableStateChannel = this.viewModel.mutableStateChannel;
            HomeViewModel homeViewModel = this.viewModel;
            requireStateChannel = HomeViewModel.requireStateChannel(homeViewModel);
            str = null;
            channelData = channelResponse.a();
            z = true;
            // Mask 195 keeps isChPro, errorCh, userInfo and isUserSuccess; channelInfo is set,
            // isChSuccess becomes true, isUserPro false, and errorUser is cleared.
            i = 195;
        } else {
            mutableStateChannel = this.viewModel.mutableStateChannel;
            HomeViewModel homeViewModel2 = this.viewModel;
            requireStateChannel = HomeViewModel.requireStateChannel(homeViewModel2);
            str = StringHelper.newBuilderWithChar('[').append(channelResponse.b().b()).append(']').toString();
            channelData = null;
            z = false;
            // Mask 207 keeps every channel field and userInfo; the bracketed message goes into
            // errorUser, not errorCh, and isUserPro becomes false.
            i = 207;
        }
        mutableStateChannel.i(MainDataViewState.copy$default(requireStateChannel, false, null, channelData, z, false, str, null, false, i));
    }
}

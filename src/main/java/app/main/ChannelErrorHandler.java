package app.main;

import app.util.StringHelper;

import f.o.s;

import g.a.x.g_2;

public final class ChannelErrorHandler<T> implements g_2 {
    public final HomeViewModel viewModel;

    public ChannelErrorHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        // The prefix ends in a newline before the throwable's text.
        String message = StringHelper.appendThrowableMessage(th, StringHelper.newBuilderForThrowable("ប្រតិបត្តិការមិនជោគជ័យ\n", th, "it"));
        s<MainDataViewState> state = this.viewModel.mutableStateChannel;
        HomeViewModel homeViewModel = this.viewModel;
        // Mask 207 keeps the channel fields, so only isUserPro (false) and errorUser (the message)
        // change.
        state.i(MainDataViewState.copy$default(HomeViewModel.requireStateChannel(homeViewModel), false, null, null, false, false, message, null, false, 207));
    }
}

package app.main;

import app.util.StringHelper;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

public final class ChannelErrorHandler implements Consumer {
    public final HomeViewModel viewModel;

    public ChannelErrorHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        // The prefix ends in a newline before the throwable's text.
        String message = StringHelper.appendErrorMessage(th, StringHelper.newBuilderChecked("ប្រតិបត្តិការមិនជោគជ័យ\n", th, "it"));
        MutableLiveData<MainDataViewState> state = this.viewModel.mutableStateChannel;
        HomeViewModel homeViewModel = this.viewModel;
        // Mask 207 keeps the channel fields, so only isUserPro (false) and errorUser (the message)
        // change.
        state.setValue(MainDataViewState.copy$default(homeViewModel.requireStateChannel(), false, null, null, false, false, message, null, false, 207));
    }
}

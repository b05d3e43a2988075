package app.main;

import app.util.StringHelper;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

public final class UserErrorHandler implements Consumer {
    public final HomeViewModel viewModel;

    public UserErrorHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        // The prefix ends in a newline.
        String message = StringHelper.appendErrorMessage(th, StringHelper.newBuilderChecked("ប្រតិបត្តិការមិនជោគជ័យ\n", th, "it"));
        MutableLiveData<MainDataViewState> state = this.viewModel.mutableEvents;
        HomeViewModel homeViewModel = this.viewModel;
        // Mask 207 keeps the current channel and user fields; isUserPro turns false and errorUser
        // holds the message.
        state.setValue(MainDataViewState.copy$default((MainDataViewState) StringHelper.requireLiveDataValue(homeViewModel.mutableEvents, "_stateUser.value!!"), false, null, null, false, false, message, null, false, 207));
    }
}

package app.login;

import app.util.StringHelper;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

public final class LoginErrorHandler implements Consumer {
    public final LoginViewModel viewModel;

    public LoginErrorHandler(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        // The message is the fixed prefix, which ends in a space, followed by text taken from th.
        String message = StringHelper.appendErrorMessage(th, StringHelper.newBuilderChecked("ប្រតិបត្តិការមិនជោគជ័យ ", th, "it"));
        MutableLiveData<LoginViewState> state = this.viewModel.mutableState;
        LoginViewModel loginViewModel = this.viewModel;
        // Mask 21 keeps initial, isLoginSuccess and userName; isProgress turns false.
        state.setValue(LoginViewState.copy$default(loginViewModel.requireState(), false, false, false, message, null, 21));
    }
}

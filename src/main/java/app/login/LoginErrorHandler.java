package app.login;

import app.util.StringHelper;

import f.o.s;

import g.a.x.g_2;

public final class LoginErrorHandler<T> implements g_2 {
    public final LoginViewModel viewModel;

    public LoginErrorHandler(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        // The message is the fixed prefix, which ends in a space, followed by text taken from th.
        String message = StringHelper.appendThrowableMessage(th, StringHelper.newBuilderForThrowable("ប្រតិបត្តិការមិនជោគជ័យ ", th, "it"));
        s<LoginViewState> state = this.viewModel.mutableState;
        LoginViewModel loginViewModel = this.viewModel;
        // Mask 21 keeps initial, isLoginSuccess and userName; isProgress turns false.
        state.i(LoginViewState.copy$default(LoginViewModel.requireState(loginViewModel), false, false, false, message, null, 21));
    }
}

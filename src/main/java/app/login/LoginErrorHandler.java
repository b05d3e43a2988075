/*
 * Publishes a failed login as view state: the throwable's message, behind a fixed prefix, becomes
 * the error.
 */
package app.login;

import app.util.StringHelper;

import io.reactivex.functions.Consumer;

public final class LoginErrorHandler implements Consumer<Throwable> {
    public final LoginViewModel viewModel;

    public LoginErrorHandler(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void accept(Throwable th) {
        String message = StringHelper.appendErrorMessage(th, StringHelper.newBuilderChecked("ប្រតិបត្តិការមិនជោគជ័យ ", th, "it"));
        // Mask 21 keeps initial, isLoginSuccess and userName, and isProgress turns false.
        this.viewModel.mutableState.setValue(LoginViewState.copy$default(this.viewModel.requireState(), false, false, false, message, null, 21));
    }
}

package app.account;

import com.midazo.kunkhmer.extension.CurrentUserResponse;

import g.a.x.g_2;

/**
 * Handles the current-user response. Only result code 1 counts as success.
 */
public final class UserSuccessConsumer<T> implements g_2 {
    public final AccountViewModel presenter;

    @Override
    public void accept(Object value) {
        CurrentUserResponse data = (CurrentUserResponse) value;
        // the last argument is a bit mask of the fields taken over from the current state
        if (data.resultCode == 1) {
            // On success the user becomes the state's data and the error message is cleared.
            presenter.mutableState.i(AccountViewModel.ViewState.copy(AccountViewModel.requireState(presenter), false, false,
                    true, null, data.data.user, 9));
        } else {
            // Any other code leaves data null and shows the server's error text in square
            // brackets.
            presenter.mutableState.i(AccountViewModel.ViewState.copy(AccountViewModel.requireState(presenter), false, false,
                    false, "[" + data.error.getMessage() + "]", null, 21));
        }
    }

    public UserSuccessConsumer(AccountViewModel presenter) {
        this.presenter = presenter;
    }
}

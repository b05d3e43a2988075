/*
 * Turns a current-user response into account view state. Result code 1 publishes the returned
 * object with the third flag set. Any other code publishes the server message in brackets, with
 * that flag cleared and no data.
 */
package app.account;

import com.midazo.kunkhmer.extension.CurrentUserResponse;

import io.reactivex.functions.Consumer;

public final class UserSuccessConsumer implements Consumer<CurrentUserResponse> {
    public final AccountViewModel presenter;

    @Override
    public void accept(CurrentUserResponse data) {
        // the last argument is a bit mask of the fields taken over from the current state
        if (data.getResultCode() == 1) {
            presenter.mutableState.setValue(AccountViewModel.AccountViewState.copy(presenter.requireState(), false, false,
                    true, null, data.getData().getObj(), 9));
        } else {
            // The server text is wrapped in square brackets, so a message "Denied" is stored as
            // "[Denied]".
            presenter.mutableState.setValue(AccountViewModel.AccountViewState.copy(presenter.requireState(), false, false,
                    false, "[" + data.getMessage().getText() + "]", null, 21));
        }
    }

    public UserSuccessConsumer(AccountViewModel presenter) {
        this.presenter = presenter;
    }
}

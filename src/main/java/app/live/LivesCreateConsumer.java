/*
 * Handles the response to creating a lives entry. It logs the response, then publishes a copy of
 * the lives view state. Code 1 sets the third flag with no message or data; any other code stores
 * the bracketed server text.
 */
package app.live;

import android.util.Log;

import com.midazo.kunkhmer.remote.CreateLivesResponse;

import io.reactivex.functions.Consumer;

public final class LivesCreateConsumer implements Consumer<CreateLivesResponse> {
    public final LivesViewModel presenter;

    @Override
    public void accept(CreateLivesResponse data) {
        // The log runs before the branch, so both success and failure responses are written under
        // the tag "login".
        Log.d("login", data.toString());
        // the last argument is a bit mask of the fields taken over from the current state
        if (data.getResultCode() == 1) {
            // Success passes mask 25, whereas the lives load handler passes 1 on success.
            presenter.mutableState.setValue(LivesViewModel.LivesViewState.copy(presenter.requireState(), false, false, true, null, null, 25));
        } else {
            presenter.mutableState.setValue(LivesViewModel.LivesViewState.copy(presenter.requireState(), false, false, false,
                    "[" + data.getMessage().getText() + "]", null, 21));
        }
    }

    public LivesCreateConsumer(LivesViewModel presenter) {
        this.presenter = presenter;
    }
}

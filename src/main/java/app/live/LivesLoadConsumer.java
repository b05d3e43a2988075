/*
 * Applies a loaded lives response to the lives view model. Code 1 stores the response's object as
 * data with the third flag set. Any other code stores the server message in brackets with no data.
 */
package app.live;

import com.midazo.kunkhmer.remote.LivesResponse;

import io.reactivex.functions.Consumer;

public final class LivesLoadConsumer implements Consumer<LivesResponse> {
    public final LivesViewModel presenter;

    @Override
    public void accept(LivesResponse data) {
        // the last argument is a bit mask of the fields taken over from the current state
        if (data.getResultCode() == 1) {
            // Success keeps only mask 1, while the failure branch below uses 21.
            presenter.mutableState.setValue(LivesViewModel.LivesViewState.copy(presenter.requireState(), false, false, true, null,
                    data.getData().getObj(), 1));
        } else {
            presenter.mutableState.setValue(LivesViewModel.LivesViewState.copy(presenter.requireState(), false, false, false,
                    "[" + data.getMessage().getText() + "]", null, 21));
        }
    }

    public LivesLoadConsumer(LivesViewModel presenter) {
        this.presenter = presenter;
    }
}

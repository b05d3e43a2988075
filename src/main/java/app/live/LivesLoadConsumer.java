package app.live;

import com.midazo.kunkhmer.remote.LivesResponse;

import g.a.x.g_2;

/**
 * Handles a lives-list response. Only result code 1 counts as success.
 */
public final class LivesLoadConsumer<T> implements g_2 {
    public final LivesViewModel presenter;

    @Override
    public void accept(Object value) {
        LivesResponse data = (LivesResponse) value;
        // the last argument is a bit mask of the fields taken over from the current state
        if (data.getResultCode() == 1) {
            // On success the response object becomes the state's data and the error message is
            // cleared.
            presenter.mutableState.i(LivesViewModel.ViewState.copy(presenter.requireState(), false, false, true, null,
                    data.getData().getObj(), 9));
        } else {
            // Any other code leaves data null and shows the server's error text in square
            // brackets.
            presenter.mutableState.i(LivesViewModel.ViewState.copy(presenter.requireState(), false, false, false,
                    "[" + data.getError().getMessage() + "]", null, 21));
        }
    }

    public LivesLoadConsumer(LivesViewModel presenter) {
        this.presenter = presenter;
    }
}

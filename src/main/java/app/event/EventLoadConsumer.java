/*
 * Applies a loaded event response to the event view model. Code 1 stores the response's object as
 * data with the third flag set. Other codes store the bracketed server message and no data.
 */
package app.event;

import com.midazo.kunkhmer.remote.EventResponse;

import io.reactivex.functions.Consumer;

public final class EventLoadConsumer implements Consumer<EventResponse> {
    public final EventViewModel presenter;

    @Override
    public void accept(EventResponse data) {
        // the last argument is a bit mask of the fields taken over from the current state
        if (data.getResultCode() == 1) {
            presenter.mutableState.setValue(EventViewModel.EventViewState.copy(presenter.requireState(), false, false, true, null,
                    data.getData().getObj(), 1));
        } else {
            // This failure branch passes mask 1, the same as the success branch, while the
            // event-creation handlers pass 21 on failure.
            presenter.mutableState.setValue(EventViewModel.EventViewState.copy(presenter.requireState(), false, false, false,
                    "[" + data.getMessage().getText() + "]", null, 1));
        }
    }

    public EventLoadConsumer(EventViewModel presenter) {
        this.presenter = presenter;
    }
}

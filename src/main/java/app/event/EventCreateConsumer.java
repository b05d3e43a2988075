/*
 * Applies the result of an event-creation call to the event view model. Code 1 sets the third flag
 * and leaves message and data null. Any other code stores the bracketed server message with the
 * flag cleared.
 */
package app.event;

import com.midazo.kunkhmer.remote.CreateEventResponse;

import io.reactivex.functions.Consumer;

public final class EventCreateConsumer implements Consumer<CreateEventResponse> {
    public final EventViewModel presenter;

    @Override
    public void accept(CreateEventResponse data) {
        // the last argument is a bit mask of the fields taken over from the current state
        if (data.getResultCode() == 1) {
            // On success, only the result code is read from the response; its body is not used.
            presenter.mutableState.setValue(EventViewModel.EventViewState.copy(presenter.requireState(), false, false, true, null, null, 1));
        } else {
            presenter.mutableState.setValue(EventViewModel.EventViewState.copy(presenter.requireState(), false, false, false,
                    "[" + data.getMessage().getText() + "]", null, 21));
        }
    }

    public EventCreateConsumer(EventViewModel presenter) {
        this.presenter = presenter;
    }
}

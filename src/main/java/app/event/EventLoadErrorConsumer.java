/*
 * Publishes an error state when loading events fails. The state has three false flags, no data,
 * and a message built from a fixed prefix, the throwable's label and its message.
 */
package app.event;

import app.chat.RequestErrorsKt;

import io.reactivex.functions.Consumer;

public final class EventLoadErrorConsumer implements Consumer<Throwable> {
    public final EventViewModel presenter;

    @Override
    public void accept(Throwable th) {
        String message = "\u1794\u17d2\u179a\u178f\u17b7\u1794\u178f\u17d2\u178f\u17b7\u1780\u17b6\u179a\u1798\u17b7\u1793\u1787\u17c4\u1782\u1787\u17d0\u1799 "
                + RequestErrorsKt.errorLabel(th) + th.getMessage();
        // Mask 1 matches the one EventLoadConsumer uses, rather than the 21 of the creation
        // handlers.
        presenter.mutableState.setValue(EventViewModel.EventViewState.copy(presenter.requireState(), false, false, false, message, null, 1));
    }

    public EventLoadErrorConsumer(EventViewModel presenter) {
        this.presenter = presenter;
    }
}

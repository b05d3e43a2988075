/*
 * Reports a failed fighter request on the owning view model. The throwable's message, appended by
 * StringHelper after a fixed prefix, becomes the state message, and every boolean flag is false.
 */
package app.fighter.listeners;

import io.reactivex.functions.Consumer;

import app.util.StringHelper;

public final class FighterErrorConsumer implements Consumer<Throwable> {
    public final FighterViewModel owner;

    @Override
    public void accept(Throwable th) {
        String message = StringHelper.appendErrorMessage(th,
                StringHelper.newBuilderChecked("\u1794\u17d2\u179a\u178f\u17b7\u1794\u178f\u17d2\u178f\u17b7\u1780\u17b6\u179a\u1798\u17b7\u1793\u1787\u17c4\u1782\u1787\u17d0\u1799 ",
                        th, "it"));

        // The list slots are null here, so a failure clears any fighters loaded earlier from the
        // state.
        owner.state.setValue(FighterViewState.copy(owner.getState(), false, false, false, false, false, message, null, null, 221));
    }

    public FighterErrorConsumer(FighterViewModel owner) {
        super();

        this.owner = owner;
    }
}

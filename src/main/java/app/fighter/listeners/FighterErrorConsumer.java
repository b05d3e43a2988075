package app.fighter.listeners;

import io.reactivex.functions.Consumer;

import app.util.StringHelper;

public final class FighterErrorConsumer<T> implements Consumer<T> {
    public final FighterViewModel owner;

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;

        String s = StringHelper.appendErrorMessage(it,
                StringHelper.newBuilderChecked("\u1794\u17d2\u179a\u178f\u17b7\u1794\u178f\u17d2\u178f\u17b7\u1780\u17b6\u179a\u1798\u17b7\u1793\u1787\u17c4\u1782\u1787\u17d0\u1799 ",
                        it, "it"));

        owner.state.setValue(FighterViewState.copy(owner.getState(), false, false, false, false, false, s, null, null, 221));
    }

    public FighterErrorConsumer(FighterViewModel owner) {
        super();

        this.owner = owner;
    }
}

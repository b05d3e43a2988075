/*
 * Receives failures of the highlights request, including the 10-second timeout set where the tab
 * listener makes the request, and records them in the news state.
 */
package app.news.ui;

import app.util.StringHelper;

import io.reactivex.functions.Consumer;

public final class HighlightErrorConsumer implements Consumer<Throwable> {
    public final NewsViewModel viewModel;

    public HighlightErrorConsumer(NewsViewModel newsViewModel) {
        this.viewModel = newsViewModel;
    }

    @Override
    public void accept(Throwable th) {
        String message = StringHelper.appendErrorMessage(th, StringHelper.newBuilderChecked("\u1794\u17d2\u179a\u178f\u17b7\u1794\u178f\u17d2\u178f\u17b7\u1780\u17b6\u179a\u1798\u17b7\u1793\u1787\u17c4\u1782\u1787\u17d0\u1799 ", th, "it"));
        // With mask 117 only isProgress drops to false and error takes the message, which ends the
        // loading state set before the request.
        this.viewModel.state.setValue(NewsViewState.copy$default(this.viewModel.getState(), false, false, false, message, null, null, null, 117));
    }
}

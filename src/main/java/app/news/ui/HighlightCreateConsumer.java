/*
 * Handles the reply to a highlight creation request by logging it and updating the news view state
 * through copy$default, with code 1 meaning success.
 */
package app.news.ui;

import android.util.Log;

import com.midazo.kunkhmer.remote.CreateHighlightResponse;

import io.reactivex.functions.Consumer;

public final class HighlightCreateConsumer implements Consumer<CreateHighlightResponse> {
    public final NewsViewModel viewModel;

    public HighlightCreateConsumer(NewsViewModel newsViewModel) {
        this.viewModel = newsViewModel;
    }

    @Override
    public void accept(CreateHighlightResponse createHighlightResponse) {
        Log.d("login", createHighlightResponse.toString());
        if (createHighlightResponse.getResultCode() == 1) {
            // Mask 121 (1 + 8 + 16 + 32 + 64) leaves only isProgress and isLoginSuccess open,
            // setting them to false and true; the error and all data fields are kept.
            this.viewModel.state.setValue(NewsViewState.copy$default(this.viewModel.getState(), false, false, true, null, null, null, null, 121));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(createHighlightResponse.getMessage().getText());
            sb.append(']');
            // Mask 117 changes only isProgress, to false, and error, to the server message in
            // brackets.
            this.viewModel.state.setValue(NewsViewState.copy$default(this.viewModel.getState(), false, false, false, sb.toString(), null, null, null, 117));
        }
    }
}

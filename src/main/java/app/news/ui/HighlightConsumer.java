/*
 * Turns a highlights reply into a new NewsViewState and posts it to the view model's LiveData.
 * Result code 1 counts as success and any other code as failure. In both cases the mask passed to
 * copy$default decides which fields change and which are kept from the current state.
 */
package app.news.ui;

import com.midazo.kunkhmer.remote.HighlightData;
import com.midazo.kunkhmer.remote.HighlightResponse;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class HighlightConsumer implements Consumer<HighlightResponse> {
    public final NewsViewModel viewModel;

    public HighlightConsumer(NewsViewModel newsViewModel) {
        this.viewModel = newsViewModel;
    }

    @Override
    public void accept(HighlightResponse highlightResponse) {
        MutableLiveData<NewsViewState> state;
        HighlightData highlightData;
        NewsViewState current;
        String error;
        boolean success;
        int mask;
        if (highlightResponse.getResultCode() == 1) {
            state = this.viewModel.state;
            current = this.viewModel.getState();
            highlightData = highlightResponse.getData();
            // A success code with null data throws here rather than storing null highlight data.
            Intrinsics.checkNotNull(highlightData);
            error = null;
            success = true;
            // 89 is 1 + 8 + 16 + 64, so only isProgress (false), isLoginSuccess (true) and
            // highlightData change; initial, the current error, newsData and createdNewsData stay,
            // so the null error here has no effect.
            mask = 89;
        } else {
            state = this.viewModel.state;
            current = this.viewModel.getState();
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(highlightResponse.getMessage().getText());
            sb.append(']');
            error = sb.toString();
            highlightData = null;
            success = false;
            // 117 is 1 + 4 + 16 + 32 + 64, so only isProgress (false) and error (the bracketed
            // message) change; the success and highlightData values here are ignored.
            mask = 117;
        }
        state.setValue(NewsViewState.copy$default(current, false, false, success, error, null, highlightData, null, mask));
    }
}

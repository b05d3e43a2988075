/*
 * Turns a news list reply into a new NewsViewState on the view model's LiveData, with result code
 * 1 meaning success. The mask passed to copy$default picks which fields take the reply's values
 * and which keep the current state's.
 */
package app.news.ui;

import com.midazo.kunkhmer.remote.NewsData;
import com.midazo.kunkhmer.remote.NewsResponse;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class NewsConsumer implements Consumer<NewsResponse> {
    public final NewsViewModel viewModel;

    public NewsConsumer(NewsViewModel newsViewModel) {
        this.viewModel = newsViewModel;
    }

    @Override
    public void accept(NewsResponse newsResponse) {
        MutableLiveData<NewsViewState> state;
        NewsData newsData;
        NewsViewState current;
        String error;
        boolean success;
        int mask;
        if (newsResponse.getResultCode() == 1) {
            state = this.viewModel.state;
            current = this.viewModel.getState();
            newsData = newsResponse.getData();
            // A success code with null data throws here.
            Intrinsics.checkNotNull(newsData);
            error = null;
            success = true;
            // 105 is 1 + 8 + 32 + 64, so isProgress becomes false, isLoginSuccess true and
            // newsData the reply's data, while the current error, highlightData and
            // createdNewsData stay.
            mask = 105;
        } else {
            state = this.viewModel.state;
            current = this.viewModel.getState();
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(newsResponse.getMessage().getText());
            sb.append(']');
            error = sb.toString();
            newsData = null;
            success = false;
            // 117 changes only isProgress, to false, and error, to the message in brackets, so the
            // previous newsData stays in the state.
            mask = 117;
        }
        state.setValue(NewsViewState.copy$default(current, false, false, success, error, newsData, null, null, mask));
    }
}

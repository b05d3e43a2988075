/*
 * Turns a news detail reply into a new NewsDetailViewState on NewsStateViewModel's LiveData. On
 * result code 1 it unwraps the reply's data to its inner object; otherwise it builds a bracketed
 * error message. copy$default then mixes these values with the current state according to the
 * mask.
 */
package app.news.ui;

import com.midazo.kunkhmer.remote.NewsDetail;
import com.midazo.kunkhmer.remote.NewsDetailData;
import com.midazo.kunkhmer.remote.NewsDetailResponse;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailConsumer implements Consumer<NewsDetailResponse> {
    public final NewsStateViewModel viewModel;

    public NewsDetailConsumer(NewsStateViewModel newsStateViewModel) {
        this.viewModel = newsStateViewModel;
    }

    @Override
    public void accept(NewsDetailResponse newsDetailResponse) {
        MutableLiveData<NewsDetailViewState> state;
        NewsDetail newsDetail;
        NewsDetailViewState current;
        String error;
        boolean success;
        int mask;
        if (newsDetailResponse.getResultCode() == 1) {
            state = this.viewModel.state;
            current = this.viewModel.getState();
            NewsDetailData data = newsDetailResponse.getData();
            // A success code with null data throws here, before getObj is reached.
            Intrinsics.checkNotNull(data);
            newsDetail = data.getObj();
            error = null;
            success = true;
            // 9 is 1 + 8, so isProgress becomes false, isLoginSuccess true and newsDetailData the
            // unwrapped object, while initial and the current error are kept.
            mask = 9;
        } else {
            state = this.viewModel.state;
            current = this.viewModel.getState();
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(newsDetailResponse.getMessage().getText());
            sb.append(']');
            error = sb.toString();
            newsDetail = null;
            success = false;
            // 21 is 1 + 4 + 16, so only isProgress (false) and error change, and the previous
            // detail and isLoginSuccess are kept.
            mask = 21;
        }
        state.setValue(NewsDetailViewState.copy$default(current, false, false, success, error, newsDetail, mask));
    }
}

package app.news.ui;

import com.midazo.kunkhmer.remote.NewsDetail;
import com.midazo.kunkhmer.remote.NewsDetailData;
import com.midazo.kunkhmer.remote.NewsDetailResponse;

import f.o.s;
import g.a.x.g_2;
import h.r.b.n_2;

public final class NewsDetailConsumer<T> implements g_2 {
    public final NewsStateViewModel viewModel;

    public NewsDetailConsumer(NewsStateViewModel newsStateViewModel) {
        this.viewModel = newsStateViewModel;
    }

    @Override
    public void accept(Object o) {
        NewsDetailResponse newsDetailResponse = (NewsDetailResponse) o;
        s<NewsDetailViewState> state;
        NewsDetail newsDetail;
        NewsDetailViewState current;
        String str;
        boolean success;
        int mask;
        // Only result code 1 counts as success. Any other code wraps the server message in
        // brackets, so a message X becomes "[X]".
        if (newsDetailResponse.getResultCode() == 1) {
            state = this.viewModel.state;
            current = NewsStateViewModel.getState(this.viewModel);
            NewsDetailData data = newsDetailResponse.getData();
            n_2.c(data);
            newsDetail = data.getObj();
            str = null;
            success = true;
            // Mask 9 is 1 + 8, which keeps initial and the previous error. isProgress becomes
            // false, isLoginSuccess becomes true and the detail is replaced.
            mask = 9;
        } else {
            state = this.viewModel.state;
            current = NewsStateViewModel.getState(this.viewModel);
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(newsDetailResponse.getMessage().getMessage());
            sb.append(']');
            str = sb.toString();
            newsDetail = null;
            success = false;
            // Mask 21 is 1 + 4 + 16, which keeps initial, isLoginSuccess and the loaded detail.
            // The success false and null detail passed below therefore change nothing; only
            // isProgress and error are updated.
            mask = 21;
        }
        state.i(NewsDetailViewState.copy$default(current, false, false, success, str, newsDetail, mask));
    }
}

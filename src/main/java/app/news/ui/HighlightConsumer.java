package app.news.ui;

import com.midazo.kunkhmer.remote.HighlightData;
import com.midazo.kunkhmer.remote.HighlightResponse;

import f.o.s;
import g.a.x.g_2;
import h.r.b.n_2;

public final class HighlightConsumer<T> implements g_2 {
    public final NewsViewModel viewModel;

    public HighlightConsumer(NewsViewModel newsViewModel) {
        this.viewModel = newsViewModel;
    }

    @Override
    public void accept(Object o) {
        HighlightResponse highlightResponse = (HighlightResponse) o;
        s<NewsViewState> state;
        HighlightData highlightData;
        NewsViewState current;
        String str;
        boolean success;
        int mask;
        if (highlightResponse.getResultCode() == 1) {
            state = this.viewModel.state;
            current = this.viewModel.getState();
            highlightData = highlightResponse.getData();
            n_2.c(highlightData);
            str = null;
            success = true;
            // Mask 89 is 1 + 8 + 16 + 64, which keeps initial, error, newsData and the created
            // news. highlightData is replaced, isProgress becomes false and isLoginSuccess becomes
            // true.
            mask = 89;
        } else {
            state = this.viewModel.state;
            current = this.viewModel.getState();
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(highlightResponse.getMessage().getMessage());
            sb.append(']');
            str = sb.toString();
            highlightData = null;
            success = false;
            // Mask 117 keeps the old highlightData and isLoginSuccess, so the null and false
            // passed below do not clear them.
            mask = 117;
        }
        state.i(NewsViewState.copy$default(current, false, false, success, str, null, highlightData, null, mask));
    }
}

package app.news.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.midazo.kunkhmer.R;
import com.midazo.kunkhmer.screen.news.NewsFragment;

import app.cards.HighlightAdapter;
import app.cards.TopNewsAdapter;

import h.r.b.n_2;

import java.util.concurrent.TimeUnit;

/**
 * Only b does any work. a and c have empty bodies.
 */
public final class NewsTabSelectedListener implements TabLayout.d {
    public final NewsFragment fragment;

    public NewsTabSelectedListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // A null tab changes nothing, not even the label.
        if (tab != null) {
            String valueOf = String.valueOf(tab.b);
            View view = this.fragment.rootView;
            n_2.c(view);
            TextView textView = (TextView) view.findViewById(R.id.selectedTabTextView);
            n_2.d(textView, "binding.selectedTabTextView");
            textView.setText("Selected Tab: " + valueOf);
            // Only positions 0 and 1 swap the list. Any other position only updates the label.
            int position = tab.d;
            if (position == 0) {
                View view2 = this.fragment.rootView;
                n_2.c(view2);
                RecyclerView recyclerView = (RecyclerView) view2.findViewById(R.id.recyclerViewNews);
                recyclerView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
                TopNewsAdapter topNewsAdapter = this.fragment.topNewsAdapter;
                // A null adapter ends this selection with an exception through throw null instead
                // of showing an empty list.
                if (topNewsAdapter == null) {
                    n_2.m("topNewsAdapter");
                    throw null;
                }
                recyclerView.setAdapter(topNewsAdapter);
                this.fragment.loadNews();
            } else if (position != 1) {
            } else {
                View view3 = this.fragment.rootView;
                n_2.c(view3);
                RecyclerView recyclerView2 = (RecyclerView) view3.findViewById(R.id.recyclerViewNews);
                recyclerView2.getContext();
                recyclerView2.setLayoutManager(new LinearLayoutManager(1, false));
                HighlightAdapter highlightAdapter = this.fragment.highlightNewsAdapter;
                if (highlightAdapter == null) {
                    n_2.m("highlightNewsAdapter");
                    throw null;
                }
                recyclerView2.setAdapter(highlightAdapter);
                NewsViewModel newsViewModel = this.fragment.newsViewModel;
                if (newsViewModel == null) {
                    n_2.m("newsViewModel");
                    throw null;
                }
                Object current = newsViewModel.state.d();
                n_2.c(current);
                // If a highlights request is already running, the tab switch only swaps the
                // adapter and does not start a second request.
                if (((NewsViewState) current).isProgress) {
                    return;
                }
                // Mask 125 is 1 + 4 + 8 + 16 + 32 + 64, which keeps every field except isProgress,
                // and isProgress becomes true. Setting it before the request makes a repeated tap
                // return early.
                newsViewModel.state.i(NewsViewState.copy$default(newsViewModel.getState(), false, true, false, null, null, null, null, 125));
                // Both consumers passed here set isProgress back to false, which lets a later
                // selection start a new request.
                newsViewModel.compositeDisposable.c(newsViewModel.apiService.getHighlights().f(10L, TimeUnit.SECONDS).e(g.a.b0.a.b_3).b(g.a.u.a.a.a()).c(new HighlightConsumer<>(newsViewModel), new HighlightErrorConsumer<>(newsViewModel)));
            }
        }
    }

    @Override
    public void c(TabLayout.g_2 tab) {
    }
}

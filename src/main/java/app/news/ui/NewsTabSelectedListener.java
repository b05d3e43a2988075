/*
 * Reacts to tab changes on the news screen by showing the tab's label and swapping the adapter of
 * the fragment's news list. Tab 0 shows top news and asks the fragment to load them. Tab 1 shows
 * highlights and starts a highlights request on the view model, whose reply reaches
 * HighlightConsumer or HighlightErrorConsumer. Any other tab only updates the label.
 */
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

/**
 * Only onTabSelected does any work. onTabReselected and onTabUnselected have empty bodies.
 */
public final class NewsTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final NewsFragment fragment;

    public NewsTabSelectedListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab changes nothing.
        if (tab != null) {
            // String.valueOf turns a missing tab text into the text "null" instead of failing.
            String tabText = String.valueOf(tab.getText());
            View view = this.fragment.rootView;
            Intrinsics.checkNotNull(view);
            TextView textView = (TextView) view.findViewById(R.id.selectedTabTextView);
            Intrinsics.checkNotNullExpressionValue(textView, "binding.selectedTabTextView");
            textView.setText("Selected Tab: " + tabText);
            int position = tab.getPosition();
            if (position == 0) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewNews);
                // A new vertical layout manager is set on each selection because both tabs share
                // this one list view.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
                TopNewsAdapter topNewsAdapter = this.fragment.topNewsAdapter;
                if (topNewsAdapter == null) {
                    // An adapter the fragment never set throws here instead of leaving the list
                    // empty.
                    Intrinsics.throwUninitializedPropertyAccessException("topNewsAdapter");
                    throw null;
                }
                recyclerView.setAdapter(topNewsAdapter);
                // Loading is left to the fragment, and unlike tab 1 no in-progress check is made
                // here.
                this.fragment.loadNews();
            } else if (position != 1) {
            } else {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewNews);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
                HighlightAdapter highlightAdapter = this.fragment.highlightNewsAdapter;
                if (highlightAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("highlightNewsAdapter");
                    throw null;
                }
                recyclerView.setAdapter(highlightAdapter);
                NewsViewModel newsViewModel = this.fragment.newsViewModel;
                if (newsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newsViewModel");
                    throw null;
                }
                NewsViewState current = newsViewModel.state.getValue();
                Intrinsics.checkNotNull(current);
                // A highlights request already in progress is not sent again, although the
                // highlight adapter has already been set above.
                if (current.isProgress) {
                    return;
                }
                // Mask 125 covers every field bit except 2, so the only change is isProgress
                // turning true; HighlightConsumer and HighlightErrorConsumer turn it back to
                // false.
                newsViewModel.state.setValue(NewsViewState.copy$default(newsViewModel.getState(), false, true, false, null, null, null, null, 125));
                // The 10-second timeout sends a slow reply to the error consumer. The call runs on
                // the I/O scheduler and results come back on the main thread, where
                // LiveData.setValue must be called. The composite disposable holds the
                // subscription.
                newsViewModel.getCompositeDisposable().add(newsViewModel.apiService.getHighlights().timeout(10L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HighlightConsumer(newsViewModel), new HighlightErrorConsumer(newsViewModel)));
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}

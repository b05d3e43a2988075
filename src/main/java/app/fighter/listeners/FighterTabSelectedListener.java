/*
 * On each tab selection, writes the tab's label into selectedTabTextView and rebuilds the fighter
 * RecyclerView. The new FighterMatchAdapter is built from the app's ApiService and the MatchesData
 * fixed at construction, so every tab lists the same matches. Reselecting or leaving a tab changes
 * nothing.
 */
package app.fighter.listeners;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.midazo.kunkhmer.R;
import com.midazo.kunkhmer.app.App;
import com.midazo.kunkhmer.remote.Matches;
import com.midazo.kunkhmer.remote.MatchesData;
import com.midazo.kunkhmer.remote.service.ApiService;
import com.midazo.kunkhmer.screen.fighter.FighterFragment;

import app.cards.FighterMatchAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FighterTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final FighterFragment fragment;
    public final MatchesData data;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored, leaving both the label and the list as they were.
        if (tab != null) {
            // String.valueOf turns a tab without text into "null", which is then shown.
            String selectedText = String.valueOf(tab.getText());
            TextView textView = this.fragment.getView().findViewById(R.id.selectedTabTextView);
            // Throws NullPointerException if the layout has no selectedTabTextView.
            Intrinsics.checkNotNullExpressionValue(textView, "binding.selectedTabTextView");
            textView.setText("Selected Tab: " + selectedText);

            RecyclerView recyclerView = this.fragment.getView().findViewById(R.id.recyclerViewFighter);
            List<Matches> matches = this.data.getObj();
            ApiService apiService = App.getApiService();
            // A new adapter and a new layout manager replace the old ones on every selection, so
            // list scroll position is not kept across tabs.
            FighterMatchAdapter adapter = new FighterMatchAdapter(matches, apiService);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            // Vertical and not reversed, so the first match is at the top.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.requireContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Reselecting the current tab does not refresh the list.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public FighterTabSelectedListener(FighterFragment fragment, MatchesData data) {
        super();

        this.fragment = fragment;
        this.data = data;
    }

}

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

import h.r.b.n_2;

import java.util.List;

public final class FighterTabSelectedListener implements TabLayout.d {
    public final FighterFragment fragment;
    public final MatchesData data;

    @Override
    public void b(TabLayout.g_2 tab) {
        if (tab != null) {
            String selectedText = String.valueOf(tab.b);
            TextView textView = this.fragment.c0.findViewById(R.id.selectedTabTextView);
            n_2.d(textView, "binding.selectedTabTextView");
            textView.setText("Selected Tab: " + selectedText);

            RecyclerView recyclerView = this.fragment.c0.findViewById(R.id.recyclerViewFighter);
            List<Matches> matches = this.data.getObj();
            ApiService apiService = App.getApiService();
            FighterMatchAdapter adapter = new FighterMatchAdapter(matches, apiService);
            n_2.d(recyclerView, "recyclerView");
            this.fragment.l();
            recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void c(TabLayout.g_2 tab) {
    }

    public FighterTabSelectedListener(FighterFragment fragment, MatchesData data) {
        super();

        this.fragment = fragment;
        this.data = data;
    }

}

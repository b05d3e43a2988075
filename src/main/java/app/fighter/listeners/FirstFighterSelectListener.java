/*
 * Records which fighter the first spinner selects by mapping the spinner position into items and
 * storing that fighter's id in the fragment's selectedFighter1Id. The spinner's adapter must list
 * fighters in the same order as items.
 */
package app.fighter.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.midazo.kunkhmer.remote.FightersInfo;
import com.midazo.kunkhmer.screen.fighter.FighterAdminFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FirstFighterSelectListener implements AdapterView.OnItemSelectedListener {
    public final FighterAdminFragment fragment;
    public final List<FightersInfo> items;

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        Intrinsics.checkNotNullParameter(parentView, "parentView");

        // A position past the end of items throws IndexOutOfBoundsException, for example position
        // 5 with four items.
        FightersInfo item = this.items.get(position);
        this.fragment.selectedFighter1Id = item.getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
        Intrinsics.checkNotNullParameter(parentView, "parentView");
    }

    public FirstFighterSelectListener(FighterAdminFragment fragment, List<FightersInfo> items) {
        super();

        this.fragment = fragment;
        this.items = items;
    }
}

/*
 * Records the match picked in an event admin spinner by writing that match's id into the
 * fragment's selectedId. When nothing is selected, the last stored id is left as it is.
 */
package app.event;

import android.view.View;
import android.widget.AdapterView;

import com.midazo.kunkhmer.remote.Matches;
import com.midazo.kunkhmer.screen.event.EventAdminFragment;

import java.util.List;

public final class EventSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final EventAdminFragment fragment;
    public final List<Matches> items;

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // position indexes items directly, so items must keep the adapter's order; a position past
        // the list's end throws.
        Matches item = items.get(position);
        fragment.selectedId = item.getMatchInfo().getId();
    }

    public EventSpinnerListener(EventAdminFragment fragment, List<Matches> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }
}

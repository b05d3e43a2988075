/*
 * Click handler for one top-news card that passes the News at its stored position to the adapter's
 * item click callback.
 */
package app.cards;

import android.view.View;

public final class NewsItemClickListener implements View.OnClickListener {
    public final TopNewsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        adapter.itemClickListener.onItemClick(adapter.newsList.get(position));
    }

    public NewsItemClickListener(TopNewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

/*
 * RecyclerView adapter for a list of top-news cards. Each bind takes the News at that position,
 * shows its server image or the header logo, its creation time converted from UTC to the device
 * zone, its title and its description. It also attaches a click handler that reports the card's
 * News through OnNewsClickListener.
 */
package app.cards;

import com.midazo.kunkhmer.app.App;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midazo.kunkhmer.R;
import com.midazo.kunkhmer.remote.News;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class TopNewsAdapter extends RecyclerView.Adapter<TopNewsAdapter.TopNewsViewHolder> {
    /**
     * The size of this list is the row count; after replacing or changing it, notify the adapter
     * so the rows are rebound.
     */
    public List<News> newsList;
    public final OnNewsClickListener itemClickListener;

    @Override
    public TopNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_news_item_card, parent, false);
        return new TopNewsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopNewsViewHolder holder, final int position) {
        final News news = this.newsList.get(position);
        String filename = news.getFilename();
        // fall back to the header logo when the news has no image
        RequestCreator request = filename != null && filename.length() != 0 ? Picasso.get().load(StringHelper.newBuilderWithString(App.getServer() + "/v1/new/image/").append(news.getFilename()).toString()) : Picasso.get().load(R.drawable.ic_logo_header);
        request.into(holder.thumbnail, null);
        // createdAt goes to the parser with no null or empty check; the pattern expects text such
        // as 10:30:00.000Z after the T, and the result is shown in the device's zone.
        Date date = StringHelper.parseDateInZone("UTC", new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'", Locale.getDefault()), news.getCreatedAt());
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        holder.dateText.setText(formatter.format(date));
        holder.titleText.setText(news.getTitle());
        holder.descText.setText(news.getDesc());
        // Each bind creates a fresh listener that captures this position; on a click it reads
        // newsList at that index, so the list must still match what was bound.
        holder.itemView.setOnClickListener(new NewsItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.newsList.size();
    }

    /**
     * cardList is stored by reference, so changes made to it later appear once the adapter is
     * notified.
     */
    public TopNewsAdapter(List<News> cardList, OnNewsClickListener itemClickListener) {
        super();
        this.newsList = cardList;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the News of the card that was tapped.
     */
    public interface OnNewsClickListener {
        void onItemClick(News news);
    }

    public static final class TopNewsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView dateText;
        public final TextView titleText;
        public final TextView descText;

        public TopNewsViewHolder(View ItemView) {
            super(ItemView);
            View view = this.itemView.findViewById(R.id.imageView);
            this.thumbnail = (ImageView)view;
            view = this.itemView.findViewById(R.id.dateTextView);
            this.dateText = (TextView)view;
            view = this.itemView.findViewById(R.id.titleTextView);
            this.titleText = (TextView)view;
            view = this.itemView.findViewById(R.id.descTextView);
            this.descText = (TextView)view;
        }
    }
}

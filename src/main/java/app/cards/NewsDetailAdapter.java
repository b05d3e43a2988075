/*
 * RecyclerView adapter that always shows exactly one news detail card. Each bind reads the held
 * NewsDetail, loads its image with Picasso from the server image path or falls back to the header
 * logo, shows its creation time converted from UTC to the device zone, and fills in the title and
 * description.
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
import com.midazo.kunkhmer.remote.NewsDetail;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class NewsDetailAdapter extends RecyclerView.Adapter<NewsDetailAdapter.NewsDetailViewHolder> {
    /**
     * This is read on every bind, so after replacing it call notifyItemChanged(0) or similar to
     * redraw the single row.
     */
    public NewsDetail newsDetail;

    @Override
    public NewsDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_detail, parent, false);
        return new NewsDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final NewsDetailViewHolder holder, int position) {
        NewsDetail detail = this.newsDetail;
        // getFilename() returns an object that wraps the name, so the name is read one level down;
        // a null wrapper leaves request null, and the logo is chosen below.
        RequestCreator request = detail.getFilename() != null ? Picasso.get().load(StringHelper.newBuilderWithString(App.getServer() + "/v1/new/image/").append(detail.getFilename().getFilename()).toString()) : null;
        if (request == null) {
            request = Picasso.get().load(R.drawable.ic_logo_header);
        }

        // Passing a null callback means a failed or finished load is not reported.
        request.into(holder.thumbnail, null);
        String createdAt = detail.getCreatedAt();
        // With no timestamp, the date view keeps the text from its layout.
        if (!(createdAt == null || createdAt.length() == 0)) {
            // Example: a time part of 10:30:00.000Z is read as UTC and shown as 17:30 on a device
            // set to UTC+7.
            Date date = StringHelper.parseDateInZone("UTC", new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'", Locale.getDefault()), createdAt);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
            formatter.setTimeZone(TimeZone.getDefault());
            holder.dateText.setText(formatter.format(date));
        }

        holder.titleText.setText(detail.getTitle());
        holder.descText.setText(detail.getDesc());
    }

    @Override
    public int getItemCount() {
        // The count stays one even when newsDetail is null, in which case binding throws on the
        // first getter.
        return 1;
    }

    public NewsDetailAdapter(NewsDetail newsDetail) {
        super();
        this.newsDetail = newsDetail;
    }

    public static final class NewsDetailViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView dateText;
        public final TextView titleText;
        public final TextView descText;

        public NewsDetailViewHolder(View ItemView) {
            super(ItemView);
            View view = this.itemView.findViewById(R.id.imageView);
            this.thumbnail = (ImageView)view;
            view = this.itemView.findViewById(R.id.news_date);
            this.dateText = (TextView)view;
            view = this.itemView.findViewById(R.id.news_title);
            this.titleText = (TextView)view;
            view = this.itemView.findViewById(R.id.news_desc);
            this.descText = (TextView)view;
        }
    }
}

/*
 * Shows each Highlight as a card with a video thumbnail, a date and a title, and reports taps back
 * to the caller by list position. The thumbnail address is made from the last path segment of the
 * highlight's URL, which is taken as the video id. onCreateViewHolder builds a
 * HighlightViewHolder, which caches the views and installs the click handler. onBindViewHolder
 * fills the views, and OnHighlightClickListener receives the adapter position of each tapped card.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midazo.kunkhmer.R;
import com.midazo.kunkhmer.remote.Highlight;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class HighlightAdapter extends RecyclerView.Adapter {
   /**
    * The list is read directly at bind time, so a position passed to the listener indexes this
    * same list.
    */
   public List<Highlight> highlights;
   public final HighlightAdapter.OnHighlightClickListener listener;

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_highlight_item_card, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new HighlightViewHolder(itemView);
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only creates HighlightViewHolder instances.
      HighlightViewHolder highlightHolder = (HighlightViewHolder)holder;
      Intrinsics.checkNotNullParameter(highlightHolder, "holder");

      Highlight currentItem = this.highlights.get(position);

        String youtubeId = currentItem.getUrl();
        // substringAfterLast("/"): the video id follows the last slash of the URL
        Intrinsics.checkNotNullParameter(youtubeId, "$this$substringAfterLast");
        int index = StringsKt.lastIndexOf(youtubeId, "/", StringsKt.getLastIndex(youtubeId), false);
        if (index != -1) {
           // With no slash the whole string is kept as the id, and a URL ending in a slash gives
           // an empty id.
           youtubeId = youtubeId.substring(index + 1, youtubeId.length());
        }

        String imageUrl = StringHelper.concatThree("https://img.youtube.com/vi/", youtubeId, "/0.jpg");
        RequestCreator request = Picasso.get().load(imageUrl);
        // If the thumbnail can't load, the app logo is shown instead.
        request.error(R.drawable.ic_logo_header);
        request.into(highlightHolder.image, null);
        TextView dateView = highlightHolder.date;
        String dateString = currentItem.getDate();

        // The timestamp is read as UTC and then formatted in the device zone, as day, short month,
        // year and 24-hour time.
        Date date = StringHelper.parseDateInZone("UTC", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()), dateString);

      SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
      formatter.setTimeZone(TimeZone.getDefault());
      String formatted = formatter.format(date);
      Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(date)");
      dateView.setText(formatted);
      highlightHolder.title.setText(currentItem.getTitle());

   }

   public int getItemCount() {
      return this.highlights.size();
   }

   public HighlightAdapter(List<Highlight> cardList, HighlightAdapter.OnHighlightClickListener listener) {
      super();
      Intrinsics.checkNotNullParameter(cardList, "cardList");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.highlights = cardList;
      this.listener = listener;
   }

   /**
    * Receives the adapter position, which the caller uses to index the same list it passed in.
    */
   public interface OnHighlightClickListener {
      void onItemClick(int position);
   }

   public final class HighlightViewHolder extends RecyclerView.ViewHolder {
      public final ImageView image;
      public final TextView date;
      public final TextView title;

      public HighlightViewHolder(View ItemView) {
         super(ItemView);
         Intrinsics.checkNotNullParameter(ItemView, "ItemView");
         View child = ItemView.findViewById(R.id.imageView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.imageView)");
         this.image = (ImageView)child;
         child = itemView.findViewById(R.id.dateTextView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.dateTextView)");
         this.date = (TextView)child;
         child = itemView.findViewById(R.id.titleTextView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.titleTextView)");
         this.title = (TextView)child;
         itemView.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
               // getAdapterPosition returns -1 while the holder is unbound or its position is
               // pending after a data change. Such taps are dropped so the listener never gets an
               // invalid index.
               int position = HighlightViewHolder.this.getAdapterPosition();
               if (position != -1) {
                  HighlightAdapter.this.listener.onItemClick(position);
               }
            }
         });
      }
   }
}

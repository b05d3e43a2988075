/*
 * Shows each EventInfo in the list as a card with a fixed background image, the event's
 * description and title, and its creation time. The time arrives as a UTC timestamp string and is
 * shown in the device's time zone. onCreateViewHolder inflates the card layout and wraps it in an
 * EventViewHolder, which looks up its four child views once. onBindViewHolder then fills those
 * cached views from the list entry at the given position.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midazo.kunkhmer.R;
import com.midazo.kunkhmer.remote.EventInfo;
import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class EventCardAdapter extends RecyclerView.Adapter {
   /**
    * Held by reference and read directly by getItemCount and onBindViewHolder. Any change to the
    * list only reaches the screen once RecyclerView is told through one of its notify calls.
    */
   public List<EventInfo> events;

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_item_card, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new EventCardAdapter.EventViewHolder(itemView);
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns EventViewHolder instances.
        EventCardAdapter.EventViewHolder eventHolder = (EventCardAdapter.EventViewHolder)holder;
        Intrinsics.checkNotNullParameter(eventHolder, "holder");
        EventInfo currentItem = events.get(position);
        // Every card gets the same bundled background drawable, whatever the event.
        Picasso.get().load(R.drawable.default_background).into(eventHolder.image, null);
        eventHolder.subtitle.setText(currentItem.getEventInfoId().getDesc());
        eventHolder.title.setText(currentItem.getEventInfoId().getTitle());
        TextView dateView = eventHolder.date;
        String dateString = currentItem.getEventInfoId().getCreatedAt();
        // The input pattern expects milliseconds and a literal trailing Z, read as UTC. The output
        // shows day, short month name, year and 24-hour time in the device zone, so 22:30 UTC
        // appears as 05:30 of the next day on a device at UTC+7.
        Date date = StringHelper.parseDateInZone("UTC", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()), dateString);
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        String formatted = formatter.format(date);
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(date)");
        dateView.setText(formatted);
   }

   public int getItemCount() {
      return events.size();
   }

   public EventCardAdapter(List<EventInfo> cardList) {
      super();
      Intrinsics.checkNotNullParameter(cardList, "cardList");
      this.events = cardList;
   }

   /**
    * Static because it needs nothing from the adapter. It resolves each child view once per
    * inflated card, so binding does no lookups.
    */
   public static final class EventViewHolder extends RecyclerView.ViewHolder {
      public final ImageView image;
      public final TextView subtitle;
      public final TextView title;
      public final TextView date;


      public EventViewHolder(View ItemView) {
         super(ItemView);
         Intrinsics.checkNotNullParameter(ItemView, "ItemView");
         // super stores the view as itemView, so the parameter used here and the inherited
         // itemView used below are the same view. Each lookup fails fast if the layout lacks the
         // id.
         View child = ItemView.findViewById(R.id.imageView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.imageView)");
         this.image = (ImageView)child;
         child = itemView.findViewById(R.id.subTitleTextView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.subTitleTextView)");
         this.subtitle = (TextView)child;
         child = itemView.findViewById(R.id.titleTextView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.titleTextView)");
         this.title = (TextView)child;
         child = itemView.findViewById(R.id.dateTitleTextView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.dateTitleTextView)");
         this.date = (TextView)child;
      }
   }
}

/*
 * Shows each LivesInfo as a card with an image, a description and a name, and forwards taps by
 * position to an OnLiveClickListener. The image source depends on whether the entry has a
 * filename. onCreateViewHolder inflates the card into a LiveViewHolder, which caches the three
 * views and installs the click handler, and onBindViewHolder fills them from the list entry at
 * that position.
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
import com.midazo.kunkhmer.remote.LivesInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringHelper;

import java.util.List;

public final class LivesAdapter extends RecyclerView.Adapter {
   /**
    * The caller's list is kept and read at every bind and count, so changes to it need a notify
    * call to appear.
    */
   public List<LivesInfo> lives;
   public final OnLiveClickListener listener;

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lives_item_card, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new LiveViewHolder(itemView);
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only returns LiveViewHolder instances.
      LiveViewHolder liveHolder = (LiveViewHolder)holder;
      Intrinsics.checkNotNullParameter(liveHolder, "holder");
      LivesInfo currentItem = this.lives.get(position);
      RequestCreator request;
      // With no filename, the bundled background is loaded and no request is made to the server.
      if (currentItem.getFilename() == null) {
         request = Picasso.get().load(R.drawable.default_background);
      } else {
         // The filename is appended to the server's live-image path as is. If that load fails, the
         // error drawable falls back to the same default background.
         request = Picasso.get().load(StringHelper.newBuilderWithString(App.getServer() + "/v1/live/image/").append(currentItem.getFilename()).toString());
         request.error(R.drawable.default_background);
      }

      // into() is called only once the request is fully configured, since it starts the load.
      request.into(liveHolder.image, null);
      liveHolder.subtitle.setText(currentItem.getDesc());
      liveHolder.title.setText(currentItem.getName());

   }

   public int getItemCount() {

      return this.lives.size();

   }

   public LivesAdapter(List<LivesInfo> cardList, OnLiveClickListener listener) {
      super();
      Intrinsics.checkNotNullParameter(cardList, "cardList");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.lives = cardList;
      this.listener = listener;
   }


   public interface OnLiveClickListener {
      void onItemClick(int position);
   }

   /**
    * Holds the image, subtitle and title views, found once when the card is inflated. Each id must
    * be present in the layout.
    */
   public final class LiveViewHolder extends RecyclerView.ViewHolder {

      public final ImageView image;
      public final TextView subtitle;
      public final TextView title;


      public LiveViewHolder(View ItemView) {
         super(ItemView);
         Intrinsics.checkNotNullParameter(ItemView, "ItemView");
         View child = ItemView.findViewById(R.id.imageView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.imageView)");
         this.image = (ImageView)child;
         child = itemView.findViewById(R.id.subTitleTextView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.subTitleTextView)");
         this.subtitle = (TextView)child;
         child = itemView.findViewById(R.id.titleTextView);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.titleTextView)");
         this.title = (TextView)child;
         itemView.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
               // A position of -1 means the holder isn't bound to a current item, so the tap is
               // ignored.
               int position = LiveViewHolder.this.getAdapterPosition();
               if (position != -1) {
                  LivesAdapter.this.listener.onItemClick(position);
               }
            }
         });
      }
   }
}

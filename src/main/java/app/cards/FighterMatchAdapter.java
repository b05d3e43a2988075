package app.cards;

import com.midazo.kunkhmer.app.App;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midazo.kunkhmer.R;
import com.midazo.kunkhmer.remote.Fighters;
import com.midazo.kunkhmer.remote.Matches;
import com.midazo.kunkhmer.remote.service.ApiService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class FighterMatchAdapter extends RecyclerView.Adapter {
   /**
    * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it on every
    * call.
    */
   public final List<Matches> matches;
   public final ApiService apiService;


   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fighter_card, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new MatchViewHolder(itemView);
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only creates MatchViewHolder instances.
      MatchViewHolder matchHolder = (MatchViewHolder)holder;
      Intrinsics.checkNotNullParameter(matchHolder, "holder");
      Matches currentMatch = this.matches.get(position);
      TextView nameView = matchHolder.titleLeft;
      // Each match needs at least two fighter entries; index 0 fills the left side and index 1 the
      // right. A null entry is tolerated, and setText with null leaves the name blank.
      Fighters fighter = currentMatch.getFighters().get(0);
      nameView.setText(fighter != null ? fighter.getName() : null);
      // The image URL is the fighter image path with the stored filename appended unencoded; a
      // null entry appends "null", which the server doesn't serve, so the error image shows.
      RequestCreator request = Picasso.get().load(StringHelper.newBuilderWithString(App.getServer() + "/v1/fighter/image/").append(fighter != null ? fighter.getFilename() : null).toString());
      // The error drawable must be set before into(), because into() starts the load.
      request.error(R.drawable.ic_logo_header);
      request.into(matchHolder.imageLeft, null);
      // The locals are reused for the right-hand fighter, which goes through the same steps as the
      // left.
      nameView = matchHolder.titleRight;
      fighter = currentMatch.getFighters().get(1);
      nameView.setText(fighter != null ? fighter.getName() : null);
      request = Picasso.get().load(StringHelper.newBuilderWithString(App.getServer() + "/v1/fighter/image/").append(fighter != null ? fighter.getFilename() : null).toString());
      request.error(R.drawable.ic_logo_header);
      request.into(matchHolder.imageRight, null);
      TextView dateView = matchHolder.date;
      String dateString = currentMatch.getMatchInfo().getDate();

        // The match date is parsed as UTC and shown in the device zone, so 22:30 UTC reads 05:30
        // of the next day at UTC+7.
        Date date = StringHelper.parseDateInZone("UTC", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()), dateString);

        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        String formatted = formatter.format(date);
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(date)");
        dateView.setText(formatted);
        // The match title comes from the same match info as the date.
        matchHolder.matchTitle.setText(currentMatch.getMatchInfo().getTitle());
   }

   public int getItemCount() {
      return this.matches.size();
   }

   /**
    * Both arguments must be non-null. The list is stored as given, so later changes to it show
    * only after the adapter is notified.
    */
   public FighterMatchAdapter(List<Matches> cardList, ApiService apiService) {
      super();
      Intrinsics.checkNotNullParameter(cardList, "cardList");
      Intrinsics.checkNotNullParameter(apiService, "apiService");
      this.matches = cardList;
      this.apiService = apiService;
   }

   /**
    * Inner rather than static, so each holder keeps a reference to its adapter. Every listed id
    * must exist in the layout, or construction fails at that lookup.
    */
   public final class MatchViewHolder extends RecyclerView.ViewHolder {

      public final ImageView imageLeft;
      public final TextView titleLeft;
      public final ImageView imageRight;
      public final TextView titleRight;
      public final TextView date;
      public final TextView matchTitle;

      public MatchViewHolder(View ItemView) {
         super(ItemView);
         Intrinsics.checkNotNullParameter(ItemView, "ItemView");
         View child = ItemView.findViewById(R.id.imageLeft);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.imageLeft)");
         this.imageLeft = (ImageView)child;
         child = itemView.findViewById(R.id.titleLeft);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.titleLeft)");
         this.titleLeft = (TextView)child;
         child = itemView.findViewById(R.id.imageRight);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.imageRight)");
         this.imageRight = (ImageView)child;
         child = itemView.findViewById(R.id.titleRight);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.titleRight)");
         this.titleRight = (TextView)child;
         child = itemView.findViewById(R.id.tvDate);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.tvDate)");
         this.date = (TextView)child;
         child = itemView.findViewById(R.id.titleMatch);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.titleMatch)");
         this.matchTitle = (TextView)child;
         // The card layout must contain this id as an ImageView, or the cast or the null check
         // stops the holder being built. The view is held only in a local variable.
         child = itemView.findViewById(R.id.bookmarkToggleButton);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.bookmarkToggleButton)");
         ImageView bookmarkButton = (ImageView)child;
      }
   }
}

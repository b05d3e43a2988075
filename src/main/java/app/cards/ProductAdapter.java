/*
 * Shows each ProductInfo as a card with an image, a description, a name and a price, and passes
 * taps to an OnProductClickListener by adapter position. Entries without a filename use a bundled
 * background. The others load from the server's product-image path with the filename appended.
 * onCreateViewHolder inflates the card into a ProductViewHolder that caches the four views, and
 * onBindViewHolder fills them from the list entry at that position.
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
import com.midazo.kunkhmer.remote.ProductInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringHelper;

import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter {
   /**
    * The list itself is referenced, not copied, and it is read on each bind and each item count.
    */
   public List<ProductInfo> products;
   public final OnProductClickListener listener;


   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_item_card, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new ProductViewHolder(itemView);
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only creates ProductViewHolder instances.
      ProductViewHolder productHolder = (ProductViewHolder)holder;
      Intrinsics.checkNotNullParameter(productHolder, "holder");
      ProductInfo currentItem = this.products.get(position);
      RequestCreator request;
      // A null filename skips the network and loads the bundled background directly.
      if (currentItem.getFilename() == null) {
         request = Picasso.get().load(R.drawable.default_background);
      } else {
          // The filename is appended to the server base plus the product-image path without any
          // encoding. Unlike the other adapters, this request sets no error drawable.
          String imageUrl = StringHelper.newBuilderWithString(App.getServer() + "/v1/product/image/").append(currentItem.getFilename()).toString();
         request = Picasso.get().load(imageUrl);
      }

      request.into(productHolder.image, null);
      productHolder.description.setText(currentItem.getDesc());
      productHolder.title.setText(currentItem.getName());
      // The price follows a dollar sign in whatever default form StringBuilder.append gives its
      // value, with no rounding or currency formatting.
      productHolder.price.setText(StringHelper.newBuilderWithString("$").append(currentItem.getPrice()).toString());

   }

   public int getItemCount() {
      return this.products.size();
   }

   public ProductAdapter(List<ProductInfo> cardList, ProductAdapter.OnProductClickListener listener) {
      super();
      Intrinsics.checkNotNullParameter(cardList, "cardList");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.products = cardList;
      this.listener = listener;
   }



   public interface OnProductClickListener {
      void onItemClick(int position);
   }

   /**
    * Caches the card's four views. All four ids must exist in the product layout, or construction
    * fails at the missing lookup.
    */
   public final class ProductViewHolder extends RecyclerView.ViewHolder {

      public final ImageView image;
      public final TextView description;
      public final TextView title;
      public final TextView price;


      public ProductViewHolder(View ItemView) {
         super(ItemView);
         Intrinsics.checkNotNullParameter(ItemView, "ItemView");
         View child = ItemView.findViewById(R.id.product_image);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.product_image)");
         this.image = (ImageView)child;
         child = itemView.findViewById(R.id.product_desc);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.product_desc)");
         this.description = (TextView)child;
         child = itemView.findViewById(R.id.product_title);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.product_title)");
         this.title = (TextView)child;
         child = itemView.findViewById(R.id.product_price);
         Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.product_price)");
         this.price = (TextView)child;
         itemView.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
               int position = ProductViewHolder.this.getAdapterPosition();
               // Taps are dropped while the position is -1, which happens when the holder is no
               // longer bound to an item.
               if (position != -1) {
                  ProductAdapter.this.listener.onItemClick(position);
               }

            }
         });
      }
   }
}

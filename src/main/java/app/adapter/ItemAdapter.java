/*
 * Generic RecyclerView adapter whose caller supplies a layout resource, an item list and a binder
 * callback through public fields. onCreateViewHolder inflates the layout into a plain holder, and
 * onBindViewHolder hands the holder's view, the item at that position and the position to the
 * binder, so all per-row display logic lives in the callback. layoutResId must be set before the
 * first holder is created, while a null items list simply shows an empty list.
 */
package app.adapter;

import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter<T> extends RecyclerView.Adapter {
   public Function3<? super View, ? super T, ? super Integer, Unit> itemBinder;
   public Integer layoutResId;
   public List<? extends T> items;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      Integer num = this.layoutResId;
      // Throws if layoutResId was never set.
      Intrinsics.checkNotNull(num);
      // attachToRoot is false because RecyclerView attaches the row view itself.
      View view = inflater.inflate(num.intValue(), parent, false);
      return new ItemViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
      Function3<? super View, ? super T, ? super Integer, Unit> feedsClickHandler = this.itemBinder;
      // With no binder, holders are left exactly as inflated.
      if (feedsClickHandler != null) {
         View view = itemViewHolder.itemView;
         List<? extends T> list = this.items;
         T item = list != null ? list.get(position) : null;
         // A null element in the list throws here rather than reaching the binder.
         Intrinsics.checkNotNull(item);
         feedsClickHandler.invoke(view, item, Integer.valueOf(position));
      }
   }

   @Override
   public final int getItemCount() {
      List<? extends T> list = this.items;
      if (list != null) {
         return list.size();
      }
      return 0;
   }

   @Override
   public final int getItemViewType(int position) {
      // Defers to the base class, so every row shares one view type and holders are reused across
      // all positions.
      return super.getItemViewType(position);
   }

   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      public ItemViewHolder(View itemView) {
         super(itemView);
      }
   }
}

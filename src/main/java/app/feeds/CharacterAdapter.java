/*
 * Shows a list of InteractiveFictionDetailBean.Characters rows. Each row has a rounded cover
 * image, a name and an intro. The constructor registers one delegate under item type 1: its
 * onCreate inflates ItemLsRoleBinding into a CharacterViewHolder, and its onBind fills that
 * holder. The cover is decoded as a Bitmap and handed to a CoverColorTarget that gets both the
 * holder and this adapter. A row click goes through PositionClickListener with the position
 * captured at bind time.
 */
package app.feeds;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belratro.xcommunity.databinding.ItemLsRoleBinding;
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;

import java.util.List;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.listener.CodedPlayerListener;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.DpUtil;

public final class CharacterAdapter extends BaseMultiItemAdapter<InteractiveFictionDetailBean.Characters> {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Public and assigned by callers; it starts null because this class never sets it.
     */
    public Function1<? super Integer, Unit> itemClickListener;

    public CharacterAdapter(List<InteractiveFictionDetailBean.Characters> list) {
        super(list);
        // This check runs only after super(list) has already received the list, since a Java
        // constructor must call super first.
        Intrinsics.checkNotNullParameter(list, "data");
        addItemType(1, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemLsRoleBinding binding = ItemLsRoleBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
                return new CharacterViewHolder(binding);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
                CharacterViewHolder characterViewHolder = (CharacterViewHolder) holder;
                InteractiveFictionDetailBean.Characters characters = (InteractiveFictionDetailBean.Characters) data;
                Intrinsics.checkNotNullParameter(holder, "holder");
                // A null item skips binding, so a recycled row keeps its previous image, text and
                // click listener.
                if (characters != null) {
                    ItemLsRoleBinding itemLsRoleBinding = characterViewHolder.binding;
                    // The request is built with asBitmap because CoverColorTarget receives a
                    // Bitmap. The 4 dp corner radius is converted to pixels on every bind.
                    RequestBuilder<Bitmap> requestBuilder = (RequestBuilder<Bitmap>) Glide.with(itemLsRoleBinding.imgCover)
                            .asBitmap().load(characters.getCharacter_img()).transform(new RoundedCorners(DpUtil.dpToPx(4.0F)));
                    CharacterAdapter characterAdapter = CharacterAdapter.this;
                    requestBuilder.into(new CoverColorTarget(characterViewHolder, characterAdapter));
                    itemLsRoleBinding.tvName.setText(characters.getCharacter_name());
                    itemLsRoleBinding.tvRole.setText(characters.getIntro());
                    // The position is fixed when the row is bound, so it is accurate only while
                    // rows are rebound after inserts or removals. StoneProductDelegate uses mode 1
                    // of the same listener class.
                    itemLsRoleBinding.getRoot().setOnClickListener(new PositionClickListener(characterAdapter, position, 0));
                }
            }
        });
        // The type resolver is a CodedPlayerListener built with 6, while the only delegate
        // registered here is for type 1.
        onItemViewType(new CodedPlayerListener(6));
    }

    /**
     * Keeps the binding so onBind reaches the row's views directly, without lookups.
     */
    public static final class CharacterViewHolder extends RecyclerView.ViewHolder {

        public final ItemLsRoleBinding binding;

        public CharacterViewHolder(ItemLsRoleBinding itemLsRoleBinding) {
            super(itemLsRoleBinding.getRoot());
            this.binding = itemLsRoleBinding;
        }
    }
}

/*
 * Shows a full-screen banner of image URLs passed in the intent, starting at a given position. The
 * URL list is read lazily from the intent the first time initView asks for it. Tapping any image
 * or the back button closes the screen.
 */
package com.belratro.xcommunity.ui.home;

import kotlin.LazyKt;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.base.BaseBindingActivity;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ActivityImgScanBinding;
import com.youth.banner.indicator.RectangleIndicator;

import app.feeds.ScanBannerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

public final class ImgScanlActivity extends BaseBindingActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * ImageListProvider fills this on the first getValue and throws if the list extra is missing;
     * later reads return the same list.
     */
    public final Lazy imageUrls = LazyKt.lazy(new ImageListProvider());

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches nothing.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.iv_back)
            finish();
    }

    @Override
    public ViewBinding createBinding() {
        ActivityImgScanBinding viewBinding = ActivityImgScanBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(layoutInflater)");
        return viewBinding;
    }

    @Override
    public void initView() {
        ((ActivityImgScanBinding) getBinding()).ivBack.setOnClickListener(this);
        List<String> imgs = (List) imageUrls.getValue();
        Intrinsics.checkNotNullExpressionValue(imgs, "<get-mImgs>(...)");
        // The cast holds because the provider returns the ArrayList that getStringArrayListExtra
        // produced.
        ArrayList<String> imgList = (ArrayList) imgs;
        ScanBannerAdapter adapter = new ScanBannerAdapter(imgList);
        adapter.onBannerClick = new ImageClickCallback();
        RectangleIndicator indicator = new RectangleIndicator(this);
        // The indicator's corner radius is set to 100 before the indicator is attached to the
        // banner below.
        indicator.getIndicatorConfig().setRadius(100);
        ((ActivityImgScanBinding) getBinding()).banner.addBannerLifecycleObserver(this).setAdapter(adapter).setIndicator(indicator);
        ((ActivityImgScanBinding) getBinding()).banner.setCurrentItem(getIntent().getIntExtra("extra.scan.imgs.position", 0));
    }

    public static final class Launcher {

        /**
         * position is the start position. Without it the banner opens at position 0.
         */
        public static Intent newIntent(Context context, ArrayList<String> imgs, int position) {
            Intent intent = new Intent(context, ImgScanlActivity.class);
            intent.putStringArrayListExtra("extra.scan.imgs", imgs);
            intent.putExtra("extra.scan.imgs.position", position);
            return intent;
        }
    }

    class ImageListProvider extends Lambda implements Function0 {
        ImageListProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // checkNotNull throws when the intent has no list under this key, which makes the
            // first read in initView fail.
            ArrayList<String> arrayList = getIntent().getStringArrayListExtra("extra.scan.imgs");
            Intrinsics.checkNotNull(arrayList);
            return arrayList;
        }
    }

    /**
     * Set as the adapter's onBannerClick; whichever URL was tapped, the activity finishes.
     */
    class ImageClickCallback extends Lambda implements Function1 {
        public ImageClickCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((String) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(String url) {
            Intrinsics.checkNotNullParameter(url, "it");
            finish();
        }
    }

}

/*
 * Maps this module's six data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a local constant 1 to 6 through INTERNAL_LAYOUT_ID_LOOKUP. The
 * root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding is built. getLayoutId goes the other way, from a tag string to a resource id
 * through InnerLayoutIdLookup, and convertBrIdToString reads BrIdNames. collectDependencies adds
 * the base adapters mapper, so its layouts are reachable too.
 */
package com.yy.comm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.DimenUtil;

import com.yy.comm.databinding.FragmentScanQrBindingImpl;
import com.yy.comm.databinding.HeaderViewBindingImpl;
import com.yy.comm.databinding.LayoutImageExpiredBindingImpl;
import com.yy.comm.databinding.LayoutLoadingButtonBindingImpl;
import com.yy.comm.databinding.LayoutRecyclerviewBindingImpl;
import com.yy.comm.databinding.LayoutTextItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * means the layout is not one of these six.
     */
    private static final int LAYOUT_FRAGMENTSCANQR = 1;

    private static final int LAYOUT_HEADERVIEW = 2;

    private static final int LAYOUT_LAYOUTIMAGEEXPIRED = 3;

    private static final int LAYOUT_LAYOUTLOADINGBUTTON = 4;

    private static final int LAYOUT_LAYOUTRECYCLERVIEW = 5;

    private static final int LAYOUT_LAYOUTTEXTITEM = 6;

    /**
     * Resource id to local constant, filled once in the static block below and read by both
     * getDataBinder overloads.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_qr, LAYOUT_FRAGMENTSCANQR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_view, LAYOUT_HEADERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_expired, LAYOUT_LAYOUTIMAGEEXPIRED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_button, LAYOUT_LAYOUTLOADINGBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recyclerview, LAYOUT_LAYOUTRECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_item, LAYOUT_LAYOUTTEXTITEM);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // A layout from elsewhere is absent here and yields 0, which skips straight to the null
        // return at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag names the layout variant, and a missing tag is an error rather
            // than a null result.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_FRAGMENTSCANQR: {
                    // Only the "_0" variant of each layout is known, so any other tag on a
                    // matching layout id throws below instead of returning null; the exception
                    // names the tag received.
                    if ("layout/fragment_scan_qr_0".equals(tag)) {
                        return new FragmentScanQrBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.concat("The tag for fragment_scan_qr is invalid. Received: ", tag));
                }
                case  LAYOUT_HEADERVIEW: {
                    if ("layout/header_view_0".equals(tag)) {
                        return new HeaderViewBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.concat("The tag for header_view is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTIMAGEEXPIRED: {
                    if ("layout/layout_image_expired_0".equals(tag)) {
                        return new LayoutImageExpiredBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.concat("The tag for layout_image_expired is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTLOADINGBUTTON: {
                    if ("layout/layout_loading_button_0".equals(tag)) {
                        return new LayoutLoadingButtonBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.concat("The tag for layout_loading_button is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTRECYCLERVIEW: {
                    if ("layout/layout_recyclerview_0".equals(tag)) {
                        return new LayoutRecyclerviewBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.concat("The tag for layout_recyclerview is invalid. Received: ", tag));
                }
                case  LAYOUT_LAYOUTTEXTITEM: {
                    if ("layout/layout_text_item_0".equals(tag)) {
                        return new LayoutTextItemBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException(DimenUtil.concat("The tag for layout_text_item is invalid. Received: ", tag));
                }
            }
        }
        // Null means the layout is not one of the six listed here.
        return null;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Only id 0 ("_all") is registered, so any other id gives null.
        String tmpVal = BrIdNames.idToName.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The data-binding library's base adapters mapper is the one dependency listed, so its
        // layouts and ids are also resolved.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {

        // A null or empty array has no root view to read a tag from, so nothing is bound.
        if (views == null || views.length == 0) {
            return null;
        }
        // A layout of ours still needs its first view tagged or this throws; after that check the
        // result is null, as no case here builds a binding from several root views.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/header_view_0" gives R.layout.header_view, while a tag for an unlisted
        // layout is not a key and gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class InnerLayoutIdLookup {
        /**
         * Tag string to layout resource id, the reverse of the check in getDataBinder; its keys
         * must match the tags tested there.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/fragment_scan_qr_0", R.layout.fragment_scan_qr);
            sKeys.put("layout/header_view_0", R.layout.header_view);
            sKeys.put("layout/layout_image_expired_0", R.layout.layout_image_expired);
            sKeys.put("layout/layout_loading_button_0", R.layout.layout_loading_button);
            sKeys.put("layout/layout_recyclerview_0", R.layout.layout_recyclerview);
            sKeys.put("layout/layout_text_item_0", R.layout.layout_text_item);
        }
    }
    public static final class BrIdNames {
        /**
         * Data-binding variable id to name, read by convertBrIdToString.
         */
        public static final SparseArray<String> idToName = new SparseArray<String>(1);

        static {
            idToName.put(0, "_all");
        }
    }
}

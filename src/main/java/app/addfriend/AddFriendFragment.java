/*
 * Builds the add-friend screen: initData sets the title and wires three click handlers from the
 * view binding through ViewUtils.setDebouncedClickListener. The search text opens
 * ContactSearchActivity. The scan-code row runs ScanClick, which asks for the camera permission
 * and lets PermissionResultHandler open the QR scanner. The QR-code text shows MyQrcodeDialog.
 */
package app.addfriend;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base3.BaseFragment;
import app.base3.ViewUtils;
import app.permission.PermissionRequest;
import app.qrcode.MyQrcodeDialog;

import com.yy.imui.R;
import com.yy.imui.contact.search.ContactSearchActivity;
import com.yy.imui.databinding.FragmentAddFriendBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AddFriendFragment extends BaseFragment<FragmentAddFriendBinding> {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void initData() {
        setTitle(getString(R.string.addFriend), true);
        TextView textSearch = getBinding().textSearch;
        // opens the contact search in add-friend mode
        final class SearchClick extends Lambda implements Function1 {
            SearchClick() {
                // Arity 1 tells Kotlin's Lambda base that invoke takes one argument, matching
                // Function1.
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Intent intent = new Intent(AddFriendFragment.this.getContext(), ContactSearchActivity.class);
                // The value 2 is sent as-is under the search_mode key.
                intent.putExtra("search_mode", 2);
                AddFriendFragment.this.startActivity(intent);
                // Function1 must return an object, so Unit.INSTANCE stands for no result.
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setDebouncedClickListener(textSearch, new SearchClick());
        LinearLayout layoutScancode = getBinding().layoutScancode;
        // ScanClick is a static nested class, so the fragment is handed in explicitly;
        // PermissionResultHandler later reaches it through ScanClick.fragment.
        ViewUtils.setDebouncedClickListener(layoutScancode, new ScanClick(this));
        TextView tvQrCode = getBinding().tvQrCode;
        // shows the user's own QR code
        final class QrCodeClick extends Lambda implements Function1 {
            QrCodeClick() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // The child fragment manager ties the dialog to this fragment; the tag names the
                // dialog within that manager.
                new MyQrcodeDialog().show(AddFriendFragment.this.getChildFragmentManager(), "MyQrCodeDialog");
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setDebouncedClickListener(tvQrCode, new QrCodeClick());
    }

    // asks for the camera permission before opening the QR scanner
    static final class ScanClick extends Lambda implements Function1 {
        final AddFriendFragment fragment;

        ScanClick(AddFriendFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object o) {
            Context context = fragment.getContext();
            PermissionRequest request = new PermissionRequest(context);
            request.addPermission("android.permission.CAMERA");
            // The handler keeps this ScanClick, which is how the permission result finds the
            // fragment's context.
            request.request(new PermissionResultHandler(this));
            return Unit.INSTANCE;
        }
    }
}

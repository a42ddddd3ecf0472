/*
 * Binds the QR-code scan screen: a LinearLayout holding a SurfaceView for the camera preview, a
 * ViewfinderView overlay and a tip TextView. inflate creates the layout and hands its root to
 * bind. bind looks up the three children in order and builds the binding only if all of them are
 * found.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;
import com.yy.comm.zxing.view.ViewfinderView;

public final class ActivityQrcodeScanBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The surface that camera frames are drawn into.
   */
  public final SurfaceView qrcodePreview;

  /**
   * The custom overlay view; it is located by id like the other children.
   */
  public final ViewfinderView qrcodeViewfinder;

  public final TextView tvNotNetworkTip;

  private ActivityQrcodeScanBinding(LinearLayout rootView,
      SurfaceView qrcodePreview, ViewfinderView qrcodeViewfinder,
      TextView tvNotNetworkTip) {
    this.rootView = rootView;
    this.qrcodePreview = qrcodePreview;
    this.qrcodeViewfinder = qrcodeViewfinder;
    this.tvNotNetworkTip = tvNotNetworkTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQrcodeScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQrcodeScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQrcodeScanBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run preview, viewfinder, tip: with the preview and the tip both absent, the
      // message names qrcode_preview.
      id = R.id.qrcode_preview;
      SurfaceView qrcodePreview = rootView.findViewById(id);
      if (qrcodePreview == null) {
        break missingId;
      }

      id = R.id.qrcode_viewfinder;
      ViewfinderView qrcodeViewfinder = rootView.findViewById(id);
      if (qrcodeViewfinder == null) {
        break missingId;
      }

      id = R.id.tv_not_network_tip;
      TextView tvNotNetworkTip = rootView.findViewById(id);
      if (tvNotNetworkTip == null) {
        break missingId;
      }

      // Cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityQrcodeScanBinding((LinearLayout) rootView, qrcodePreview, qrcodeViewfinder,
          tvNotNetworkTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

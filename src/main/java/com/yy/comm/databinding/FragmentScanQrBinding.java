/*
 * Declares the typed view holder for the fragment_scan_qr layout under the data binding library.
 * It exposes five public fields: the back image, the viewfinder overlay, the camera surface, the
 * photo text and the no-network tip. Every bind and inflate overload without a component argument
 * forwards to a matching deprecated overload with a null component. That overload asks
 * ViewDataBinding to inflate or bind against R.layout.fragment_scan_qr and casts the result to
 * this type. The fields are final and set only by the constructor, so a concrete subclass must
 * supply all five views when it is built.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.R;
import com.yy.comm.zxing.view.ViewfinderView;

public abstract class FragmentScanQrBinding extends ViewDataBinding {
    public final ImageView imageBack;
    public final ViewfinderView qrcodeViewfinder;
    public final SurfaceView surfaceContainer;
    public final TextView textPhoto;
    public final TextView tvNotNetworkTip;

    /**
     * Subclasses pass views that have already been found in the layout. localFieldCount is the
     * number of observable fields the binding watches, and the subclass in this package passes 0.
     */
    public FragmentScanQrBinding(Object component, View root, int localFieldCount, ImageView imageBack, ViewfinderView qrcodeViewfinder, SurfaceView surfaceContainer, TextView textPhoto, TextView tvNotNetworkTip) {
        super(component, root, localFieldCount);
        this.imageBack = imageBack;
        this.qrcodeViewfinder = qrcodeViewfinder;
        this.surfaceContainer = surfaceContainer;
        this.textPhoto = textPhoto;
        this.tvNotNetworkTip = tvNotNetworkTip;
    }

    public static FragmentScanQrBinding bind(View view) {
        return bind(view, null);
    }

    public static FragmentScanQrBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, null);
    }

    public static FragmentScanQrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentScanQrBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object component) {
        return (FragmentScanQrBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_qr, container, attachToParent, component);
    }

    @Deprecated
    public static FragmentScanQrBinding bind(View view, Object component) {
        return (FragmentScanQrBinding) bind(component, view, R.layout.fragment_scan_qr);
    }

    @Deprecated
    public static FragmentScanQrBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentScanQrBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_qr, null, false, component);
    }
}

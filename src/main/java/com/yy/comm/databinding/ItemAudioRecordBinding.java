/*
 * Holds the image and text views of item_audio_record under its FrameLayout root. bind finds both
 * by id, image first, and throws a NullPointerException naming the first id it could not find.
 * inflate creates the layout detached, adds it to viewGroup only when attachToParent is true, and
 * then binds it.
 */
package com.yy.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class ItemAudioRecordBinding implements ViewBinding {
    public final ImageView image;
    private final FrameLayout rootView;
    public final TextView text;

    public static ItemAudioRecordBinding bind(View view) {
        int id = R.id.image;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.text;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                return new ItemAudioRecordBinding((FrameLayout) view, imageView, textView);
            }
        }
        // Reached when either lookup returns null, and id still holds the id that failed. For
        // example, it is R.id.text when the image was found but the text was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAudioRecordBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAudioRecordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_audio_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root received by bind, typed as FrameLayout rather than plain View.
     */
    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ItemAudioRecordBinding(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.rootView = frameLayout;
        this.image = imageView;
        this.text = textView;
    }
}

/*
 * Posted 500 ms after ImageBitmapLoader shows the downloaded original; it reveals saveImageView
 * unless the fragment's imageItem is marked original.
 */
package com.yy.imui.image;

import android.view.View;

public final class ShowPlaceholderRunnableA implements Runnable {
    public final ImageBitmapLoader owner;

    public ShowPlaceholderRunnableA(ImageBitmapLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.fragment.imageItem.isOriginal) {
            owner.fragment.saveImageView.setVisibility(View.VISIBLE);
        }
    }
}

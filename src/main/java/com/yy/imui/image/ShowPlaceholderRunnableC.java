/*
 * Posted 500 ms after ImageFragment decodes an original already on disk; it reveals saveImageView
 * unless imageItem is marked original.
 */
package com.yy.imui.image;

import android.view.View;

public final class ShowPlaceholderRunnableC implements Runnable {
    public final ImageFragment owner;

    public ShowPlaceholderRunnableC(ImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.imageItem.isOriginal) {
            owner.saveImageView.setVisibility(View.VISIBLE);
        }
    }
}

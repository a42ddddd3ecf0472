/*
 * Posted with a 500 ms delay by ImageFragment after an image loads; it reveals saveImageView
 * unless imageItem is already the original.
 */
package com.yy.imui.image;

import android.view.View;

public final class ShowPlaceholderRunnableB implements Runnable {
    public final ImageFragment owner;

    public ShowPlaceholderRunnableB(ImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.imageItem.isOriginal) {
            owner.saveImageView.setVisibility(View.VISIBLE);
        }
    }
}

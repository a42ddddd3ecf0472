/*
 * Supplies Glide's request-manager retriever with managers of the app's GlideRequests type instead
 * of a plain RequestManager, passing every creation argument through unchanged.
 */
package com.bumptech.glide;

import android.content.Context;

import app.glide.GlideRequests;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class AppRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public final RequestManager create(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {

        return new GlideRequests(glide, lifecycle, requestManagerTreeNode, context);
    }
}

/*
 * An AsyncQueryHandler subclass that adds no behavior. It runs its operations through the given
 * ContentResolver.
 */
package com.yy.comm.utils;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

public final class ContentQueryHandler extends AsyncQueryHandler {

    public ContentQueryHandler(ContentResolver cr) {
        super(cr);
    }

}

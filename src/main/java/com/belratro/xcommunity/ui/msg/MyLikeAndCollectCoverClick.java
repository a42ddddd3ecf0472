/*
 * Implements a bound reference to MyLikeAndCollectActivity.itemCoverClick, so tapping a liked or
 * collected item opens the matching detail screen. Routing is done by feed type first, then
 * subtype. A post opens video or image detail, while a work opens AVG detail or episode play. The
 * feed id travels under the "exra.details.feeds.id" extra, and unmatched type and subtype pairs do
 * nothing.
 */
package com.belratro.xcommunity.ui.msg;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;

import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.MyLikeAndCollectList;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;
import com.belratro.xcommunity.ui.home.EpisodePlayActivity;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;
import com.belratro.xcommunity.ui.home.PostVideoDetailActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MyLikeAndCollectCoverClick extends FunctionReferenceImpl
    implements Function1
{
    public MyLikeAndCollectCoverClick(
        MyLikeAndCollectActivity itemCoverClick ) {
        // The arguments are the arity 1, the bound activity receiver, the owner class, the method
        // name and a JVM descriptor taking a LikeAndCollectBean, and Kotlin reads them when the
        // reference is inspected.
        super( 1, itemCoverClick, MyLikeAndCollectActivity.class,
            "itemCoverClick",
            "itemCoverClick(Lcom/belratro/xcommunity/net/bean/MyLikeAndCollectList$LikeAndCollectBean;)V", 0 );
    }

    @Override
    public final Object invoke( Object obj ) {
        // Passing anything other than a LikeAndCollectBean throws ClassCastException here.
        MyLikeAndCollectList.LikeAndCollectBean bean = ( MyLikeAndCollectList.LikeAndCollectBean ) obj;
        // The bound receiver is the activity passed to the constructor, so it serves as
        // the launch context.
        Context activity = ( MyLikeAndCollectActivity )receiver;
        String feedType = bean.getFeed_type();
        Intent intent;
        // The comparison is null-safe, so an item without a feed type simply returns Unit without
        // launching.
        if ( Intrinsics.areEqual( feedType, FeedsItemBean.ContentType.POSTS.getValue() ) ) {
            // Subtypes other than VIDEO, null included, lead to PostImgDetailActivity.
            boolean isVideo = Intrinsics.areEqual( FeedsItemBean.ContentSubType.VIDEO.getValue(), bean.getFeed_sub_type() );
            int feedId = bean.getFeed_id();
            if ( isVideo ) {
                intent = new Intent( activity, PostVideoDetailActivity.class );
                intent.putExtra( "exra.details.feeds.id", feedId );
            } else {
                intent = new Intent( activity, PostImgDetailActivity.class );
                intent.putExtra( "exra.details.feeds.id", feedId );
            }
            activity.startActivity( intent );
        } else if ( Intrinsics.areEqual( feedType, FeedsItemBean.ContentType.WORK.getValue() ) ) {
            // Under WORK, only the AVG and SHORT_DRAMA subtypes launch anything; every other
            // subtype is ignored.
            if ( Intrinsics.areEqual( FeedsItemBean.ContentSubType.AVG.getValue(), bean.getFeed_sub_type() ) ) {
                int feedId = bean.getFeed_id();
                intent = new Intent( activity, AvgDetailActivity.class );
                intent.putExtra( "exra.details.feeds.id", feedId );
                activity.startActivity( intent );
            } else if ( Intrinsics.areEqual( FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue(), bean.getFeed_sub_type() ) ) {
                int feedId = bean.getFeed_id();
                intent = new Intent( activity, EpisodePlayActivity.class );
                intent.putExtra( "exra.details.feeds.id", feedId );
                activity.startActivity( intent );
            }
        }
        return Unit.INSTANCE;
    }
}

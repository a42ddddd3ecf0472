/*
 * One click listener class serves several adapters and a comment view, and the type code given at
 * construction picks the action. target and data are cast to the classes that code expects, so a
 * mismatched pair throws ClassCastException on click. Types 0 to 2 pass data to a callback on the
 * target only when that callback is set. Type 3 calls its listener without a check, type 4 does
 * nothing, and any other code runs the comment submit check.
 */
package app.feeds;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.belratro.xcommunity.net.bean.AVGDetailBean;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.MyPlayingBeanList;
import com.belratro.xcommunity.ui.widget.PublishCommentView;

import app.ui.layout.ToastHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener implements View.OnClickListener {

   public final int type;
   public final Object target;
   public final Object data;

   public DispatchClickListener(int type, Object target, Object data) {
      this.type = type;
      this.target = target;
      this.data = data;
   }

   @Override
   public final void onClick(View v) {
      Object target = this.target;
      Object data = this.data;
      // The fields are copied to locals first, and each case then casts them to its own classes.
      switch(this.type) {
      case 0:
         AvgBannerAdapter avgBannerAdapter = (AvgBannerAdapter)target;
         AVGDetailBean.AVGMedias medias = (AVGDetailBean.AVGMedias)data;
         Function1 onItemClick = avgBannerAdapter.onItemClickListener;
         if (onItemClick != null) {
            onItemClick.invoke(medias);
         }
         break;
      case 1:
         ScanBannerAdapter scanBannerAdapter = (ScanBannerAdapter)target;
         String url = (String)data;
         Function1 onBannerClick = scanBannerAdapter.onBannerClick;
         if (onBannerClick != null) {
            onBannerClick.invoke(url);
         }
         break;
      case 2:
         SeriesAdapter seriesAdapter = (SeriesAdapter)target;
         FeedsItemBean bean = (FeedsItemBean)data;
         Function1 seriesClick = seriesAdapter.itemClickListener;
         if (seriesClick != null) {
            seriesClick.invoke(bean);
         }
         break;
      case 3:
         PlayingListAdapter playingListAdapter = (PlayingListAdapter)target;
         MyPlayingBeanList.MyPlayingBean playingBean = (MyPlayingBeanList.MyPlayingBean)data;
         // This case has no null check, unlike the adapter cases above, so clickListener has to be
         // set before any click.
         playingListAdapter.clickListener.invoke(playingBean);
         break;
      case 4:
         // character items have no click action
         break;
      default:
         PublishCommentView commentView = (PublishCommentView)target;
         Context context = (Context)data;
         EditText commentEdit = commentView.mEdComment;
         if (commentEdit == null) {
            // The call throws when the edit field was never set, so execution does not go past it.
            Intrinsics.throwUninitializedPropertyAccessException("mEdComment");
            commentEdit = null;
         }

         String text = commentEdit.getText().toString();
         // The flag is 1 only for a zero-length text; spaces count as text.
         int isEmpty = text.length() == 0 ? 1 : 0;
         // A comment needs text or an attached file. Empty text with no file shows a toast. Any
         // other case passes the text and the file URL to toPublish, but only when toPublish is
         // set.
         if (isEmpty != 0 && commentView.getFileUrl() == null) {
            ToastHelper.show(context.getResources().getString(2131820914));
         } else if (commentView.toPublish != null) {
            commentView.getToPublish().invoke(text, commentView.getFileUrl());
         }
      }

   }
}

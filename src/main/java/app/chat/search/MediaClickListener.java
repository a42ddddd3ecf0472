/*
 * Handles a tap on a search row's media object. A Link opens WebViewActivity with the link's URL
 * and a fixed title. A GroupInvitation shows the host activity's loading view, verifies the invite
 * on an I/O thread and hands the result to VerifyInviteLinkConsumer on the main thread. Other
 * media types do nothing.
 */
package app.chat.search;

import io.reactivex.Observable;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.base3.BaseActivity;
import app.chat2.VerifyInviteLinkConsumer;
import app.chat2.VerifyInviteLinkSubscription;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.yy.comm.ui.WebViewActivity;
import com.yy.imui.message.bean.SGMediaObject;

import io.reactivex.schedulers.Schedulers;

public final class MediaClickListener implements View.OnClickListener {

    public final ChatSearchFragment.SearchAdapter adapter;
    public final SGMediaObject media;

    public MediaClickListener(ChatSearchFragment.SearchAdapter searchAdapter, SGMediaObject object) {
        this.adapter = searchAdapter;
        this.media = object;
    }

    @Override
    public final void onClick(View view) {
        final SGMediaObject item = media;
        if (item instanceof SGMediaObject.Link) {
            SGMediaObject.Link link = (SGMediaObject.Link) item;
            Context context = adapter.fragment.getContext();
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", link.url);
            intent.putExtra("title", "网页");
            context.startActivity(intent);
        } else if (item instanceof SGMediaObject.GroupInvitation) {
            SGMediaObject.GroupInvitation invitation = (SGMediaObject.GroupInvitation) item;
            // The host activity must be a BaseActivity, or the cast throws ClassCastException.
            BaseActivity activity = (BaseActivity) adapter.fragment.getActivity();
            activity.showLoading(true, true);
            // subscribeOn keeps the verification off the main thread; observeOn lets the consumer
            // update the UI.
            Observable.create(new VerifyInviteLinkSubscription(invitation))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VerifyInviteLinkConsumer(activity, invitation));
        }
    }
}

package app.chat.search;

import ad.n_2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;
import app.chat2.VerifyInviteLinkConsumer;
import app.chat2.VerifyInviteLinkSubscription;

import cd.AndroidSchedulers;

import com.yy.comm.ui.WebViewActivity;
import com.yy.imui.message.bean.SGMediaObject;

import xd.Schedulers;

/**
 * Opens a link in the web view, or checks a group invitation in the background and then reports
 * back on the main thread.
 */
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
            BaseActivity activity = (BaseActivity) adapter.fragment.getActivity();
            // The loading indicator stays up until VerifyInviteLinkConsumer handles the result.
            activity.showLoading(true, true);
            n_2.create(new VerifyInviteLinkSubscription(invitation))
                    .subscribeOn(Schedulers.c)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VerifyInviteLinkConsumer(activity));
        }
    }
}

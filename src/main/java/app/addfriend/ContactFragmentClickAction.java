/*
 * Click action, as a Kotlin Function1 taking the clicked View, that opens the contact package's
 * AddFriendFragment inside CommonActivity using the ContactFragment's context.
 */
package app.addfriend;

import kotlin.Unit;

import android.content.Context;
import android.view.View;

import com.yy.comm.base.CommonActivity;
import com.yy.imui.contact.AddFriendFragment;
import com.yy.imui.contact.ContactFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ContactFragmentClickAction extends Lambda<Unit> implements Function1<View, Unit> {

    public final ContactFragment fragment;

    public ContactFragmentClickAction(ContactFragment fragment) {
        // Arity 1 matches the single View argument of invoke.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View o) {
        Context context = fragment.getContext();
        context.startActivity(CommonActivity.createIntent(context, AddFriendFragment.class, null));
        return Unit.INSTANCE;
    }
}

package app.feed;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import app.feeds.ItemActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.net.bean.User;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

/**
 * Renders the current user into the profile header; runs on every change of the session user.
 */
public final class UserInfoCallback extends Lambda implements Function1
{
    public final MineFragment fragment;

    @Override
    public final Object invoke(final Object o) {
        this.invoke((User)o);
        return Unit.a;
    }

    public final void invoke(final User user) {
        final MineFragment fragment = this.fragment;
        fragment.dismissLoadingDialog();
        // Only an explicit TRUE counts as guest; a null is_guest is treated as a logged-in user. A
        // null user throws here.
        final boolean a = Intrinsics.a(user.is_guest(), Boolean.TRUE);
        // Guests get login prompts and hidden IP and ID rows; both rows are made visible again in
        // the other branch, so each branch must set both.
        if (a) {
            ((FragmentMineBinding)fragment.binding).tvUserName.setText((CharSequence)fragment.getString(R.string.click_to_login));
            ((FragmentMineBinding)fragment.binding).tvUserDesc.setText((CharSequence)fragment.getString(R.string.login_tips));
            ((FragmentMineBinding)fragment.binding).tvIp.setVisibility(8);
            ((FragmentMineBinding)fragment.binding).tvId.setVisibility(8);
        }
        else {
            ((FragmentMineBinding)fragment.binding).tvUserName.setText((CharSequence)user.getNickname());
            final String introduction = user.getIntroduction();
            // Null and empty introductions both show the placeholder text.
            if (introduction == null || introduction.length() == 0) {
                ((FragmentMineBinding)fragment.binding).tvUserDesc.setText((CharSequence)fragment.getResources().getString(R.string.introduction_empty));
            }
            else {
                ((FragmentMineBinding)fragment.binding).tvUserDesc.setText((CharSequence)user.getIntroduction());
            }
            ((FragmentMineBinding)fragment.binding).tvIp.setVisibility(0);
            ((FragmentMineBinding)fragment.binding).tvId.setVisibility(0);
            ((FragmentMineBinding)fragment.binding).tvIp.setText((CharSequence)fragment.getString(R.string.format_ip_location, new Object[] { user.getIp_location() }));
            ((FragmentMineBinding)fragment.binding).tvId.setText((CharSequence)fragment.getString(R.string.format_play_id, new Object[] { String.valueOf(user.getWan_ju_id()) }));
        }
        ((RequestBuilder<Drawable>)Glide.e(fragment.requireContext()).q(user.getAvatar_url()).F_2(a4.h_2.E(new s3.j_2())).r(R.drawable.default_avatar)).J(((FragmentMineBinding)fragment.binding).imgHead);
        ((RequestBuilder<Drawable>)Glide.e(fragment.requireContext()).q(user.getAvatar_url()).F_2(a4.h_2.E(new s3.j_2())).r(R.drawable.default_avatar)).J(((FragmentMineBinding)fragment.binding).imgHead2);
        ((RequestBuilder<Drawable>)Glide.e(fragment.requireContext()).q(user.getBgi_url()).r(R.drawable.mine_bg)).J(((FragmentMineBinding)fragment.binding).imgBg);
        ((FragmentMineBinding)fragment.binding).tvLikes.setText((CharSequence)String.valueOf(user.getLiked_num()));
        // Balance is shown only for users who have charged; otherwise the charge hint replaces it,
        // and each branch toggles both views.
        if (!user.getWhether_charged()) {
            ((FragmentMineBinding)fragment.binding).tvBalance.setVisibility(8);
            ((FragmentMineBinding)fragment.binding).tvChaegeTips.setVisibility(0);
        }
        else {
            ((FragmentMineBinding)fragment.binding).tvBalance.setVisibility(0);
            ((FragmentMineBinding)fragment.binding).tvBalance.setText((CharSequence)String.valueOf(user.getStone_balance()));
            ((FragmentMineBinding)fragment.binding).tvChaegeTips.setVisibility(8);
        }
        ((FragmentMineBinding)fragment.binding).linLikes.setOnClickListener(new ItemActionListener(fragment, user, 4));
    }

    public UserInfoCallback(final MineFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

/*
 * Moves a fetched user onto the Mine screen in two steps that meet only through LiveData. The HTTP
 * callback posts a non-null user, or the failure message, into a UserInfoViewModel. MineHeader, an
 * observer function given a User, fills FragmentMineBinding. Name, description and the IP and id
 * rows depend on guest status. Avatar, background, likes and balance are set for every user.
 */
package app.feed;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.Unit;
import app.feeds.ItemActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * User-info handling of the Mine side: the outer class posts a loaded user into a
 * UserInfoViewModel; MineHeader renders the session user into the Mine header.
 */
public final class UserInfoCallback extends HttpCallbackProxy<HttpData<User>> {

    /**
     * The failure message and the loaded user are both delivered through this model's LiveData.
     */
    public final UserInfoViewModel viewModel;

    public UserInfoCallback(UserInfoViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // A null exception posts a null message.
        viewModel.errorLiveData.postValue(e != null ? e.getMessage() : null);
    }

    @Override
    public void onHttpSuccess(
            HttpData<User> httpData
    ) {
        super.onHttpSuccess(httpData);
        // A null data user posts nothing, so observers keep the last user they received.
        User user = httpData.getData();
        if (user == null) {
            return;
        }
        viewModel.userLiveData.postValue(user);
    }

    /**
     * Renders the current user into the profile header of MineFragment; runs on every change of the
     * session user (the header half of the user-info handling; the outer class loads the user).
     */
    public static final class MineHeader extends Lambda implements Function1
    {
        public final MineFragment fragment;

        @Override
        public final Object invoke(final Object o) {
            // This bridges the untyped Function1 call to the User overload. The cast fails for a
            // non-User argument, and the result is always Unit.
            this.invoke((User)o);
            return Unit.INSTANCE;
        }

        public final void invoke(final User user) {
            final MineFragment fragment = this.fragment;
            // The dialog is closed before any view is touched, so it is already gone even if a
            // later step throws.
            fragment.dismissLoadingDialog();
            // The flag is compared with Boolean.TRUE, so a null is_guest counts as a regular user
            // and shows the full profile.
            final boolean a = Intrinsics.areEqual(user.is_guest(), Boolean.TRUE);
            // Guests see the login prompt in place of a name and description, and the IP and id
            // rows are hidden.
            if (a) {
                ((FragmentMineBinding)fragment.getBinding()).tvUserName.setText(fragment.getString(R.string.click_to_login));
                ((FragmentMineBinding)fragment.getBinding()).tvUserDesc.setText(fragment.getString(R.string.login_tips));
                ((FragmentMineBinding)fragment.getBinding()).tvIp.setVisibility(View.GONE);
                ((FragmentMineBinding)fragment.getBinding()).tvId.setVisibility(View.GONE);
            }
            else {
                ((FragmentMineBinding)fragment.getBinding()).tvUserName.setText(user.getNickname());
                final String introduction = user.getIntroduction();
                // A null or empty introduction shows the placeholder text instead.
                if (introduction == null || introduction.length() == 0) {
                    ((FragmentMineBinding)fragment.getBinding()).tvUserDesc.setText(fragment.getResources().getString(R.string.introduction_empty));
                }
                else {
                    ((FragmentMineBinding)fragment.getBinding()).tvUserDesc.setText(user.getIntroduction());
                }
                ((FragmentMineBinding)fragment.getBinding()).tvIp.setVisibility(View.VISIBLE);
                ((FragmentMineBinding)fragment.getBinding()).tvId.setVisibility(View.VISIBLE);
                ((FragmentMineBinding)fragment.getBinding()).tvIp.setText(fragment.getString(R.string.format_ip_location, new Object[] { user.getIp_location() }));
                ((FragmentMineBinding)fragment.getBinding()).tvId.setText(fragment.getString(R.string.format_play_id, new Object[] { String.valueOf(user.getWan_ju_id()) }));
            }
            ((RequestBuilder<Drawable>)Glide.with(fragment.requireContext()).load(user.getAvatar_url()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.default_avatar)).into(((FragmentMineBinding)fragment.getBinding()).imgHead);
            ((RequestBuilder<Drawable>)Glide.with(fragment.requireContext()).load(user.getAvatar_url()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.default_avatar)).into(((FragmentMineBinding)fragment.getBinding()).imgHead2);
            ((RequestBuilder<Drawable>)Glide.with(fragment.requireContext()).load(user.getBgi_url()).placeholder(R.drawable.mine_bg)).into(((FragmentMineBinding)fragment.getBinding()).imgBg);
            ((FragmentMineBinding)fragment.getBinding()).tvLikes.setText(String.valueOf(user.getLiked_num()));
            // Users who have not charged see the recharge tip instead of a balance. The balance
            // and the tip are always set to opposite visibility, so only one of them shows.
            if (!user.getWhether_charged()) {
                ((FragmentMineBinding)fragment.getBinding()).tvBalance.setVisibility(8);
                ((FragmentMineBinding)fragment.getBinding()).tvChaegeTips.setVisibility(0);
            }
            else {
                ((FragmentMineBinding)fragment.getBinding()).tvBalance.setVisibility(0);
                ((FragmentMineBinding)fragment.getBinding()).tvBalance.setText((CharSequence)String.valueOf(user.getStone_balance()));
                ((FragmentMineBinding)fragment.getBinding()).tvChaegeTips.setVisibility(8);
            }
            ((FragmentMineBinding)fragment.getBinding()).linLikes.setOnClickListener(new ItemActionListener(fragment, user, 4));
        }

        /**
         * Arity 1 fits the single User argument of invoke.
         */
        public MineHeader(final MineFragment fragment) {
            super(1);
            this.fragment = fragment;
        }
    }
}

/*
 * Hosts three child tab fragments, created with the fragment and registered in initView with a
 * lazily built tab navigator. Tab labels, header views and the app bar each get listeners. The
 * selected tab is drawn by updateIndicator, which swaps a bottom drawable on the matching label.
 * The session user LiveData drives the header through a UserInfoObserver. Each time the fragment
 * becomes visible again it posts a PrivateDataRefreshEvent, which a resumed PlayingFragment
 * receives.
 */
package app.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import app.base.BaseBindingFragment;
import app.codes.AppUtils;
import app.ui.AppBarStateListener;
import app.ui.FragmentTabAdapter;
import app.ui.layout.SessionPrefs;
import org.greenrobot.eventbus.EventBus;
import androidx.viewbinding.ViewBinding;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.event.bean.PrivateDataRefreshEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MineFragment extends BaseBindingFragment {
    /**
     * Position passed to showTab at start-up. It lines up with playingFragment, which is added
     * first and also gets the indicator in initView, so change these together.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Built on the first getChildNavigator call, not in the constructor, because it needs
     * getChildFragmentManager, which throws before the fragment is attached.
     */
    public final Lazy tabAdapter;
    /**
     * Each tab fragment is created once per MineFragment. updateIndicator tells them apart with
     * Intrinsics.areEqual, and Fragment equality is identity.
     */
    public final PlayingFragment playingFragment;
    public final ReplyCommentFragment replyFragment;
    public final CollectListFragment collectFragment;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the root is not added to container here.
        final FragmentMineBinding binding = FragmentMineBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    public MineFragment() {
        super();
        this.tabAdapter = AppUtils.lazy(new Function0() {
                    @Override
                    public final Object invoke() {
                        return new FragmentTabAdapter(MineFragment.this.getChildFragmentManager());
                    }
        });
        this.playingFragment = new PlayingFragment();
        this.replyFragment = new ReplyCommentFragment();
        this.collectFragment = new CollectListFragment();
    }

    @Override
    public final void initView() {
        final MineViewModel mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        // The fragments are added in the order playing, reply, collect, and the indexes given to
        // showTab follow that order.
        this.getChildNavigator().addFragment(this.playingFragment, new Bundle());
        this.getChildNavigator().addFragment(this.replyFragment, new Bundle());
        this.getChildNavigator().addFragment(this.collectFragment, new Bundle());
        // Shows the default tab inside the container view whose id comes from the binding. The
        // updateIndicator call below must name the same fragment, or the highlighted label will
        // not match the visible tab.
        this.getChildNavigator().showTab(DEFAULT_INDEX, ((FragmentMineBinding) this.getBinding()).navHostFragmentActivityMine.getId());
        this.updateIndicator(this.playingFragment);
        // The tab labels get listeners built with this fragment and the ints 1, 1 and 2. The same
        // listener classes are reused further down with other ints for the header views, so the
        // int, not only the class, tells the instances apart.
        final int n = 1;
        ((FragmentMineBinding) this.getBinding()).tvPlaying.setOnClickListener(new MineAccountClickListener(this, n));
        ((FragmentMineBinding) this.getBinding()).tvReply.setOnClickListener(new MineWalletClickListener(this, n));
        ((FragmentMineBinding) this.getBinding()).tvCollect.setOnClickListener(new MineMenuClickListener(this, 2));
        final SessionPrefs sessionPrefs = SessionPrefs.INSTANCE;
        // Observed with this fragment as lifecycle owner, so updates stop once it is destroyed.
        // LiveData also delivers the latest user value each time the observer becomes active.
        sessionPrefs.getUserLiveData().observe(this, new UserInfoObserver(new UserInfoCallback.MineHeader(this)));
        final int n2 = 0;
        ((FragmentMineBinding) this.getBinding()).imgSetting2.setOnClickListener(new MineMenuClickListener(this, n2));
        ((FragmentMineBinding) this.getBinding()).imgSetting.setOnClickListener(new MineSettingsClickListener(this, n2));
        ((FragmentMineBinding) this.getBinding()).imgHead.setOnClickListener(new MineAccountClickListener(this, n2));
        ((FragmentMineBinding) this.getBinding()).tvUserName.setOnClickListener(new MineWalletClickListener(this, n2));
        ((FragmentMineBinding) this.getBinding()).tvEditInfo.setOnClickListener(new MineMenuClickListener(this, n));
        ((FragmentMineBinding) this.getBinding()).tvCharge.setOnClickListener(new MineSettingsClickListener(this, n));
        ((FragmentMineBinding) this.getBinding()).appbar.addOnOffsetChangedListener((AppBarStateListener)new AppBarStateListener() {
            @Override
            public final void onStateChanged(final AppBarState appBarState) {
                // Branches on the enum position. The first constant hides the toolbar, the second
                // shows it, and any other state leaves its visibility as it was.
                final int n = appBarState.ordinal();
                if (n != 0) {
                    if (n != 1) {
                        return;
                    }
                    ((FragmentMineBinding) MineFragment.this.getBinding()).toolbar.setVisibility(View.VISIBLE);
                }
                else {
                    final MineFragment this$0 = MineFragment.this;
                    ((FragmentMineBinding)this$0.getBinding()).toolbar.setVisibility(View.GONE);
                }
            }
        });
    }
    
    @Override
    public final void onHiddenChanged(final boolean hidden) {
        // Only the change to visible posts the event; hiding posts nothing. The event reaches only
        // the subscribers registered on the default bus at that moment.
        if (!hidden) {
            EventBus.getDefault().post(new PrivateDataRefreshEvent());
        }
    }
    
    public final FragmentTabAdapter getChildNavigator() {
        // The first call creates the FragmentTabAdapter, and later calls return that same
        // instance.
        return (FragmentTabAdapter)this.tabAdapter.getValue();
    }
    
    /**
     * Clears all three labels to the transparent bottom drawable, then marks only the label whose
     * fragment matches. For example, passing replyFragment leaves tvReply checked and the other
     * two plain. A fragment that is none of the three leaves every label unchecked.
     */
    public final void updateIndicator(final BaseBindingFragment baseBindingFragment) {
        ((FragmentMineBinding) this.getBinding()).tvPlaying.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.transparent_indicator);
        ((FragmentMineBinding) this.getBinding()).tvReply.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.transparent_indicator);
        ((FragmentMineBinding) this.getBinding()).tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.transparent_indicator);
        TextView textView = null;
        if (Intrinsics.areEqual(baseBindingFragment, this.playingFragment)) {
            textView = ((FragmentMineBinding) this.getBinding()).tvPlaying;
        }
        else if (Intrinsics.areEqual(baseBindingFragment, this.replyFragment)) {
            textView = ((FragmentMineBinding) this.getBinding()).tvReply;
        }
        else if (Intrinsics.areEqual(baseBindingFragment, this.collectFragment)) {
            textView = ((FragmentMineBinding) this.getBinding()).tvCollect;
        }
        if (textView == null) {
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.transparent_indicator_checked);
    }
    
    static {
        DEFAULT_INDEX = 0;
    }
}

package app.base3;

import androidx.viewbinding.ViewBinding;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.yy.comm.R.dimen;
import com.yy.comm.base.CommonActivity;

/**
 * Leaves content unwrapped and styles the bars without checking for a parent fragment.
 */
public abstract class BaseFragment2<VB extends ViewBinding> extends BaseFragment<VB> implements CommonActivity.BackPressListener {
    @Override
    public final void applyStatusBar() {
        // Final, so subclasses keep this bar style.
        ImmersionBar bar = com.gyf.immersionbar.n_2.a_2.a.a(this);
        BarParams params = bar.k;
        params.a = 0;
        params.b = 0;
        params.e = true;
        bar.d(false);
        bar.o(false);
        bar.i(false);
        bar.f();
    }

    @Override
    public void onDestroyBinding() {
    }

    @Override
    public void onDestroyView() {
        // The binding release hook runs after super.onDestroyView. The default does nothing.
        super.onDestroyView();
        onDestroyBinding();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public final int getHeaderTopMargin() {
        // The dimension is truncated to whole pixels.
        return (int) getResources().getDimension(R.dimen.pager_header_margin_top);
    }

    @Override
    public boolean shouldWrapContent() {
        return false;
    }
}

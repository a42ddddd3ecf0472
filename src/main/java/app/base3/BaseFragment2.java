/*
 * Header fragment base that draws full screen under transparent status and navigation bars with
 * light bar icons. It takes its header top margin from a dimension resource and leaves back
 * handling and binding teardown empty for subclasses.
 */
package app.base3;

import androidx.viewbinding.ViewBinding;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.R;

public abstract class BaseFragment2<VB extends ViewBinding> extends BaseFragment<VB> implements CommonActivity.BackPressListener {
    @Override
    public final void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        BarParams params = bar.getBarParams();
        // Zero is a fully transparent colour, so content shows through both bars.
        params.statusBarColor = 0;
        params.navigationBarColor = 0;
        params.fullScreen = true;
        // false keeps the status bar icons light for use over dark content.
        bar.statusBarDarkFont(false);
        bar.fitsSystemWindows(false);
        bar.keyboardEnable(false);
        bar.init();
    }

    @Override
    public void onDestroyBinding() {
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView runs the binding release hook. The default does nothing.
        super.onDestroyView();
    }

    @Override
    public void handleBack() {
    }

    @Override
    public final int getHeaderMarginTop() {
        // The dimension is converted to pixels and truncated to an int.
        return (int) getResources().getDimension(R.dimen.pager_header_margin_top);
    }

    @Override
    public boolean isImmersive() {
        return false;
    }
}

/*
 * Shows the gem top-up screen. The product list is reloaded on each resume, and a LiveData
 * observer keeps the login tips and balance in step with the session user. Taps on the detail,
 * description and login-tips views open their screens or dialog. Purchases go through the
 * PayClickHandler that initView registers on vTopup.
 */
package topup;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingFragment;
import app.ui.layout.SessionPrefs;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.FragmentStoneTopupBinding;
import com.belratro.xcommunity.ui.dialog.TopupDescDialog;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.belratro.xcommunity.ui.mine.topup.GemBillingDetailsAcivity;

public final class TopupFragment extends BaseBindingFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The list is requested in onResume rather than once, so coming back from a payment or login
     * screen reloads it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((FragmentStoneTopupBinding)getBinding()).vTopup.requestStoneList(this);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        FragmentStoneTopupBinding binding = FragmentStoneTopupBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void initView() {
        // Observing with the fragment as owner ties updates to its lifecycle; on each user change
        // TopupUserHandler sets the tips' visibility and the balance.
        SessionPrefs.INSTANCE.getUserLiveData().observe(
            this, new FunctionObserver(new TopupUserHandler(this)));

        ((FragmentStoneTopupBinding)getBinding()).tvDetail.setOnClickListener(this);
        ((FragmentStoneTopupBinding)getBinding()).tvTopupDesc.setOnClickListener(this);

        //购买增强点监听
        ((FragmentStoneTopupBinding)getBinding()).vTopup.setMToPayClickListener(new PayClickHandler(this));
    }



    @Override
    public void onClick(View v) {
        // A null view has no id and is ignored; ids other than the three below do nothing.
        Integer id = v != null ? v.getId(): null;
        if (id == null) {
            return;
        }
        if (id == R.id.tv_detail){
            startActivity(new Intent(requireContext(), GemBillingDetailsAcivity.class));
        }else if (id == R.id.tv_topup_desc){
            new TopupDescDialog(requireContext()).show();
        } else if (id == R.id.con_login_tips){
            startActivity(new Intent(requireContext(), LoginActivity.class));
        }
    }
}

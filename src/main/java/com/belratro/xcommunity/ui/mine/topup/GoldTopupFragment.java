/*
 * initView scopes the view model to this fragment and observes the session user; each non-null
 * value resets the two balances and shows the login tip only for a guest. onResume asks for the
 * gold products each time and hands the reply to vTopup through TopUpGoldCallback. A product tap
 * rereads the session user and then opens login, shows a toast, or asks the view model to exchange
 * that product's stone cost. The detail, explanation and login tip views share onClick, which
 * tells them apart by view id.
 */
package com.belratro.xcommunity.ui.mine.topup;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingFragment;
import app.ui.TopUpGoldCallback;
import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.FragmentGoldTopupBinding;
import com.belratro.xcommunity.net.api.GetGoldsListApi;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.dialog.TopupGlodDescDialog;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.hjq.http.EasyHttp;

import kotlin.Unit;

/**
 * Gold mall tab of the top-up screen (the stone mall is topup.TopupFragment): gold and stone
 * balances, a login prompt for guests, the gold products (GET product/v1/golds) bought with
 * stones through the shop's stone exchange, the gold bills and the gold explanation.
 */
public final class GoldTopupFragment extends BaseBindingFragment implements View.OnClickListener {

    public TopUpActivityViewModel viewModel;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGoldTopupBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The products are asked for each time the tab shows.
        EasyHttp.get(this).api(new GetGoldsListApi()).request(new TopUpGoldCallback(getBindingView().vTopup));
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(this).get(TopUpActivityViewModel.class);
        SessionPrefs.INSTANCE.getUserLiveData().observe(this, user -> {
            // A null user leaves the balances and the tip as they were.
            if (user == null) {
                return;
            }
            // A null is_guest counts as a signed-in user, so the tip is hidden.
            if (Boolean.TRUE.equals(user.is_guest())) {
                getBindingView().conLoginTips.setVisibility(View.VISIBLE);
                getBindingView().conLoginTips.setOnClickListener(this);
            } else {
                getBindingView().conLoginTips.setVisibility(View.GONE);
            }
            getBindingView().tvGoldBalance.setText(String.valueOf(user.getGold_balance()));
            getBindingView().tvGemBalance.setText(String.valueOf(user.getStone_balance()));
        });
        getBindingView().tvDetail.setOnClickListener(this);
        getBindingView().tvTopupDesc.setOnClickListener(this);
        // A product costs cost_stone stones: guests log in first, short balances are refused.
        getBindingView().vTopup.setMToPayClickListener(product -> {
            // The current value is read at tap time, not the one last shown.
            User user = SessionPrefs.INSTANCE.getUserLiveData().getValue();
            if (user == null || Boolean.TRUE.equals(user.is_guest())) {
                startActivity(new Intent(requireContext(), LoginActivity.class));
            } else if (user.getStone_balance() < product.getCost_stone()) {
                ToastHelper.show(getResources().getString(R.string.not_enough_stone));
            } else {
                viewModel.exchangeGems(this, product.getCost_stone());
            }
            // The listener is a Kotlin function type, so the Java lambda must return Unit.
            return Unit.INSTANCE;
        });
    }

    private FragmentGoldTopupBinding getBindingView() {
        // The cast holds because createBinding inflates FragmentGoldTopupBinding.
        return (FragmentGoldTopupBinding) this.getBinding();
    }

    @Override
    public void onClick(View v) {
        // The login tip only gets this listener once a guest user has been seen.
        int id = v.getId();
        if (id == R.id.tv_detail) {
            startActivity(new Intent(requireContext(), GoldBillingDetailsAcivity.class));
        } else if (id == R.id.tv_topup_desc) {
            new TopupGlodDescDialog(requireContext()).showPopupWindow();
        } else if (id == R.id.con_login_tips) {
            startActivity(new Intent(requireContext(), LoginActivity.class));
        }
    }
}

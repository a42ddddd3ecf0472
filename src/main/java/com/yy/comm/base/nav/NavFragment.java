package com.yy.comm.base.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import com.yy.comm.R.id;

import androidx.fragment.app.Fragment;

/**
 * Base fragment that gives its view its own controller over the child fragment manager, so nested
 * navigation stays inside this fragment.
 */
public abstract class NavFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity must be a AppCompatActivity, or this cast throws. A new controller is made each
        // time the view is created.
        NavActController controller = new NavActController((AppCompatActivity) getActivity(), getChildFragmentManager());
        view.setTag(R.id.nav_act_controller_view_tag, controller);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

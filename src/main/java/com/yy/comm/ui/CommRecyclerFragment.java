/*
 * Hosts a refreshable list whose behaviour comes from a view model class named in the arguments
 * under "modeClassName". createContentView inflates the binding that initData then uses, so it
 * must run first. initData obtains the view model and hands it the arguments, the child fragment
 * manager, the view lifecycle owner, the header stub, the recycler view and the refresh layout. It
 * then registers the view model as a lifecycle observer. Visibility hints go to g, and a hint that
 * arrives before the view model exists is kept in userVisible and replayed at the end of initData.
 */
package com.yy.comm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.lifecycle.ViewModelProviders;

import com.yy.comm.R;
import com.yy.comm.base.BaseFragment;
import com.yy.comm.databinding.FragmentCommBinding;

public class CommRecyclerFragment<T extends CommRecyclerViewModel> extends BaseFragment {

    public FragmentCommBinding binding;
    public T viewModel;

    public boolean userVisible;
    /**
     * Becomes true once any hint has reached the view model directly, so initData does not replay
     * an older one.
     */
    public boolean visibleHintSent;

    @Override
    public boolean shouldShowHeader() {
        return false;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String classname = bundle.getString("modeClassName");
            if (!TextUtils.isEmpty(classname)) {
                Class aClass = null;
                try {
                    // If the class is not found, the stack trace is printed and viewModel stays
                    // null. That skips all the wiring below, but the refresh colours are still
                    // set.
                    aClass = Class.forName(classname);
                    viewModel = (T) ViewModelProviders.of(this).get(aClass);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (viewModel != null) {
                viewModel.d(bundle);
            }
        }
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        ViewStub viewStub = binding.getRoot().findViewById(R.id.head_view_stub);
        if (viewModel != null) {
            viewModel.e(getChildFragmentManager());
            viewModel.f(getViewLifecycleOwner());
            viewModel.c(viewStub);
            viewModel.b(binding.recyclerView, binding.swipeRefreshLayout);
            getLifecycle().addObserver(viewModel);
            // Deliver a visibility hint that arrived before the view model existed
            if (userVisible && !visibleHintSent) {
                viewModel.g(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (viewModel != null) {
            visibleHintSent = true;
            viewModel.g(isVisibleToUser);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}

package com.yy.comm.ui;

import android.os.Bundle;
import android.view.ViewStub;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yy.comm.base.BaseViewModel;

/**
 * describe : viewModel基类
 *
 * CommRecyclerFragment hands its view model, in this order, its arguments, its child fragment
 * manager, its view lifecycle owner, the header stub, and the list with its refresh layout; then
 * each visibility hint. A subclass fills the list from them.
 */
public abstract class CommRecyclerViewModel extends BaseViewModel {

    public Bundle arguments;
    public FragmentManager fragmentManager;
    public LifecycleOwner lifecycleOwner;
    public ViewStub headViewStub;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean userVisible;

    public void d(Bundle arguments) {
        this.arguments = arguments;
    }

    public void e(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void f(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void c(ViewStub headViewStub) {
        this.headViewStub = headViewStub;
    }

    /**
     * Takes the list, laid out top to bottom, and its refresh layout.
     */
    public void b(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public void g(boolean userVisible) {
        this.userVisible = userVisible;
    }
}

package com.yy.comm.ui;

import com.yy.comm.base.BaseViewModel;

/**
 * describe : viewModel基类
 */
public abstract class CommRecyclerViewModel extends BaseViewModel {


}

/*
 * ViewModel base that is also a LifecycleObserver, adding no members.
 */
package com.yy.comm.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel implements LifecycleObserver {
}

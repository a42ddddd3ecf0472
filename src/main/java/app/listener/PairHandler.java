/*
 * Callback given a RefreshKernel and the refresh state before and after a change.
 */
package app.listener;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import app.refresh.RefreshKernel;

public interface PairHandler {

    void handle(RefreshKernel kernel, RefreshState fromHolder, RefreshState toHolder);

}

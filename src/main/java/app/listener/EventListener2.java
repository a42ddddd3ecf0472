/*
 * Callback that receives a RefreshKernel when an event fires.
 */
package app.listener;

import app.refresh.RefreshKernel;

public interface EventListener2 {

    void onEvent(RefreshKernel refreshKernel);

}

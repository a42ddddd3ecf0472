package app.listener;

import app.permission.ViewHolderData;
import app.refresh.RefreshKernel;

/**
 * Callback that receives the refresh kernel together with a source and a destination holder.
 */
public interface PairHandler {

    void handle(RefreshKernel kernel, ViewHolderData fromHolder, ViewHolderData toHolder);

}

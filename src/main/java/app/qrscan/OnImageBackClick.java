/*
 * Back-button handler for the scan screen: invoking it with any argument closes the owning
 * fragment through ViewUtils and returns Unit.
 */
package app.qrscan;

import app.base3.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnImageBackClick extends Lambda implements Function1 {


    public final ScanQrFragment fragment;

    public OnImageBackClick(ScanQrFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        ViewUtils.closeFragment(fragment);
        return Unit.INSTANCE;
    }
}

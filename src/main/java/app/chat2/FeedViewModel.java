package app.chat2;

import app.base3.AppContext;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.ProgressNotifier;


public final class FeedViewModel extends CallbackObserver {

    /* 数值非零时交给ProgressNotifier更新 */
    @Override
    public final void onNext(Object obj) {
        Integer num = (Integer) obj;
        // Only zero is skipped. Negative values still reach ProgressNotifier, unlike in
        // ProgressConsumer.
        if (num.intValue() != 0) {
            ProgressNotifier.update(AppContext.appContext, num);
        }
    }
}

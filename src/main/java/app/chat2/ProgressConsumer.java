package app.chat2;

import app.base3.AppContext;
import com.yy.comm.utils.ProgressNotifier;


import io.reactivex.functions.Consumer;

/* 进度消费者：数值有效时通过ProgressNotifier更新，并记录到DialogManager */
public final class ProgressConsumer implements Consumer {

    public final DialogManager manager;

    public ProgressConsumer(DialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        Integer progress = (Integer) obj;
        // Negative values are dropped. Values above 99 are dropped only once the stored count has
        // reached 99. So 120 after 99 is ignored, but 120 after 50 is shown and stored.
        if (progress.intValue() < 0 || (progress.intValue() > 99 && this.manager.unreadCount >= 99)) {
            return;
        }
        ProgressNotifier.update(AppContext.appContext, progress);
        this.manager.unreadCount = progress;
    }
}

package app.chat2;

import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableEmitter;

/* 进度源：把Emitter保存到DialogManager后先推送-1 */
public final class ProgressSource implements FlowableOnSubscribe<Integer> {

    public final DialogManager manager;

    public ProgressSource(DialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override // FlowableOnSubscribe
    public final void subscribe(FlowableEmitter emitter) {
        // The emitter is kept on the manager so later values can be pushed. The first value, -1,
        // is below zero, so ProgressConsumer drops it.
        this.manager.unreadObserver = emitter;
        emitter.onNext(-1);
    }
}

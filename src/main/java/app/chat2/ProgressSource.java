package app.chat2;

import io.reactivex.FlowableOnSubscribe;

/* 进度源：把Emitter保存到DialogManager后先推送-1 */
public final class ProgressSource implements FlowableOnSubscribe<Integer> {

    public final DialogManager manager;

    public ProgressSource(DialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override // ad.h_2
    public final void a(kd.c_2.a_2 emitter) {
        // The emitter is kept on the manager so later values can be pushed. The first value, -1,
        // is below zero, so ProgressConsumer drops it.
        this.manager.unreadObserver = emitter;
        emitter.onNext(-1);
    }
}

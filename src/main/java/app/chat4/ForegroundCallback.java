/*
 * Reacts to the app moving between background and foreground. Going to the background clears the
 * syncing flag of ContactManager's instance. Coming to the foreground with a signed-in user
 * (currentUser with uid > 0) sets that flag again and wakes a waiting sync thread. It then
 * dispatches through SocketDispatcher and branches on NettyEndpoint's connected flag: when
 * connected it runs network test ticks and passes MsgProcessor its msgBuffer, and when
 * disconnected it schedules a socket reconnect.
 */
package app.chat4;

import io.reactivex.Scheduler;

import app.contact.ContactDetail;

import contacts.sync.ContactManager;

import app.endpoint.NettyEndpoint;
import app.endpoint.TestNetworkSubscriber;

import app.chat2.ForegroundDetector;

import java.util.concurrent.TimeUnit;

import app.message.MessageMapper;

import app.message.process.MsgProcessor;

import app.session.AppSession;

import app.socket.SocketDispatcher;
import app.socket.SocketEvent;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public final class ForegroundCallback implements ForegroundDetector.ForegroundListener {

    @Override
    public final void onBackground() {

        ContactManager.Companion.instance.syncing = false;
    }

    @Override
    public final void onForeground() {

        boolean hasContactUid = false;
        ContactDetail contactDetail = AppSession.currentUser;
        if (contactDetail != null) {
            hasContactUid = contactDetail.uid > 0;
        }
        if (hasContactUid) {

            ContactManager instance = ContactManager.Companion.instance;
            instance.syncing = true;
            // wake up a sync thread that is waiting on the lock
            if (instance.waiting) {
                // notify requires holding the monitor of lock, hence the synchronized block on
                // that same object. It wakes a single waiter and runs only while waiting is set.
                synchronized (instance.lock) {
                    try {
                        instance.lock.notify();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        IMApi manager = IMApi.getInstance();
        SocketDispatcher dispatcher = SocketDispatcher.Holder.instance;
        TimeUnit unit = TimeUnit.SECONDS;
        dispatcher.dispatch(7, 10, unit);
        if (NettyEndpoint.getInstance().connected) {

            NettyEndpoint endpoint = NettyEndpoint.getInstance();
            int bufferSize = Flowable.bufferSize();
            Scheduler scheduler = Schedulers.computation();
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Emits 0 through 4, five ticks, the first after 1 second and then every 2 seconds, so
            // the last comes at 9 seconds. The ticks run on the computation scheduler, and
            // subscribeOn(single) only moves the subscribe call.
            Flowable.intervalRange(0L, 5L, Math.max(0L, 1L), Math.max(0L, 2L), unit, scheduler).subscribeOn(Schedulers.single())
                    .subscribe(new TestNetworkSubscriber(endpoint));

            ContactDetail user = AppSession.currentUser;
            // The user is read again instead of reusing the first check, so a sign-out in between
            // (IMApi.resetState clears currentUser) skips this step.
            hasContactUid = user != null && user.uid > 0;
            if (hasContactUid) {

                MsgProcessor msgProcessor = MsgProcessor.InstanceHolder.instance;
                msgProcessor.onNewMessageNotify(null);
                msgProcessor.submitReceive(msgProcessor.msgBuffer);
            }
        } else {

            ContactDetail user = AppSession.currentUser;
            hasContactUid = user != null && user.uid > 0;
            if (hasContactUid) {

                MessageMapper.scheduleReconnect(dispatcher, 1, false, SocketEvent.Socket, "onBecameForeground");
            }
        }
    }


}

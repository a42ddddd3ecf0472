/*
 * Routes one server push by its message type on MsgProcessor's push thread. A new-message push
 * notifies the endpoint's NewMsgHandler. Sign-out and session-killed notices are posted as
 * ProtoEvents. Any other type is ignored.
 */
package app.message.process;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.telegram.net.BaseRpc;
import org.telegram.net.PrivateChatRpc;

import app.endpoint.NettyEndpoint;
import app.endpoint.TimeSync;
import event.ProtoEvent;

/**
 * 处理推送过来的消息
 */
public final class PushMessageTask implements Runnable {

	public final MsgProcessor handler;

	public final MessageOrBuilder message;

	public PushMessageTask(MsgProcessor handler, Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		final MessageOrBuilder msg = this.message;
		if (msg instanceof PrivateChatRpc.NewMessagePushResp) {
			// The handler is notified only once TimeSync has an offset; a push that arrives
			// earlier has no effect.
			if (TimeSync.SingletonHolder.instance.hasOffset()) {
				NettyEndpoint.getInstance().endpointInfo.onPushReceived();
			}
		} else if (msg instanceof BaseRpc.SignOutNotificationResp) {
			LiveEventBus.get(ProtoEvent.class).post(new ProtoEvent());
		} else if (msg instanceof BaseRpc.SessionKilledNotificationResp) {
			// Session-killed events carry type 3 and the response itself; sign-out posts a
			// ProtoEvent with no arguments.
			LiveEventBus.get(ProtoEvent.class).post(new ProtoEvent(3, (BaseRpc.SessionKilledNotificationResp) msg));
		}
	}
}

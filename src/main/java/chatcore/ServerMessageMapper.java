package chatcore;

import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGRPC;

import org.telegram.net.RpcStructure;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Turns the messages the server returned around a jump target into chat messages of this dialog,
 * in the order received.
 */
public final class ServerMessageMapper implements Function<List<?>, List<LMessage>> {
    public final long dialogId;

    public ServerMessageMapper(long dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public List<LMessage> apply(List<?> messages) {
        ArrayList<LMessage> result = new ArrayList<>(messages.size());
        for (Object item : messages) {
            LMessage message = item instanceof RpcStructure.DialogMessage
                    ? SGRPC.convertToLMessage((RpcStructure.DialogMessage) item)
                    : (LMessage) item;
            message.dialogId = dialogId;
            result.add(message);
        }
        return result;
    }
}

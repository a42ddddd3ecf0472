/*
 * Hands out sequence numbers for outgoing messages. Every PendingMessage takes the next value of
 * one shared counter, which starts at the current time in milliseconds when the class loads.
 * getAndIncrement is atomic, so messages built on different threads get distinct numbers: with a
 * start of T, the first message gets T and the next gets T + 1.
 */
package app.message;

import android.util.SparseArray;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import app.rpc.codec.RpcParserRegistry;

import java.util.concurrent.atomic.AtomicLong;

public final class MessageSeq {

    public static volatile AtomicLong seqCounter = new AtomicLong(System.currentTimeMillis());

    public static final class PendingMessage {

        public final Message message;
        public final long seq;
        public int type;
        public int retries;
        public String tag;
        public final long destId;
        public boolean sent;

        public PendingMessage(Message message) {
            this(message, null, 0);
            // The tag defaults to "msg" plus the sequence number, for example "msg42" for seq 42;
            // seq was already set by the constructor called above.
            this.tag = "msg" + this.seq;
        }

        public PendingMessage(Message message, String str, long j) {
            this.retries = 0;
            this.sent = false;
            this.message = message;
            if (message != null) {
                Parser parserForType = message.getParserForType();
                SparseArray<Parser> sparseArr = RpcParserRegistry.getInstance().parsers;
                int indexOfValue = sparseArr.indexOfValue(parserForType);
                // The message's parser is looked up in the registry to find its type key.
                // SparseArray.indexOfValue searches linearly and compares with ==, so only the
                // registered parser instance matches, and an unregistered one gives -1. A null
                // message leaves type at 0.
                this.type = indexOfValue != -1 ? sparseArr.keyAt(indexOfValue) : -1;
            }
            this.seq = MessageSeq.seqCounter.getAndIncrement();
            this.tag = str;
            this.destId = j;
        }

        @Override
        public String toString() {
            return " destId: " + this.destId + " msgSeq: " + this.seq + " req: " + this.message;
        }
    }
}

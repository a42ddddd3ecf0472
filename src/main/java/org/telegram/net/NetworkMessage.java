/*
 * Defines two protobuf proto3 message types, a request and a smaller response, and holds the
 * file-level descriptor they share. Each type is an immutable message plus a mutable Builder.
 * Incoming bytes go through each type's static PARSER into a private constructor that switches on
 * wire tags, stores the known fields, and keeps every other field in an unknown-field set.
 * Outgoing bytes come from writeTo, which must match getSerializedSize field for field. Builders
 * collect values through setters or merges, and buildPartial copies them into a fresh message. The
 * static block at the end builds the descriptor and field accessor tables that the reflective
 * methods of both types read.
 */
package org.telegram.net;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Container for both message types and for the descriptor state at the bottom. The private
 * constructor keeps it from being instantiated, so every member is reached statically.
 */
public final class NetworkMessage {
    private NetworkMessage() {
    }

    /**
     * Returns the file descriptor that the static initializer builds. Both message types look up
     * their own descriptors from it by index.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Widens the full registry to its lite supertype so both overloads share one body.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Empty because neither message type extends the extendable message base, so there is nothing
     * to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both the immutable NetworkRequest and its Builder, so code
     * that only reads fields can accept either one.
     */
    public interface NetworkRequestOrBuilder extends MessageOrBuilder {
        long getMessageSeq();

        long getDeviceId();

        long getSessionId();

        long getUid();

        int getProtocolVersion();

        long getDestId();

        ByteString getBody();
    }

    /**
     * Immutable request message. Every field is assigned only by a constructor or by
     * Builder.buildPartial, which is why hashCode and getSerializedSize can cache their results.
     */
    public static final class NetworkRequest extends GeneratedMessageV3 implements NetworkRequestOrBuilder {
        /**
         * Field numbers used on the wire. A tag is the field number times 8 plus the wire type, so
         * messageSeq (number 2, varint type 0) reads as tag 16 and body (number 8,
         * length-delimited type 2) reads as tag 66. Number 1 is used by neither type.
         */
        public static final int MESSAGESEQ_FIELD_NUMBER = 2;
        public static final int DEVICEID_FIELD_NUMBER = 3;
        public static final int SESSIONID_FIELD_NUMBER = 4;
        public static final int UID_FIELD_NUMBER = 5;
        public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
        public static final int DESTID_FIELD_NUMBER = 7;
        public static final int BODY_FIELD_NUMBER = 8;
        private static final long serialVersionUID = 0L;
        /**
         * All-zero instance with an empty body. getDefaultInstance returns it, and toBuilder
         * recognises it by reference to hand out a blank builder without merging.
         */
        private static final NetworkRequest DEFAULT_INSTANCE = new NetworkRequest();
        /**
         * Single shared parser. Every parseFrom and parseDelimitedFrom overload ends up in
         * parsePartialFrom, which builds the message through the stream constructor below.
         */
        private static final Parser<NetworkRequest> PARSER = new AbstractParser<NetworkRequest>() {
            public NetworkRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new NetworkRequest(input, extensionRegistry);
            }
        };
        /**
         * Cache for isInitialized: -1 means not yet checked, 1 means initialized and 0 means not.
         * Only 1 is ever stored in this class.
         */
        private byte memoizedIsInitialized = -1;
        private long messageSeq_;
        private long deviceId_;
        private long sessionId_;
        private long uid_;
        private int protocolVersion_;
        private long destId_;
        /**
         * Never null in a built or parsed message: the no-argument constructor starts it at
         * ByteString.EMPTY, readBytes returns a value, and the Builder's setBody rejects null.
         */
        private ByteString body_;

        /**
         * Used by Builder.buildPartial. The superclass takes the builder's unknown fields, and
         * buildPartial then assigns each field value directly.
         */
        private NetworkRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starting point for the default instance, for newInstance and for parsing. Body gets the
         * proto3 default of empty bytes, while the numeric fields keep Java's zero defaults.
         */
        private NetworkRequest() {
            body_ = ByteString.EMPTY;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input or an end-group tag stops
         * parseUnknownField. A field that appears twice is overwritten, so the last occurrence
         * wins. Any tag not listed is kept in the unknown-field set so writeTo can send it on
         * unchanged.
         */
        private NetworkRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this();
            try {
                // Fails with NullPointerException on a null registry before any byte is consumed.
                extensionRegistry.getClass();
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Each case matches field number and wire type together. Field 2 sent
                            // with the wrong wire type (for example length-delimited, tag 18)
                            // therefore never reaches messageSeq_ and is stored as an unknown
                            // field instead.
                            switch (tag) {
                                case 16:
                                    messageSeq_ = input.readInt64();
                                    break;
                                case 24:
                                    deviceId_ = input.readInt64();
                                    break;
                                case 32:
                                    sessionId_ = input.readInt64();
                                    break;
                                case 40:
                                    uid_ = input.readInt64();
                                    break;
                                case 48:
                                    protocolVersion_ = input.readInt32();
                                    break;
                                case 56:
                                    destId_ = input.readInt64();
                                    break;
                                case 66:
                                    // Reads a varint length and then that many bytes. An empty
                                    // body on the wire yields an empty ByteString.
                                    body_ = input.readBytes();
                                    break;
                                default:
                                    // Returns false only for an end-group tag, which ends this
                                    // message. Other unknown tags are copied into
                                    // unknownFieldsBuilder and the loop continues.
                                    if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } else done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so a caller such as Builder.mergeFrom can
                    // still recover the fields read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Plain read failures are wrapped the same way, so callers see one exception
                    // type carrying the partial message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    // Runs on success and failure alike, so the partial message attached to an
                    // exception also has its unknown fields in place.
                    unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                // Lets the checked InvalidProtocolBufferException leave a constructor that
                // declares no exceptions. The throwable is passed on unchanged, not wrapped.
                throw rethrow(undeclared);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so it never fails. At call sites the compiler
            // infers T as RuntimeException and asks for no throws clause. The RuntimeException
            // return type lets callers write throw rethrow(e), so the compiler treats that path as
            // ending.
            throw (T) thrown;
        }

        public static NetworkRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return NetworkMessage.internal_static_NetworkRequest_descriptor;
        }

        /**
         * The ByteBuffer, ByteString and byte-array forms report malformed or truncated input as
         * InvalidProtocolBufferException. They treat the whole input as one message.
         */
        public static NetworkRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NetworkRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NetworkRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NetworkRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NetworkRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NetworkRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream forms read until end of input and go through parseWithIOException, which turns a
         * failure caused by the underlying stream back into its IOException.
         */
        public static NetworkRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NetworkRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static NetworkRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NetworkRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then only that many bytes, so several messages written
         * one after another can be read from one stream. Returns null if the stream is already at
         * its end.
         */
        public static NetworkRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static NetworkRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Parser<NetworkRequest> parser() {
            return PARSER;
        }

        /**
         * Goes through toBuilder on the default instance, which takes the blank-builder branch
         * rather than a merge.
         */
        public static NetworkRequest.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts blank and copies the prototype's non-default fields and unknown fields into the
         * new builder.
         */
        public static NetworkRequest.Builder newBuilder(NetworkRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reflection support. ensureFieldAccessorsInitialized binds the names from the static
         * block to this class's getters and setters on first use and returns the same table
         * afterwards.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return NetworkMessage.internal_static_NetworkRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(NetworkRequest.class, NetworkRequest.Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Unset fields read as 0. Proto3 gives no way to tell an absent field from one sent as
         * zero.
         */
        public long getMessageSeq() {
            return messageSeq_;
        }

        public long getDeviceId() {
            return deviceId_;
        }

        public long getSessionId() {
            return sessionId_;
        }

        public long getUid() {
            return uid_;
        }

        public int getProtocolVersion() {
            return protocolVersion_;
        }

        public long getDestId() {
            return destId_;
        }

        public ByteString getBody() {
            return body_;
        }

        /**
         * Compares all seven fields and the unknown fields, with body compared by content rather
         * than reference. An argument of another type goes to the superclass comparison.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof NetworkRequest)) {
                return super.equals(obj);
            }

            NetworkRequest other = (NetworkRequest) obj;

            return getMessageSeq() == other.getMessageSeq() && getDeviceId() == other.getDeviceId() && getSessionId() == other.getSessionId() && getUid() == other.getUid() && getProtocolVersion() == other.getProtocolVersion() && getDestId() == other.getDestId() && getBody().equals(other.getBody()) && unknownFields.equals(other.unknownFields);
        }

        /**
         * A cached value of 0 means not yet computed. Fields never change after construction, so
         * the first result stays valid.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Folds in the descriptor, then for each field its number after a multiply by 37 and
            // its value after a multiply by 53, and finally the unknown fields after a multiply by
            // 29, with int overflow wrapping. For messageSeq = 5 the step is hash = 37*hash + 2,
            // then hash = 53*hash + 5, since Internal.hashLong(5) is 5. Zero fields are included,
            // so two equal NetworkRequest objects hash alike.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MESSAGESEQ_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getMessageSeq());
            hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getDeviceId());
            hash = (37 * hash) + SESSIONID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getSessionId());
            hash = (37 * hash) + UID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getUid());
            hash = (37 * hash) + PROTOCOLVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getProtocolVersion();
            hash = (37 * hash) + DESTID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getDestId());
            hash = (37 * hash) + BODY_FIELD_NUMBER;
            hash = (53 * hash) + getBody().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public NetworkRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * No field is required in proto3, so the first call stores 1 and every call returns true.
         * build and AbstractParser's initialization check therefore never reject a NetworkRequest.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public Parser<NetworkRequest> getParserForType() {
            return PARSER;
        }

        /**
         * The merge copies only non-zero numbers, the body and the unknown fields. The builder
         * still ends up equal to this message because the skipped values are already the builder's
         * defaults.
         */
        public NetworkRequest.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new NetworkRequest.Builder() : new NetworkRequest.Builder().mergeFrom(this);
        }

        public NetworkRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Used when this message is edited inside a parent builder. The parent is told of each
         * change through onChanged.
         */
        public NetworkRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new NetworkRequest.Builder(parent);
        }

        /**
         * Hook the library calls to create an empty instance. It returns a new object, not
         * DEFAULT_INSTANCE.
         */
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new NetworkRequest();
        }

        /**
         * memoizedSize starts at -1 in the library base, so -1 means not yet computed. The cached
         * size is reused because the fields never change.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Zero values and an empty body are left out, matching writeTo. With only messageSeq =
            // 1 set, the size is 2: one tag byte plus one varint byte. A 3-byte body adds 5: tag,
            // length and data. A negative int64 costs a 10-byte varint, so a message holding only
            // messageSeq = -1 is 11 bytes.
            size = 0;
            if (messageSeq_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, messageSeq_);
            }
            if (deviceId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, deviceId_);
            }
            if (sessionId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, sessionId_);
            }
            if (uid_ != 0L) {
                size += CodedOutputStream.computeInt64Size(5, uid_);
            }
            if (protocolVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, protocolVersion_);
            }
            if (destId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(7, destId_);
            }
            if (!body_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(8, body_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Must write exactly the fields getSerializedSize counts, under the same conditions,
         * because callers such as toByteArray size their buffer from that result. Fields go out in
         * number order, followed by the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (messageSeq_ != 0L) {
                output.writeInt64(2, messageSeq_);
            }
            if (deviceId_ != 0L) {
                output.writeInt64(3, deviceId_);
            }
            if (sessionId_ != 0L) {
                output.writeInt64(4, sessionId_);
            }
            if (uid_ != 0L) {
                output.writeInt64(5, uid_);
            }
            if (protocolVersion_ != 0) {
                output.writeInt32(6, protocolVersion_);
            }
            if (destId_ != 0L) {
                output.writeInt64(7, destId_);
            }
            if (!body_.isEmpty()) {
                output.writeBytes(8, body_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Mutable counterpart of NetworkRequest. Its fields mirror the message and start at the
         * same defaults, with body at empty bytes. Setters and clear methods return this for
         * chaining.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<NetworkRequest.Builder> implements NetworkRequestOrBuilder {
            private long messageSeq_;
            private long deviceId_;
            private long sessionId_;
            private long uid_;
            private int protocolVersion_;
            private long destId_;
            private ByteString body_ = ByteString.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * A builder owned by a parent builder. The onChanged calls made by the setters below
             * go up to that parent.
             */
            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NetworkMessage.internal_static_NetworkRequest_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return NetworkMessage.internal_static_NetworkRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(NetworkRequest.class, NetworkRequest.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            /**
             * super.clear drops the unknown fields. The lines after it reset each field to the
             * message's default, so a cleared builder builds a message equal to the default
             * instance.
             */
            public NetworkRequest.Builder clear() {
                super.clear();
                messageSeq_ = 0L;
                deviceId_ = 0L;
                sessionId_ = 0L;
                uid_ = 0L;
                protocolVersion_ = 0;
                destId_ = 0L;
                body_ = ByteString.EMPTY;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return NetworkMessage.internal_static_NetworkRequest_descriptor;
            }

            public NetworkRequest getDefaultInstanceForType() {
                return NetworkRequest.getDefaultInstance();
            }

            /**
             * Because isInitialized always returns true here, this never reaches the exception and
             * behaves like buildPartial.
             */
            public NetworkRequest build() {
                NetworkRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies each value into a new message. The ByteString body is immutable, so sharing
             * it lets no later builder change reach the message. Later setters change only the
             * builder, so one builder can produce several independent messages. onBuilt tells the
             * library the builder has been built.
             */
            public NetworkRequest buildPartial() {
                NetworkRequest result = new NetworkRequest(this);
                result.messageSeq_ = messageSeq_;
                result.deviceId_ = deviceId_;
                result.sessionId_ = sessionId_;
                result.uid_ = uid_;
                result.protocolVersion_ = protocolVersion_;
                result.destId_ = destId_;
                result.body_ = body_;
                onBuilt();
                return result;
            }

            public NetworkRequest.Builder clone() {
                return super.clone();
            }

            /**
             * This reflective setter and the four overrides after it only narrow the return type
             * to this Builder. The descriptor-based work happens in the superclass through the
             * accessor table.
             */
            public NetworkRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public NetworkRequest.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public NetworkRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public NetworkRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public NetworkRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * A NetworkRequest takes the typed merge below. Anything else goes through the
             * superclass's reflective merge, which throws IllegalArgumentException when the
             * descriptor differs.
             */
            public NetworkRequest.Builder mergeFrom(Message other) {
                if (other instanceof NetworkRequest) {
                    return mergeFrom((NetworkRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Proto3 merge: a zero value in other leaves this builder's value alone. If this
             * builder holds uid 7 and other has uid 0 and deviceId 9, the result has uid 7 and
             * deviceId 9. Merging the default instance returns at once with nothing changed.
             */
            public NetworkRequest.Builder mergeFrom(NetworkRequest other) {
                if (other == NetworkRequest.getDefaultInstance()) return this;

                if (other.getMessageSeq() != 0L) {
                    setMessageSeq(other.getMessageSeq());
                }
                if (other.getDeviceId() != 0L) {
                    setDeviceId(other.getDeviceId());
                }
                if (other.getSessionId() != 0L) {
                    setSessionId(other.getSessionId());
                }
                if (other.getUid() != 0L) {
                    setUid(other.getUid());
                }
                if (other.getProtocolVersion() != 0) {
                    setProtocolVersion(other.getProtocolVersion());
                }
                if (other.getDestId() != 0L) {
                    setDestId(other.getDestId());
                }
                if (other.getBody() != ByteString.EMPTY) {
                    setBody(other.getBody());
                }
                // Unknown fields are combined with those already held rather than replaced.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one whole message from the stream and merges it. When parsing fails, the
             * finally block still merges whatever was read before the error, so the builder may
             * already be partly updated when the exception reaches the caller.
             */
            public NetworkRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    NetworkRequest parsedMessage = null;
                    try {
                        parsedMessage = NetworkRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (NetworkRequest) e.getUnfinishedMessage();
                        // unwrapIOException gives back the original IOException when the failure
                        // came from the stream, and otherwise this same exception.
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public long getMessageSeq() {
                return messageSeq_;
            }

            /**
             * Each setter calls onChanged so a parent builder, if any, sees the edit, then returns
             * this for chaining.
             */
            public NetworkRequest.Builder setMessageSeq(long value) {
                messageSeq_ = value;
                onChanged();
                return this;
            }

            /**
             * Back to 0, the proto3 default, which writeTo leaves off the wire.
             */
            public NetworkRequest.Builder clearMessageSeq() {
                messageSeq_ = 0L;
                onChanged();
                return this;
            }

            public long getDeviceId() {
                return deviceId_;
            }

            public NetworkRequest.Builder setDeviceId(long value) {
                deviceId_ = value;
                onChanged();
                return this;
            }

            public NetworkRequest.Builder clearDeviceId() {
                deviceId_ = 0L;
                onChanged();
                return this;
            }

            public long getSessionId() {
                return sessionId_;
            }

            public NetworkRequest.Builder setSessionId(long value) {
                sessionId_ = value;
                onChanged();
                return this;
            }

            public NetworkRequest.Builder clearSessionId() {
                sessionId_ = 0L;
                onChanged();
                return this;
            }

            public long getUid() {
                return uid_;
            }

            public NetworkRequest.Builder setUid(long value) {
                uid_ = value;
                onChanged();
                return this;
            }

            public NetworkRequest.Builder clearUid() {
                uid_ = 0L;
                onChanged();
                return this;
            }

            public int getProtocolVersion() {
                return protocolVersion_;
            }

            public NetworkRequest.Builder setProtocolVersion(int value) {
                protocolVersion_ = value;
                onChanged();
                return this;
            }

            public NetworkRequest.Builder clearProtocolVersion() {
                protocolVersion_ = 0;
                onChanged();
                return this;
            }

            public long getDestId() {
                return destId_;
            }

            public NetworkRequest.Builder setDestId(long value) {
                destId_ = value;
                onChanged();
                return this;
            }

            public NetworkRequest.Builder clearDestId() {
                destId_ = 0L;
                onChanged();
                return this;
            }

            public ByteString getBody() {
                return body_;
            }

            /**
             * value.getClass throws NullPointerException for null before anything changes, keeping
             * body_ non-null.
             */
            public NetworkRequest.Builder setBody(ByteString value) {
                value.getClass();
                body_ = value;
                onChanged();
                return this;
            }

            /**
             * The default instance's body is ByteString.EMPTY, so this matches the value clear
             * sets.
             */
            public NetworkRequest.Builder clearBody() {
                body_ = NetworkRequest.getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            /**
             * Both overrides only narrow the return type; the superclass stores or merges the set.
             */
            public final NetworkRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final NetworkRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read-only view of the response, shared by NetworkResponse and its Builder. It has no
     * sessionId or destId.
     */
    public interface NetworkResponseOrBuilder extends MessageOrBuilder {
        long getMessageSeq();

        long getDeviceId();

        long getUid();

        int getProtocolVersion();

        ByteString getBody();
    }

    /**
     * Immutable response message built the same way as NetworkRequest, with fields 2, 3, 5, 6 and
     * 8 under the same numbers and types. Bytes of a NetworkRequest therefore parse as a
     * NetworkResponse: the shared fields fill in, while fields 4 and 7 (tags 32 and 56) land in
     * the unknown fields and are written back out by writeTo.
     */
    public static final class NetworkResponse extends GeneratedMessageV3 implements NetworkResponseOrBuilder {
        public static final int MESSAGESEQ_FIELD_NUMBER = 2;
        public static final int DEVICEID_FIELD_NUMBER = 3;
        public static final int UID_FIELD_NUMBER = 5;
        public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
        public static final int BODY_FIELD_NUMBER = 8;
        private static final long serialVersionUID = 0L;
        /**
         * All-zero instance with an empty body. It backs getDefaultInstance and the blank branch
         * of toBuilder.
         */
        private static final NetworkResponse DEFAULT_INSTANCE = new NetworkResponse();
        private static final Parser<NetworkResponse> PARSER = new AbstractParser<NetworkResponse>() {
            public NetworkResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                return new NetworkResponse(input, extensionRegistry);
            }
        };
        /**
         * Same cache convention as the request's, where only 1 is ever stored.
         */
        private byte memoizedIsInitialized = -1;
        private long messageSeq_;
        private long deviceId_;
        private long uid_;
        private int protocolVersion_;
        /**
         * Kept non-null the same way as the request's body: an EMPTY start, readBytes and the null
         * check in setBody.
         */
        private ByteString body_;

        private NetworkResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private NetworkResponse() {
            body_ = ByteString.EMPTY;
        }

        /**
         * Same loop as the request's parser with five recognised tags. A tag of 0 or an end-group
         * tag stops it, and a repeated field keeps its last value.
         */
        private NetworkResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this();
            try {
                extensionRegistry.getClass();
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 16, 24, 40 and 48 are fields 2, 3, 5 and 6 as varints, and tag
                            // 66 is field 8 as length-delimited. Tags 32 and 56 are not listed
                            // here, so they go to the unknown fields.
                            switch (tag) {
                                case 16:
                                    messageSeq_ = input.readInt64();
                                    break;
                                case 24:
                                    deviceId_ = input.readInt64();
                                    break;
                                case 40:
                                    uid_ = input.readInt64();
                                    break;
                                case 48:
                                    protocolVersion_ = input.readInt32();
                                    break;
                                case 66:
                                    body_ = input.readBytes();
                                    break;
                                default:
                                    if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } else done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Carries the partly parsed response so Builder.mergeFrom can merge what was
                    // read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    // Unknown fields are fixed even when parsing fails, so the partial message is
                    // complete as far as it got.
                    unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                }
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Same unchecked rethrow as the request's; the erased cast never fails and the
            // throwable passes unchanged.
            throw (T) thrown;
        }

        public static NetworkResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return NetworkMessage.internal_static_NetworkResponse_descriptor;
        }

        /**
         * In-memory forms report bad input as InvalidProtocolBufferException and treat the whole
         * input as one message.
         */
        public static NetworkResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NetworkResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NetworkResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NetworkResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static NetworkResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static NetworkResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream forms read to end of input, and a read failure surfaces as the stream's own
         * IOException.
         */
        public static NetworkResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NetworkResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static NetworkResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static NetworkResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Length-prefixed form for reading several responses from one stream; it returns null when
         * the stream is already at its end.
         */
        public static NetworkResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static NetworkResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Parser<NetworkResponse> parser() {
            return PARSER;
        }

        /**
         * Takes the blank-builder branch of toBuilder on the default instance.
         */
        public static NetworkResponse.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static NetworkResponse.Builder newBuilder(NetworkResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Binds the five accessor names from the static block to this class's methods on first
         * use, then reuses the table.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return NetworkMessage.internal_static_NetworkResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(NetworkResponse.class, NetworkResponse.Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public long getMessageSeq() {
            return messageSeq_;
        }

        public long getDeviceId() {
            return deviceId_;
        }

        public long getUid() {
            return uid_;
        }

        public int getProtocolVersion() {
            return protocolVersion_;
        }

        public ByteString getBody() {
            return body_;
        }

        /**
         * Compares the five fields and unknown fields, with body compared by content. Another type
         * goes to the superclass comparison.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof NetworkResponse)) {
                return super.equals(obj);
            }

            NetworkResponse other = (NetworkResponse) obj;

            return getMessageSeq() == other.getMessageSeq() && getDeviceId() == other.getDeviceId() && getUid() == other.getUid() && getProtocolVersion() == other.getProtocolVersion() && getBody().equals(other.getBody()) && unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            // Zero means not yet computed; fields are fixed after construction, so the cache stays
            // valid.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Same mixing as the request, over five fields. Internal.hashLong folds the high half
            // into the low half, so uid = 1L << 32 contributes 1 after the step hash = 37*hash +
            // 5.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MESSAGESEQ_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getMessageSeq());
            hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getDeviceId());
            hash = (37 * hash) + UID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(getUid());
            hash = (37 * hash) + PROTOCOLVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getProtocolVersion();
            hash = (37 * hash) + BODY_FIELD_NUMBER;
            hash = (53 * hash) + getBody().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public NetworkResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Nothing is required, so this stores 1 on the first call and always returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public Parser<NetworkResponse> getParserForType() {
            return PARSER;
        }

        /**
         * The default instance gets a blank builder, and any other response is copied in through
         * the typed merge.
         */
        public NetworkResponse.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new NetworkResponse.Builder() : new NetworkResponse.Builder().mergeFrom(this);
        }

        public NetworkResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * For editing inside a parent builder, which hears of changes through onChanged.
         */
        public NetworkResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new NetworkResponse.Builder(parent);
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new NetworkResponse();
        }

        /**
         * -1 means not yet computed, and the result is cached because fields never change.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Only non-zero numbers and a non-empty body count. uid = 300 alone costs 3 bytes: tag
            // 40 in one byte plus a two-byte varint, since 300 is at least 128.
            size = 0;
            if (messageSeq_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, messageSeq_);
            }
            if (deviceId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, deviceId_);
            }
            if (uid_ != 0L) {
                size += CodedOutputStream.computeInt64Size(5, uid_);
            }
            if (protocolVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, protocolVersion_);
            }
            if (!body_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(8, body_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Writes the same fields under the same conditions that getSerializedSize counts, in
         * number order, then the unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (messageSeq_ != 0L) {
                output.writeInt64(2, messageSeq_);
            }
            if (deviceId_ != 0L) {
                output.writeInt64(3, deviceId_);
            }
            if (uid_ != 0L) {
                output.writeInt64(5, uid_);
            }
            if (protocolVersion_ != 0) {
                output.writeInt32(6, protocolVersion_);
            }
            if (!body_.isEmpty()) {
                output.writeBytes(8, body_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Mutable counterpart of NetworkResponse with matching defaults. Setters and clear methods
         * return this for chaining.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<NetworkResponse.Builder> implements NetworkResponseOrBuilder {
            private long messageSeq_;
            private long deviceId_;
            private long uid_;
            private int protocolVersion_;
            private ByteString body_ = ByteString.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * A builder owned by a parent builder; the setters' onChanged calls reach that parent.
             */
            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return NetworkMessage.internal_static_NetworkResponse_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return NetworkMessage.internal_static_NetworkResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(NetworkResponse.class, NetworkResponse.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            /**
             * super.clear drops unknown fields, then each field returns to its default, giving a
             * builder equal to a fresh one.
             */
            public NetworkResponse.Builder clear() {
                super.clear();
                messageSeq_ = 0L;
                deviceId_ = 0L;
                uid_ = 0L;
                protocolVersion_ = 0;
                body_ = ByteString.EMPTY;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return NetworkMessage.internal_static_NetworkResponse_descriptor;
            }

            public NetworkResponse getDefaultInstanceForType() {
                return NetworkResponse.getDefaultInstance();
            }

            /**
             * isInitialized is always true here, so this returns buildPartial's result without
             * throwing.
             */
            public NetworkResponse build() {
                NetworkResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies the five values into a new message. Later edits change only the builder, so
             * one builder can yield several independent messages.
             */
            public NetworkResponse buildPartial() {
                NetworkResponse result = new NetworkResponse(this);
                result.messageSeq_ = messageSeq_;
                result.deviceId_ = deviceId_;
                result.uid_ = uid_;
                result.protocolVersion_ = protocolVersion_;
                result.body_ = body_;
                onBuilt();
                return result;
            }

            public NetworkResponse.Builder clone() {
                return super.clone();
            }

            /**
             * This setter and the overrides that follow it only narrow the return type; reflection
             * runs in the superclass through the accessor table.
             */
            public NetworkResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public NetworkResponse.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public NetworkResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public NetworkResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public NetworkResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * A NetworkResponse takes the typed merge. Any other message goes to the superclass's
             * reflective merge, which throws IllegalArgumentException when the descriptor differs.
             */
            public NetworkResponse.Builder mergeFrom(Message other) {
                if (other instanceof NetworkResponse) {
                    return mergeFrom((NetworkResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Only non-zero values in other overwrite. With protocolVersion 3 held here and other
             * carrying protocolVersion 0 and messageSeq 12, the builder ends with protocolVersion
             * 3 and messageSeq 12.
             */
            public NetworkResponse.Builder mergeFrom(NetworkResponse other) {
                if (other == NetworkResponse.getDefaultInstance()) return this;

                if (other.getMessageSeq() != 0L) {
                    setMessageSeq(other.getMessageSeq());
                }
                if (other.getDeviceId() != 0L) {
                    setDeviceId(other.getDeviceId());
                }
                if (other.getUid() != 0L) {
                    setUid(other.getUid());
                }
                if (other.getProtocolVersion() != 0) {
                    setProtocolVersion(other.getProtocolVersion());
                }
                if (other.getBody() != ByteString.EMPTY) {
                    setBody(other.getBody());
                }
                // Unknown fields from other are added to the ones already held.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses and merges a whole response. On failure, the fields read before the error are
             * merged in the finally block before the exception leaves, so the builder may be
             * partly updated.
             */
            public NetworkResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    NetworkResponse parsedMessage = null;
                    try {
                        parsedMessage = NetworkResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (NetworkResponse) e.getUnfinishedMessage();
                        // Returns the stream's IOException when one caused the failure, or else
                        // this exception.
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public long getMessageSeq() {
                return messageSeq_;
            }

            /**
             * Records the value, notifies any parent builder and returns this.
             */
            public NetworkResponse.Builder setMessageSeq(long value) {
                messageSeq_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to 0, which writeTo omits from the wire.
             */
            public NetworkResponse.Builder clearMessageSeq() {
                messageSeq_ = 0L;
                onChanged();
                return this;
            }

            public long getDeviceId() {
                return deviceId_;
            }

            public NetworkResponse.Builder setDeviceId(long value) {
                deviceId_ = value;
                onChanged();
                return this;
            }

            public NetworkResponse.Builder clearDeviceId() {
                deviceId_ = 0L;
                onChanged();
                return this;
            }

            public long getUid() {
                return uid_;
            }

            public NetworkResponse.Builder setUid(long value) {
                uid_ = value;
                onChanged();
                return this;
            }

            public NetworkResponse.Builder clearUid() {
                uid_ = 0L;
                onChanged();
                return this;
            }

            public int getProtocolVersion() {
                return protocolVersion_;
            }

            public NetworkResponse.Builder setProtocolVersion(int value) {
                protocolVersion_ = value;
                onChanged();
                return this;
            }

            public NetworkResponse.Builder clearProtocolVersion() {
                protocolVersion_ = 0;
                onChanged();
                return this;
            }

            public ByteString getBody() {
                return body_;
            }

            /**
             * Throws NullPointerException for null before touching body_, so the field stays
             * non-null.
             */
            public NetworkResponse.Builder setBody(ByteString value) {
                value.getClass();
                body_ = value;
                onChanged();
                return this;
            }

            /**
             * Restores ByteString.EMPTY, the default instance's body.
             */
            public NetworkResponse.Builder clearBody() {
                body_ = NetworkResponse.getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            /**
             * Narrow the return type only; storage and merging of the unknown-field set happen in
             * the superclass.
             */
            public final NetworkResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final NetworkResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Assigned in the static block below. The nested classes read them through this class, which
     * triggers that block first when they are needed.
     */
    private static final Descriptors.Descriptor internal_static_NetworkRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_NetworkRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_NetworkResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_NetworkResponse_fieldAccessorTable;
    /**
     * Not final, but assigned only in the static block, and getDescriptor returns it.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized file descriptor in escaped form. Its message order must match the indexes 0
        // and 1 used below, and its field names and numbers must match the constants and tag cases
        // in the two message classes.
        String[] descriptorData = {"\n\033sgrpc.network.message.proto\"\215\001\n\016NetworkRequest\022\022\n\nmessageSeq\030\002 \001(\003\022\020\n\bdeviceId\030\003 \001(\003\022\021\n\tsessionId\030\004 \001(\003\022\013\n\003uid\030\005 \001(\003\022\027\n\017protocolVersion\030\006 \001(\005\022\016\n\006destId\030\007 \001(\003\022\f\n\004body\030\b "
                + "\001(\f\"k\n\017NetworkResponse\022\022\n\nmessageSeq\030\002 \001(\003\022\020\n\bdeviceId\030\003 \001(\003\022\013\n\003uid\030\005 \001(\003\022\027\n\017protocolVersion\030\006 \001(\005\022\f\n\004body\030\b "
                + "\001(\fB\"\n\020org.telegram.netB\016NetworkMessageb\006proto3"};
        // Builds the file descriptor with no dependencies, as the empty array says.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_NetworkRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        // Accessor names in the same order as the request's fields. The library pairs each name
        // with the matching get and set methods on the message and Builder, so a name out of step
        // with those methods breaks reflective access.
        internal_static_NetworkRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_NetworkRequest_descriptor, new String[]{"MessageSeq", "DeviceId", "SessionId", "Uid", "ProtocolVersion", "DestId", "Body"});
        internal_static_NetworkResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        // Five names for the response's five fields. sessionId and destId are absent, as in
        // NetworkResponseOrBuilder.
        internal_static_NetworkResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_NetworkResponse_descriptor, new String[]{"MessageSeq", "DeviceId", "Uid", "ProtocolVersion", "Body"});
    }
}

package org.telegram.net;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MonitorRpc {
    private static final Descriptors.Descriptor internal_static_SendAppLogWithSignInStatusReq_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_SendAppLogWithSignInStatusReq_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_SendAppLogWithSignInStatusResp_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_SendAppLogWithSignInStatusResp_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0013sgrpc.monitor.proto\"|\n\u001dSendAppLogWithSignInStatusReq\u0012\f\n\u0004code\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007message\u0018\u0002 \u0001(\t\u0012\u0014\n\fbuildVersion\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007logType\u0018\u0004 \u0001(\u0005\u0012\u0015\n\rexceptionInfo\u0018\u0005 \u0001(\t\"I\n\u001eSendAppLogWithSignInStatusResp\u0012\u0011\n\terrorCode\u0018\u0001 \u0001(\u0005\u0012\u0014\n\ferrorMessage\u0018\u0002 \u0001(\tB\u001e\n\u0010org.telegram.netB\nMonitorRpcb\u0006proto3"}, new Descriptors.FileDescriptor[0]);

    static {
        Descriptors.Descriptor reqDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_SendAppLogWithSignInStatusReq_descriptor = reqDescriptor;
        internal_static_SendAppLogWithSignInStatusReq_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(reqDescriptor, new String[]{"Code", "Message", "BuildVersion", "LogType", "ExceptionInfo"});
        Descriptors.Descriptor respDescriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_SendAppLogWithSignInStatusResp_descriptor = respDescriptor;
        internal_static_SendAppLogWithSignInStatusResp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(respDescriptor, new String[]{"ErrorCode", "ErrorMessage"});
    }

    private MonitorRpc() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class SendAppLogWithSignInStatusReq extends GeneratedMessageV3 implements SendAppLogWithSignInStatusReqOrBuilder {
        public static final int BUILDVERSION_FIELD_NUMBER = 3;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int EXCEPTIONINFO_FIELD_NUMBER = 5;
        public static final int LOGTYPE_FIELD_NUMBER = 4;
        public static final int MESSAGE_FIELD_NUMBER = 2;
        private static final SendAppLogWithSignInStatusReq DEFAULT_INSTANCE = new SendAppLogWithSignInStatusReq();
        private static final Parser<SendAppLogWithSignInStatusReq> PARSER = new AbstractParser<SendAppLogWithSignInStatusReq>() {
            public SendAppLogWithSignInStatusReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SendAppLogWithSignInStatusReq(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private volatile Object buildVersion_;
        private volatile Object code_;
        private volatile Object exceptionInfo_;
        private int logType_;
        private byte memoizedIsInitialized;
        private volatile Object message_;

        private SendAppLogWithSignInStatusReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private SendAppLogWithSignInStatusReq() {
            this.memoizedIsInitialized = -1;
            this.code_ = "";
            this.message_ = "";
            this.buildVersion_ = "";
            this.exceptionInfo_ = "";
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new SendAppLogWithSignInStatusReq();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SendAppLogWithSignInStatusReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    this.code_ = input.readStringRequireUtf8();
                                } else if (tag != 18) {
                                    if (tag == 26) {
                                        this.buildVersion_ = input.readStringRequireUtf8();
                                    } else if (tag == 32) {
                                        this.logType_ = input.readInt32();
                                    } else if (tag == 42) {
                                        this.exceptionInfo_ = input.readStringRequireUtf8();
                                    } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    this.message_ = input.readStringRequireUtf8();
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException ioe) {
                            throw new InvalidProtocolBufferException(ioe).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFieldsBuilder.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                return;
            }
            throw null;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MonitorRpc.internal_static_SendAppLogWithSignInStatusReq_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MonitorRpc.internal_static_SendAppLogWithSignInStatusReq_fieldAccessorTable.ensureFieldAccessorsInitialized(SendAppLogWithSignInStatusReq.class, Builder.class);
        }

        public String getCode() {
            Object ref = this.code_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.code_ = s;
            return s;
        }

        public ByteString getCodeBytes() {
            Object ref = this.code_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.code_ = b;
            return b;
        }

        public String getMessage() {
            Object ref = this.message_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.message_ = s;
            return s;
        }

        public ByteString getMessageBytes() {
            Object ref = this.message_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.message_ = b;
            return b;
        }

        public String getBuildVersion() {
            Object ref = this.buildVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.buildVersion_ = s;
            return s;
        }

        public ByteString getBuildVersionBytes() {
            Object ref = this.buildVersion_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.buildVersion_ = b;
            return b;
        }

        public int getLogType() {
            return this.logType_;
        }

        public String getExceptionInfo() {
            Object ref = this.exceptionInfo_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.exceptionInfo_ = s;
            return s;
        }

        public ByteString getExceptionInfoBytes() {
            Object ref = this.exceptionInfo_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.exceptionInfo_ = b;
            return b;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.code_);
            }
            if (!getMessageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.message_);
            }
            if (!getBuildVersionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.buildVersion_);
            }
            int i = this.logType_;
            if (i != 0) {
                output.writeInt32(4, i);
            }
            if (!getExceptionInfoBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.exceptionInfo_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if (!getCodeBytes().isEmpty()) {
                fieldsSize = 0 + GeneratedMessageV3.computeStringSize(1, this.code_);
            }
            if (!getMessageBytes().isEmpty()) {
                fieldsSize += GeneratedMessageV3.computeStringSize(2, this.message_);
            }
            if (!getBuildVersionBytes().isEmpty()) {
                fieldsSize += GeneratedMessageV3.computeStringSize(3, this.buildVersion_);
            }
            int i = this.logType_;
            if (i != 0) {
                fieldsSize += CodedOutputStream.computeInt32Size(4, i);
            }
            if (!getExceptionInfoBytes().isEmpty()) {
                fieldsSize += GeneratedMessageV3.computeStringSize(5, this.exceptionInfo_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SendAppLogWithSignInStatusReq)) {
                return super.equals(obj);
            }
            SendAppLogWithSignInStatusReq other = (SendAppLogWithSignInStatusReq) obj;
            if (!getCode().equals(other.getCode()) || !getMessage().equals(other.getMessage()) || !getBuildVersion().equals(other.getBuildVersion()) || getLogType() != other.getLogType() || !getExceptionInfo().equals(other.getExceptionInfo()) || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getCode().hashCode()) * 37) + 2) * 53) + getMessage().hashCode()) * 37) + 3) * 53) + getBuildVersion().hashCode()) * 37) + 4) * 53) + getLogType()) * 37) + 5) * 53) + getExceptionInfo().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static SendAppLogWithSignInStatusReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendAppLogWithSignInStatusReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendAppLogWithSignInStatusReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendAppLogWithSignInStatusReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SendAppLogWithSignInStatusReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SendAppLogWithSignInStatusReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SendAppLogWithSignInStatusReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SendAppLogWithSignInStatusReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SendAppLogWithSignInStatusReqOrBuilder {
            private Object buildVersion_;
            private Object code_;
            private Object exceptionInfo_;
            private int logType_;
            private Object message_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MonitorRpc.internal_static_SendAppLogWithSignInStatusReq_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MonitorRpc.internal_static_SendAppLogWithSignInStatusReq_fieldAccessorTable.ensureFieldAccessorsInitialized(SendAppLogWithSignInStatusReq.class, Builder.class);
            }

            private Builder() {
                this.code_ = "";
                this.message_ = "";
                this.buildVersion_ = "";
                this.exceptionInfo_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.code_ = "";
                this.message_ = "";
                this.buildVersion_ = "";
                this.exceptionInfo_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.code_ = "";
                this.message_ = "";
                this.buildVersion_ = "";
                this.logType_ = 0;
                this.exceptionInfo_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MonitorRpc.internal_static_SendAppLogWithSignInStatusReq_descriptor;
            }

            public SendAppLogWithSignInStatusReq getDefaultInstanceForType() {
                return SendAppLogWithSignInStatusReq.getDefaultInstance();
            }

            public SendAppLogWithSignInStatusReq build() {
                SendAppLogWithSignInStatusReq result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            public SendAppLogWithSignInStatusReq buildPartial() {
                SendAppLogWithSignInStatusReq result = new SendAppLogWithSignInStatusReq((GeneratedMessageV3.Builder) this);
                result.code_ = this.code_;
                result.message_ = this.message_;
                result.buildVersion_ = this.buildVersion_;
                result.logType_ = this.logType_;
                result.exceptionInfo_ = this.exceptionInfo_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SendAppLogWithSignInStatusReq) {
                    return mergeFrom((SendAppLogWithSignInStatusReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SendAppLogWithSignInStatusReq other) {
                if (other == SendAppLogWithSignInStatusReq.getDefaultInstance()) {
                    return this;
                }
                if (!other.getCode().isEmpty()) {
                    this.code_ = other.code_;
                    onChanged();
                }
                if (!other.getMessage().isEmpty()) {
                    this.message_ = other.message_;
                    onChanged();
                }
                if (!other.getBuildVersion().isEmpty()) {
                    this.buildVersion_ = other.buildVersion_;
                    onChanged();
                }
                if (other.getLogType() != 0) {
                    setLogType(other.getLogType());
                }
                if (!other.getExceptionInfo().isEmpty()) {
                    this.exceptionInfo_ = other.exceptionInfo_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SendAppLogWithSignInStatusReq parsedMessage = null;
                try {
                    try {
                        SendAppLogWithSignInStatusReq parsed = (SendAppLogWithSignInStatusReq) SendAppLogWithSignInStatusReq.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (SendAppLogWithSignInStatusReq) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (!(parsedMessage == null)) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            public String getCode() {
                Object ref = this.code_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.code_ = s;
                return s;
            }

            public ByteString getCodeBytes() {
                Object ref = this.code_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.code_ = b;
                return b;
            }

            public Builder setCode(String value) {
                if (value != null) {
                    this.code_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearCode() {
                this.code_ = SendAppLogWithSignInStatusReq.getDefaultInstance().getCode();
                onChanged();
                return this;
            }

            public Builder setCodeBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.code_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public String getMessage() {
                Object ref = this.message_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.message_ = s;
                return s;
            }

            public ByteString getMessageBytes() {
                Object ref = this.message_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.message_ = b;
                return b;
            }

            public Builder setMessage(String value) {
                if (value != null) {
                    this.message_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearMessage() {
                this.message_ = SendAppLogWithSignInStatusReq.getDefaultInstance().getMessage();
                onChanged();
                return this;
            }

            public Builder setMessageBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.message_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public String getBuildVersion() {
                Object ref = this.buildVersion_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.buildVersion_ = s;
                return s;
            }

            public ByteString getBuildVersionBytes() {
                Object ref = this.buildVersion_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.buildVersion_ = b;
                return b;
            }

            public Builder setBuildVersion(String value) {
                if (value != null) {
                    this.buildVersion_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearBuildVersion() {
                this.buildVersion_ = SendAppLogWithSignInStatusReq.getDefaultInstance().getBuildVersion();
                onChanged();
                return this;
            }

            public Builder setBuildVersionBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.buildVersion_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public int getLogType() {
                return this.logType_;
            }

            public Builder setLogType(int value) {
                this.logType_ = value;
                onChanged();
                return this;
            }

            public Builder clearLogType() {
                this.logType_ = 0;
                onChanged();
                return this;
            }

            public String getExceptionInfo() {
                Object ref = this.exceptionInfo_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.exceptionInfo_ = s;
                return s;
            }

            public ByteString getExceptionInfoBytes() {
                Object ref = this.exceptionInfo_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.exceptionInfo_ = b;
                return b;
            }

            public Builder setExceptionInfo(String value) {
                if (value != null) {
                    this.exceptionInfo_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearExceptionInfo() {
                this.exceptionInfo_ = SendAppLogWithSignInStatusReq.getDefaultInstance().getExceptionInfo();
                onChanged();
                return this;
            }

            public Builder setExceptionInfoBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.exceptionInfo_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static SendAppLogWithSignInStatusReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SendAppLogWithSignInStatusReq> parser() {
            return PARSER;
        }

        public Parser<SendAppLogWithSignInStatusReq> getParserForType() {
            return PARSER;
        }

        public SendAppLogWithSignInStatusReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface SendAppLogWithSignInStatusReqOrBuilder extends MessageOrBuilder {
        String getBuildVersion();

        ByteString getBuildVersionBytes();

        String getCode();

        ByteString getCodeBytes();

        String getExceptionInfo();

        ByteString getExceptionInfoBytes();

        int getLogType();

        String getMessage();

        ByteString getMessageBytes();
    }

    public static final class SendAppLogWithSignInStatusResp extends GeneratedMessageV3 implements SendAppLogWithSignInStatusRespOrBuilder {
        public static final int ERRORCODE_FIELD_NUMBER = 1;
        public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
        private static final SendAppLogWithSignInStatusResp DEFAULT_INSTANCE = new SendAppLogWithSignInStatusResp();
        private static final Parser<SendAppLogWithSignInStatusResp> PARSER = new AbstractParser<SendAppLogWithSignInStatusResp>() {
            public SendAppLogWithSignInStatusResp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SendAppLogWithSignInStatusResp(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int errorCode_;
        private volatile Object errorMessage_;
        private byte memoizedIsInitialized;

        private SendAppLogWithSignInStatusResp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private SendAppLogWithSignInStatusResp() {
            this.memoizedIsInitialized = -1;
            this.errorMessage_ = "";
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new SendAppLogWithSignInStatusResp();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private SendAppLogWithSignInStatusResp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.errorCode_ = input.readInt32();
                                } else if (tag != 18) {
                                    if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    this.errorMessage_ = input.readStringRequireUtf8();
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException ioe) {
                            throw new InvalidProtocolBufferException(ioe).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        this.unknownFields = unknownFieldsBuilder.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                return;
            }
            throw null;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MonitorRpc.internal_static_SendAppLogWithSignInStatusResp_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MonitorRpc.internal_static_SendAppLogWithSignInStatusResp_fieldAccessorTable.ensureFieldAccessorsInitialized(SendAppLogWithSignInStatusResp.class, Builder.class);
        }

        public int getErrorCode() {
            return this.errorCode_;
        }

        public String getErrorMessage() {
            Object ref = this.errorMessage_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.errorMessage_ = s;
            return s;
        }

        public ByteString getErrorMessageBytes() {
            Object ref = this.errorMessage_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.errorMessage_ = b;
            return b;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int i = this.errorCode_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            if (!getErrorMessageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.errorMessage_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            int i = this.errorCode_;
            if (i != 0) {
                fieldsSize = 0 + CodedOutputStream.computeInt32Size(1, i);
            }
            if (!getErrorMessageBytes().isEmpty()) {
                fieldsSize += GeneratedMessageV3.computeStringSize(2, this.errorMessage_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SendAppLogWithSignInStatusResp)) {
                return super.equals(obj);
            }
            SendAppLogWithSignInStatusResp other = (SendAppLogWithSignInStatusResp) obj;
            if (getErrorCode() != other.getErrorCode() || !getErrorMessage().equals(other.getErrorMessage()) || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getErrorCode()) * 37) + 2) * 53) + getErrorMessage().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static SendAppLogWithSignInStatusResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendAppLogWithSignInStatusResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendAppLogWithSignInStatusResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SendAppLogWithSignInStatusResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusResp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SendAppLogWithSignInStatusResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusResp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SendAppLogWithSignInStatusResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SendAppLogWithSignInStatusResp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SendAppLogWithSignInStatusResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SendAppLogWithSignInStatusResp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SendAppLogWithSignInStatusRespOrBuilder {
            private int errorCode_;
            private Object errorMessage_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MonitorRpc.internal_static_SendAppLogWithSignInStatusResp_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MonitorRpc.internal_static_SendAppLogWithSignInStatusResp_fieldAccessorTable.ensureFieldAccessorsInitialized(SendAppLogWithSignInStatusResp.class, Builder.class);
            }

            private Builder() {
                this.errorMessage_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.errorMessage_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.errorCode_ = 0;
                this.errorMessage_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MonitorRpc.internal_static_SendAppLogWithSignInStatusResp_descriptor;
            }

            public SendAppLogWithSignInStatusResp getDefaultInstanceForType() {
                return SendAppLogWithSignInStatusResp.getDefaultInstance();
            }

            public SendAppLogWithSignInStatusResp build() {
                SendAppLogWithSignInStatusResp result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            public SendAppLogWithSignInStatusResp buildPartial() {
                SendAppLogWithSignInStatusResp result = new SendAppLogWithSignInStatusResp((GeneratedMessageV3.Builder) this);
                result.errorCode_ = this.errorCode_;
                result.errorMessage_ = this.errorMessage_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SendAppLogWithSignInStatusResp) {
                    return mergeFrom((SendAppLogWithSignInStatusResp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SendAppLogWithSignInStatusResp other) {
                if (other == SendAppLogWithSignInStatusResp.getDefaultInstance()) {
                    return this;
                }
                if (other.getErrorCode() != 0) {
                    setErrorCode(other.getErrorCode());
                }
                if (!other.getErrorMessage().isEmpty()) {
                    this.errorMessage_ = other.errorMessage_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SendAppLogWithSignInStatusResp parsedMessage = null;
                try {
                    try {
                        SendAppLogWithSignInStatusResp parsed = (SendAppLogWithSignInStatusResp) SendAppLogWithSignInStatusResp.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (SendAppLogWithSignInStatusResp) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (!(parsedMessage == null)) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            public int getErrorCode() {
                return this.errorCode_;
            }

            public Builder setErrorCode(int value) {
                this.errorCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearErrorCode() {
                this.errorCode_ = 0;
                onChanged();
                return this;
            }

            public String getErrorMessage() {
                Object ref = this.errorMessage_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.errorMessage_ = s;
                return s;
            }

            public ByteString getErrorMessageBytes() {
                Object ref = this.errorMessage_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.errorMessage_ = b;
                return b;
            }

            public Builder setErrorMessage(String value) {
                if (value != null) {
                    this.errorMessage_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearErrorMessage() {
                this.errorMessage_ = SendAppLogWithSignInStatusResp.getDefaultInstance().getErrorMessage();
                onChanged();
                return this;
            }

            public Builder setErrorMessageBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.errorMessage_ = value;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static SendAppLogWithSignInStatusResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SendAppLogWithSignInStatusResp> parser() {
            return PARSER;
        }

        public Parser<SendAppLogWithSignInStatusResp> getParserForType() {
            return PARSER;
        }

        public SendAppLogWithSignInStatusResp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface SendAppLogWithSignInStatusRespOrBuilder extends MessageOrBuilder {
        int getErrorCode();

        String getErrorMessage();

        ByteString getErrorMessageBytes();
    }
}

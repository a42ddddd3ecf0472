/*
 * Holds one chat message's identity, routing, state and content, and flattens it into an Android
 * Parcel and back. Equality and hashing use only the pair dialogId and localId. When localId is
 * still 0, initLocalId or initDialogIdAndLocalId fill it from the wall clock, kept strictly above
 * a process-wide last value. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and copy overwrites this instance field by field from another
 * message. The IMessage accessors getDisplayType and getChannel return the raw fields.
 */
package com.yy.imui.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LMessage implements IMessage, Parcelable {
    // 上一次分配的本地ID，保证 localId 递增
    private static long lastLocalId;
    /**
     * Carried through the Parcel and copy, unlike moreModeState, which an unparcelled message gets
     * back as NO from the no-arg constructor.
     */
    public boolean isMoreActionMode;
    public MoreMode moreModeState;
    public String filePath;
    public int displayType;
    public long createTime;    // 消息创建时间
    public int readState;      // 消息读取状态
    public int sendState;      // 消息发送状态
    public int receiveState;   // 消息接收状态
    public long localId;     // 本地消息排序标记
    public long dialogId;    // 会话ID
    public long destId;      // 消息目标ID
    public Object mediaObject;
    public boolean selected;
    public boolean isResend;
    public SendImageBuffer imageBuffer;
    /**
     * Not written to the Parcel, so an unparcelled message gets the constructor's empty list; copy
     * shares the same list object rather than duplicating it.
     */
    public ArrayList<Long> atList;
    /**
     * Boxed so it can stay null until setId is called; it is neither parcelled nor copied, and
     * plays no part in equals or hashCode.
     */
    private Long id;
    public long associateId;      // 消息之间的关联ID
    public long msgId;            // 消息ID
    public byte msgStatus;
    public long srcId;      // 消息发送者ID
    public boolean isOut; //此条消息是否发送出去的
    public byte senderCategory;   // 消息发送者类型
    public byte msgCategory; //消息分类
    public String msgPreContent; //消息内容
    public String msgPostContent;
    public boolean mediaFlag; //是否为媒体消息
    public boolean uploadFlag; //媒体是否需要上传
    public int mediaConstructor; //媒体类型constructor
    public String mediaAttribute;   // 媒体属性
    public long msgSendTime;  //消息发送时间
    public boolean burnAfterReadingFlag; //阅后即焚标识
    public boolean atFlag; //at
    public boolean replyFlag;     // 回复标识
    public boolean referenceFlag; // 是否是引用消息
    public long msgIdReferenced;  // 引用消息ID
    /**
     * Private and reached only through its getter and setter; it is parcelled as a string right
     * after msgIdReferenced, separately from the parcelable referenceMsg.
     */
    private String referenceMsgJson;    // 引用消息
    public boolean isRecordEncrypt;  // 录音是否是加密状态
    /**
     * Written with writeParcelable and read back with ReferenceDialogMessage's class loader; copy
     * shares the same object instead of cloning it.
     */
    public ReferenceDialogMessage referenceMsg;
    public boolean mRecallFlag;
    public boolean undisposedFlag; // 未处理的状态
    public boolean otherReceiveFlag;
    public boolean otherReadFlag;
    public boolean decryptFailFlag;  // 是否解密失败
    public boolean isForward;  // 是否是转发的消息
    public long associateDialogId;
    public String msgSendTimeDate;
    public String statusDetailJson;
    public long burnAfterReadingTime;
    public long msgReadingTime;
    public int textWidth;
    public int textHeight;
    public int channel; //消息channel
    public String roomId;//房间id
    public String roleId;// 角色id
    public String roleInfo;// 角色信息
    public boolean isFromCollection;

    /**
     * Per-message selection state; it is not parcelled, and the no-arg constructor starts it at
     * NO.
     */
    public enum MoreMode {
        NO,
        NORMAL,
        SELECTED,
        BAN
    }

    /**
     * Lets Parcel rebuild messages; createFromParcel delegates to the Parcel constructor, so that
     * constructor's read order is the only decoding logic.
     */
    public static final Creator<LMessage> CREATOR = new Creator<LMessage>() {
        @Override
        public LMessage createFromParcel(Parcel source) {

            return new LMessage(source);
        }

        @Override
        public LMessage[] newArray(int size) {
            return new LMessage[size];
        }
    };

    /**
     * Defaults for every construction path, since the Parcel constructor calls this() first;
     * displayType starts at -1 rather than 0, and atList is a non-null list with initial capacity
     * 1.
     */
    public LMessage (){
        undisposedFlag = false;
        decryptFailFlag = false;
        createTime = 0;
        displayType = -1;
        atList = new ArrayList<>(1);
        isMoreActionMode = false;
        moreModeState = MoreMode.NO;
    }

    // 消息拷贝
    public void copy(LMessage message) {
        // Overwrites this message with the other's values; reference fields such as atList,
        // referenceMsg and moreModeState end up shared, not duplicated. Fields it does not assign,
        // including id, isFromCollection, mediaObject, imageBuffer, selected and isResend, keep
        // this instance's own values.
        this.dialogId = message.dialogId;
        this.associateId = message.associateId;
        this.readState = message.readState;
        this.sendState = message.sendState;
        this.receiveState = message.receiveState;
        this.undisposedFlag = message.undisposedFlag;
        this.decryptFailFlag = message.decryptFailFlag;
        this.msgId = message.msgId;
        this.localId = message.localId;
        this.msgStatus = message.msgStatus;
        this.srcId = message.srcId;
        this.destId = message.destId;
        this.isOut = message.isOut;
        this.senderCategory = message.senderCategory;
        this.msgCategory = message.msgCategory;
        this.msgPreContent = message.msgPreContent;
        this.msgPostContent = message.msgPostContent;
        this.mediaFlag = message.mediaFlag;
        this.uploadFlag = message.uploadFlag;
        this.mediaConstructor = message.mediaConstructor;
        this.mediaAttribute = message.mediaAttribute;
        this.msgSendTime = message.msgSendTime;
        this.burnAfterReadingFlag = message.burnAfterReadingFlag;
        this.atFlag = message.atFlag;
        this.replyFlag = message.replyFlag;
        this.referenceFlag = message.referenceFlag;
        this.msgIdReferenced = message.msgIdReferenced;
        this.referenceMsgJson = message.referenceMsgJson;
        this.isRecordEncrypt = message.isRecordEncrypt;
        this.atList = message.atList;
        this.isMoreActionMode = message.isMoreActionMode;
        this.moreModeState = message.moreModeState;
        this.filePath = message.filePath;
        this.isForward = message.isForward;
        this.associateDialogId = message.associateDialogId;
        this.referenceMsg = message.referenceMsg;
        this.mRecallFlag = message.mRecallFlag;
        this.createTime = message.createTime;
        this.displayType = message.displayType;
        this.msgSendTimeDate = message.msgSendTimeDate;
        this.channel = message.channel;
        this.roomId = message.roomId;
        this.roleId = message.roleId;
        this.roleInfo = message.roleInfo;
        this.reserve1 = message.reserve1;
        this.reserve2 = message.reserve2;
        this.reserveId1 = message.reserveId1;
        this.reserveId2 = message.reserveId2;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added, removed or
     * reordered there must change here at the same position, or every later read is misaligned.
     * Booleans come back from single bytes, where any nonzero byte means true.
     */
    public LMessage(Parcel in) {
        // Runs the no-arg constructor first, so fields absent from the parcel, like atList and
        // moreModeState, get their defaults instead of null.
        this();
        dialogId = in.readLong();
        associateId = in.readLong();
        readState = in.readInt();
        sendState = in.readInt();
        receiveState = in.readInt();
        undisposedFlag = in.readByte() != 0;
        decryptFailFlag = in.readByte() != 0; //是否是解析消息体的时候解密算法失败
        msgId = in.readLong(); //服务端消息ID
        localId = in.readLong(); //本地表消息排序
        msgStatus = in.readByte();
        srcId = in.readLong(); //消息发送者ID
        destId = in.readLong(); //消息接受者ID
        isOut = in.readByte() != 0; //是否是发出去的消息
        senderCategory = in.readByte(); //消息的发送者身份，（群身份区分）
        msgCategory = in.readByte(); //消息类型
        msgPreContent = in.readString(); //消息内容
        msgPostContent = in.readString();
        mediaFlag = in.readByte() != 0; //是否是附件消息
        uploadFlag = in.readByte() != 0; //是否附件没有上传
        mediaConstructor = in.readInt(); //附件信息的子业务类型
        mediaAttribute = in.readString(); //解析的附件内容子json

        msgSendTime = in.readLong(); //消息发送时间
        burnAfterReadingFlag = in.readByte() != 0; //阅后即焚
        atFlag = in.readByte() != 0; //@
        replyFlag = in.readByte() != 0; //回复
        referenceFlag = in.readByte() != 0; //引用回复
        msgIdReferenced = in.readLong();    // 引用消息ID
        referenceMsgJson = in.readString();    // 引用消息
        isRecordEncrypt = in.readByte() != 0; //录音是否是加密状态
        isMoreActionMode = in.readByte() != 0;
        filePath = in.readString();
        isForward = in.readByte() != 0;
        associateDialogId = in.readLong();
        createTime = in.readLong();
        displayType = in.readInt();
        // Yields null when a null referenceMsg was written, since writeParcelable records the null
        // case.
        referenceMsg = in.readParcelable(ReferenceDialogMessage.class.getClassLoader());
        isFromCollection = in.readByte() != 0;//是否是从收藏中复制过来的消息
        msgSendTimeDate = in.readString();
        this.channel = in.readInt();
        this.roomId = in.readString();
        this.roleId = in.readString();
        this.roleInfo = in.readString();
        this.reserve1 = in.readString();
        this.reserve2 = in.readString();
        this.reserveId1 = in.readLong();
        this.reserveId2 = in.readLong();
    }
    /**
     * Extension slots declared after the constructors, but parcelled and copied like the rest as
     * the last four entries of the Parcel layout.
     */
    public String reserve1;//预留字段1 format: String，用于扩展
    public String reserve2;//预留字段2 format: String，用于扩展
    public long reserveId1;//预留字段3
    public long reserveId2;//预留字段4

    public void setMediaFlag(boolean mediaFlag) {
        this.mediaFlag = mediaFlag;
    }

    public void setMediaAttribute(String mediaAttribute) {
        this.mediaAttribute = mediaAttribute;
    }

    public String getReferenceMsgJson() {
        return referenceMsgJson;
    }

    public void setReferenceMsgJson(String referenceMsgJson) {
        this.referenceMsgJson = referenceMsgJson;
    }

    public boolean getMediaFlag() {
        return mediaFlag;
    }

    public boolean getUploadFlag() {
        return uploadFlag;
    }

    public int getMediaConstructor() {
        return mediaConstructor;
    }

    public String getMediaAttribute() {

        return mediaAttribute;
    }

    public void setDecryptFailFlag(boolean decryptFailFlag) {
        this.decryptFailFlag = decryptFailFlag;
    }

    public boolean getDecryptFailFlag() {

        return decryptFailFlag;
    }

    public boolean getReplyFlag() {
        return replyFlag;
    }

    public boolean getReferenceFlag() {
        return referenceFlag;
    }

    public void setReferenceFlag(boolean referenceFlag) {
        this.referenceFlag = referenceFlag;
    }

    public void setReplyFlag(boolean replyFlag) {
        this.replyFlag = replyFlag;
    }

    public long getMsgIdReferenced() {
        return msgIdReferenced;
    }

    public void setMsgIdReferenced(long msgIdReferenced) {
        this.msgIdReferenced = msgIdReferenced;
    }

    public boolean getAtFlag() {
        return atFlag;
    }

    public boolean getUndisposedFlag() {
        return undisposedFlag;
    }

    public long getDialogId() {
        return dialogId;
    }

    public long getAssociateId() {
        return associateId;
    }

    public int getReadState() {
        return readState;
    }

    public int getSendState() {
        return sendState;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public long getMsgId() {
        return msgId;
    }

    public long getLocalId() {
        return localId;
    }

    public byte getMsgStatus() {
        return msgStatus;
    }

    /**
     * The Uin-named getters and setters are the accessors for srcId and destId.
     */
    public long getSrcUin() {
        return srcId;
    }

    public long getDestUin() {
        return destId;
    }

    public boolean getIsOut() {
        return isOut;
    }

    public byte getSenderCategory() {
        return senderCategory;
    }

    public byte getMsgCategory() {
        return msgCategory;
    }

    public String getMsgPreContent() {
        return msgPreContent;
    }

    public String getMsgPostContent() {
        return msgPostContent;
    }

    public long getMsgSendTime() {
        return msgSendTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setAssociateId(long associateId) {
        this.associateId = associateId;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public void setUndisposedFlag(boolean undisposedFlag) {
        this.undisposedFlag = undisposedFlag;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setMsgStatus(byte msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setSrcUin(long srcUin) {
        this.srcId = srcUin;
    }

    public void setDestUin(long destUin) {
        this.destId = destUin;
    }

    public void setIsOut(boolean isOut) {
        this.isOut = isOut;
    }

    public void setSenderCategory(byte senderCategory) {
        this.senderCategory = senderCategory;
    }

    public void setMsgCategory(byte msgCategory) {
        this.msgCategory = msgCategory;
    }

    public void setMsgPreContent(String msgPreContent) {
        this.msgPreContent = msgPreContent;
    }

    public void setMsgPostContent(String msgPostContent) {
        this.msgPostContent = msgPostContent;
    }

    public void setUploadFlag(boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public void setMediaConstructor(int mediaConstructor) {
        this.mediaConstructor = mediaConstructor;
    }

    public void setMsgSendTime(long msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    public void setAtFlag(boolean atFlag) {
        this.atFlag = atFlag;
    }

    public void setBurnAfterReadingFlag(boolean burnAfterReadingFlag) {
        this.burnAfterReadingFlag = burnAfterReadingFlag;
    }

    public boolean getBurnAfterReadingFlag() {
        return burnAfterReadingFlag;
    }

    public boolean getIsRecordEncrypt() {
        return isRecordEncrypt;
    }

    public void setIsRecordEncrypt(boolean recordEncryptType) {
        this.isRecordEncrypt = recordEncryptType;
    }

    /**
     * Assigns a localId only while it is still 0, taking the current millisecond time but never a
     * value at or below lastLocalId. Example: with lastLocalId 1000 and a clock reading of 1000 or
     * 998, localId becomes 1001; with 1500 it becomes 1500. An already set localId is left alone
     * and does not move lastLocalId.
     */
    public void initLocalId() {
        if (localId == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis <= lastLocalId) {
                currentTimeMillis = lastLocalId + 1;
            }
            lastLocalId = currentTimeMillis;
            localId = currentTimeMillis;
        }
    }

    /**
     * Picks the dialog from direction: an outgoing message belongs to destId's dialog, an incoming
     * one to srcId's, and an incoming message's localId is replaced by its msgId. Only if localId
     * is still 0 afterwards, for example incoming with msgId 0, does it get the same clock-based
     * value initLocalId would give. Example: incoming with srcId 42 and msgId 9 ends with dialogId
     * 42 and localId 9.
     */
    public void initDialogIdAndLocalId() {
        if (isOut) {
            dialogId = destId;
        } else {
            dialogId = srcId;
            // Replaces any existing localId, even a nonzero one.
            localId = msgId;
        }
        if (localId == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis <= lastLocalId) {
                currentTimeMillis = lastLocalId + 1;
            }
            lastLocalId = currentTimeMillis;
            localId = currentTimeMillis;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dialogId);
        dest.writeLong(associateId);
        dest.writeInt(readState);
        dest.writeInt(sendState);
        dest.writeInt(receiveState);
        dest.writeByte((byte) (undisposedFlag ? 1 : 0));
        dest.writeByte((byte) (decryptFailFlag ? 1 : 0)); //是否是解析消息体的时候解密算法失败
        dest.writeLong(msgId); //服务端消息ID
        dest.writeLong(localId); //本地表消息排序
        dest.writeByte(msgStatus);
        dest.writeLong(srcId); //消息发送者ID
        dest.writeLong(destId); //消息接受者ID
        dest.writeByte((byte) (isOut ? 1 : 0)); //是否是发出去的消息
        dest.writeByte(senderCategory); //消息的发送者身份，（群身份区分）
        dest.writeByte(msgCategory); //消息类型
        dest.writeString(msgPreContent); //消息内容
        dest.writeString(msgPostContent);
        dest.writeByte((byte) (mediaFlag ? 1 : 0)); //是否是附件消息
        dest.writeByte((byte) (uploadFlag ? 1 : 0)); //是否附件没有上传
        dest.writeInt(mediaConstructor); //附件信息的子业务类型
        dest.writeString(mediaAttribute); //解析的附件内容子json
        dest.writeLong(msgSendTime); //消息发送时间
        dest.writeByte((byte) (burnAfterReadingFlag ? 1 : 0));
        dest.writeByte((byte) (atFlag ? 1 : 0));
        dest.writeByte((byte) (replyFlag ? 1 : 0));
        dest.writeByte((byte) (referenceFlag ? 1 : 0));
        dest.writeLong(msgIdReferenced);
        dest.writeString(referenceMsgJson);
        dest.writeByte((byte) (isRecordEncrypt ? 1 : 0));
        dest.writeByte((byte) (isMoreActionMode ? 1 : 0));
        dest.writeString(filePath);
        dest.writeByte((byte) (isForward ? 1 : 0));
        dest.writeLong(associateDialogId);
        dest.writeLong(createTime);
        dest.writeInt(displayType);
        dest.writeParcelable(referenceMsg, flags);
        dest.writeByte((byte) (isFromCollection ? 1 : 0));
        dest.writeString(msgSendTimeDate);
        dest.writeInt(channel);
        dest.writeString(roomId);
        dest.writeString(roleId);
        dest.writeString(roleInfo);
        dest.writeString(reserve1);
        dest.writeString(reserve2);
        dest.writeLong(reserveId1);
        dest.writeLong(reserveId2);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof LMessage) {
            LMessage message = (LMessage) obj;
            return message.dialogId == dialogId && message.localId == localId;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals uses, folding each long to an int by XOR of its
        // halves. Example: dialogId 5 and localId 7 give 31*5+7 = 162.
        int result = (int) (dialogId ^ (dialogId >>> 32));
        return 31 * result + (int) (localId ^ (localId >>> 32));
    }

    @Override
    public String toString() {
        // id is boxed and prints as null while unset; roleInfo, isFromCollection and the reserve
        // fields are not included.
        return "LMessage{" +
                "id=" + id +
                ", dialogId=" + dialogId +
                ", associateId=" + associateId +
                ", readState=" + readState +
                ", sendState=" + sendState +
                ", receiveState=" + receiveState +
                ", undisposedFlag=" + undisposedFlag +
                ", decryptFailFlag=" + decryptFailFlag +
                ", msgId=" + msgId +
                ", localId=" + localId +
                ", msgStatus=" + msgStatus +
                ", srcId=" + srcId +
                ", destId=" + destId +
                ", isOut=" + isOut +
                ", senderCategory=" + senderCategory +
                ", msgCategory=" + msgCategory +
                ", msgPreContent='" + msgPreContent + '\'' +
                ", msgPostContent='" + msgPostContent + '\'' +
                ", mediaFlag=" + mediaFlag +
                ", uploadFlag=" + uploadFlag +
                ", mediaConstructor=" + mediaConstructor +
                ", mediaAttribute='" + mediaAttribute + '\'' +
                ", msgSendTime=" + msgSendTime +
                ", burnAfterReadingFlag=" + burnAfterReadingFlag +
                ", atFlag=" + atFlag +
                ", replyFlag=" + replyFlag +
                ", referenceFlag=" + referenceFlag +
                ", msgIdReferenced=" + msgIdReferenced +
                ", referenceMsgJson='" + referenceMsgJson + '\'' +
                ", isRecordEncrypt=" + isRecordEncrypt +
                ", atList=" + atList +
                ", isMoreActionMode=" + isMoreActionMode +
                ", moreModeState=" + moreModeState +
                ", filePath='" + filePath + '\'' +
                ", isForward=" + isForward +
                ", associateDialogId=" + associateDialogId +
                ", referenceMsg=" + referenceMsg +
                ", createTime=" + createTime +
                ", msgSendTimeDate=" + msgSendTimeDate +
                ", displayType=" + displayType +
                ", mRecallFlag=" + mRecallFlag +
                ", imageBuffer=" + imageBuffer +
                ", channel=" + channel +
                ", roomId=" + roomId +
                ", roleId=" + roleId +
                '}';
    }

    public String getMsgSendTimeDate() {
        return msgSendTimeDate;
    }

    public void setMsgSendTimeDate(String msgSendTimeDate) {
        this.msgSendTimeDate = msgSendTimeDate;
    }

    /**
     * displayType reads -1 until something sets it, because of the no-arg constructor's default.
     */
    @Override
    public int getDisplayType() {
        return displayType;
    }

    @Override
    public int getChannel() {
        return channel;
    }

}

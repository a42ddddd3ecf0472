/*
 * Holds one chat dialog's state: identity and key version, title and avatars, group flags, AES key
 * material, a preview of the top message, draft input, mute, sticky and block flags, unread count
 * and message lifetime settings. Most fields are public and also exposed through plain getters and
 * setters, while the methods marked @Override fill in the com.yy.imm.bean.LDialog interface. Two
 * dialogs are equal exactly when their dialogId matches. The group message sequence offset is the
 * one value whose setter filters input; it and two other fields are volatile, so a write on one
 * thread is visible to reads on others.
 */
package com.yy.imui.message.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import android.text.style.ImageSpan;

/**
 * The interface is named with its full package, so inside this class the simple name LDialog
 * always means this class itself.
 */
public class LDialog implements com.yy.imm.bean.LDialog {
    /**
     * Boxed Long, so unlike the primitive ids it may be null; it is private, reached only through
     * getId and setId, and plays no part in equals.
     */
    private Long id;

    /**
     * The only key for equals and hashCode; changing it on an instance already stored in a HashSet
     * or HashMap leaves that entry filed under the old hash.
     */
    public long dialogId;

    public long dialogKeyVersion;

    public String dialogTitle;

    public String smallAvatarUrl;

    public int totalMemberNumber;

    public boolean groupFlag;

    public int discussionFlag;

    public boolean kickFlag = false;

    /**
     * Read and written through the interface methods getSharingGroupFlag and setSharingGroupFlag,
     * which touch this field directly.
     */
    public boolean sharingGroupFlag = false;

    public String originalAvatarUrl;

    public boolean takeScreenshotFlag;

    public String reserve1;

    public String reserve2;

    public long reserveId1;

    public long reserveId2;

    public String roomId;

    /**
     * Held as a plain string, as is aesIV; nothing in this class decodes, checks or uses either
     * value.
     */
    public String aesKey;

    public String aesIV;

    public String backgroundImage;

    //群消息seq偏移量，预设成0，只会增大，传入0时重置
    private volatile long groupMsgSeqOffset = 0;

    /**
     * Volatile like groupMsgSeqOffset, but its setter has no filter: any value, smaller or zero,
     * replaces the current one.
     */
    private volatile long gettingGroupMsgSeqOffset = 0;

    public long lastMsgSeqNo;

    //最后一次获取新消息的时间
    public volatile long lastGetNewMsgTime;

    public int unreadCount;

    public long lastPokeTime;

    public boolean topMessageIsOut = false;

    public int topMessageMediaConstructor;

    public String topMessagePostContent;

    public String topMessagePreContent;

    public String topMessageSrcName;

    public long topMessageSendTime;

    public boolean topMessageMediaFlag = false;

    public String draftText;

    /**
     * Excluded from fastjson serialization by the annotation, as are the next two fields, so none
     * of the three appear in this object's JSON output and a copy rebuilt from that output leaves
     * them null.
     */
    @JSONField(serialize = false)
    public Set<Long> draftAtContactUinList;

    @JSONField(serialize = false)
    public CharSequence draftAtText;

    /**
     * Keyed by contact id, each key holding a list of ImageSpan objects; it has no initial value,
     * so it is null until assigned.
     */
    @JSONField(serialize = false)
    public HashMap<Long, List<ImageSpan>> drafAtContactMap;

    public boolean muteFlag;

    public boolean stickyFlag;

    public boolean blockFlag;

    public boolean chatFlag;

    public boolean burnAfterReadingFlag;

    public boolean isRecordEncrypt;

    public long burnAfterReadingTime;

    public long topMessageSrcUin;

    public long topMsgLocalId;

    public String inputTip;

    public byte referenceFlag;

    public boolean msgLifetimeFlag = false;

    public long msgLifetime = 0;

    public long lastClearTime = 0;

    public int topMsgStatus;

    public String qrCodeUrl;

    public int deleteFlag;

    /**
     * Starts as an empty list rather than null, so callers can add to it without a null check; it
     * has no getter or setter.
     */
    public List<String> groupMemberSmallAvatarUrlList = new ArrayList<String>();

    public byte getReferenceFlag() {
        return referenceFlag;
    }

    @Override
    public long getDialogId() {
        return dialogId;
    }


    /**
     * Not one of the interface overrides; it changes the equality key, so see the note on the
     * dialogId field.
     */
    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    @Override
    public void setLastGetNewMsgTime(long lastGetNewMsgTime) {
        this.lastGetNewMsgTime = lastGetNewMsgTime;
    }

    @Override
    public long getLastGetNewMsgTime() {
        return lastGetNewMsgTime;
    }

    /**
     * Returns the last stored value as is; unlike getGroupMsgSeqOffset, the stored value may have
     * gone down.
     */
    @Override
    public long getGettingGroupMsgSeqOffset() {
        return gettingGroupMsgSeqOffset;
    }

    @Override
    public void setGettingGroupMsgSeqOffset(long gettingGroupMsgSeqOffset) {
        this.gettingGroupMsgSeqOffset = gettingGroupMsgSeqOffset;
    }

    @Override
    public long getGroupMsgSeqOffset() {
        return groupMsgSeqOffset;
    }

    /**
     * Accepts a value only if it is larger than the current offset or is exactly 0, which resets
     * it. Starting from 0: passing 5 stores 5, then 3 is dropped because 5 < 3 is false, then 8
     * stores 8, then 0 resets to 0. A negative value is never stored, since the stored value
     * starts at 0 and a negative one can neither exceed it nor equal 0.
     */
    @Override
    public void setGroupMsgSeqOffset(long groupMsgSeqOffset) {
        if (this.groupMsgSeqOffset < groupMsgSeqOffset ||
                groupMsgSeqOffset == 0) {
            this.groupMsgSeqOffset = groupMsgSeqOffset;
        }
    }

    @Override
    public boolean getSharingGroupFlag() {
        return sharingGroupFlag;
    }

    @Override
    public void setSharingGroupFlag(boolean sharingGroupFlag) {
        this.sharingGroupFlag = sharingGroupFlag;
    }

    /**
     * Matches on dialogId only; instances of another class implementing the same interface are
     * never equal, because the instanceof test names this class, and null yields false through
     * instanceof.
     */
    public boolean equals(Object o) {
        return o instanceof LDialog && ((LDialog) o).dialogId == this.dialogId;
    }

    /**
     * Folds the high 32 bits of dialogId into the low 32, the same result as
     * Long.hashCode(dialogId), so it agrees with equals. Example: for dialogId 0x100000002 the
     * shift gives 1, the XOR gives 0x100000003, and the int cast keeps 3.
     */
    @Override
    public int hashCode() {
        return (int) (dialogId ^ (dialogId >>> 32));
    }

    /**
     * Returns the stored string unchanged; as with getAesKey below, no decoding or validation
     * happens here.
     */
    public String getAesIV() {
        return this.aesIV;
    }

    public String getAesKey() {
        return this.aesKey;
    }

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public boolean getBlockFlag() {
        return this.blockFlag;
    }

    public boolean getBurnAfterReadingFlag() {
        return this.burnAfterReadingFlag;
    }

    public long getBurnAfterReadingTime() {
        return this.burnAfterReadingTime;
    }

    public boolean getChatFlag() {
        return this.chatFlag;
    }

    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through unchanged.
     */
    public int getDeleteFlag() {
        return this.deleteFlag;
    }

    public long getDialogKeyVersion() {
        return this.dialogKeyVersion;
    }

    public String getDialogTitle() {
        return this.dialogTitle;
    }

    public String getDraftText() {
        return this.draftText;
    }

    public boolean getGroupFlag() {
        return this.groupFlag;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsRecordEncrypt() {
        return this.isRecordEncrypt;
    }

    public boolean getKickFlag() {
        return this.kickFlag;
    }

    public long getLastClearTime() {
        return this.lastClearTime;
    }

    public long getLastPokeTime() {
        return this.lastPokeTime;
    }

    /**
     * msgLifetime and msgLifetimeFlag are separate fields, so this getter returns the stored
     * duration whatever the flag says.
     */
    public long getMsgLifetime() {
        return this.msgLifetime;
    }

    public boolean getMsgLifetimeFlag() {
        return this.msgLifetimeFlag;
    }

    public boolean getMuteFlag() {
        return this.muteFlag;
    }

    public String getOriginalAvatarUrl() {
        return this.originalAvatarUrl;
    }

    public String getQrCodeUrl() {
        return this.qrCodeUrl;
    }

    public String getSmallAvatarUrl() {
        return this.smallAvatarUrl;
    }

    public boolean getStickyFlag() {
        return this.stickyFlag;
    }

    public boolean getTakeScreenshotFlag() {
        return this.takeScreenshotFlag;
    }

    /**
     * Each topMessage getter and setter reads or writes one field only; nothing keeps the group
     * consistent, so updating the preview means setting each related field.
     */
    public boolean getTopMessageIsOut() {
        return this.topMessageIsOut;
    }

    public int getTopMessageMediaConstructor() {
        return this.topMessageMediaConstructor;
    }

    public boolean getTopMessageMediaFlag() {
        return this.topMessageMediaFlag;
    }

    public String getTopMessagePostContent() {
        return this.topMessagePostContent;
    }

    public String getTopMessagePreContent() {
        return this.topMessagePreContent;
    }

    public long getTopMessageSendTime() {
        return this.topMessageSendTime;
    }

    public String getTopMessageSrcName() {
        return this.topMessageSrcName;
    }

    public long getTopMessageSrcUin() {
        return this.topMessageSrcUin;
    }

    public long getTopMsgLocalId() {
        return this.topMsgLocalId;
    }

    public int getTopMsgStatus() {
        return this.topMsgStatus;
    }

    public int getTotalMemberNumber() {
        return this.totalMemberNumber;
    }

    /**
     * Returns the stored count; nothing in this class clamps it or keeps it non-negative.
     */
    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setAesIV(String aesIV) {
        this.aesIV = aesIV;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBlockFlag(boolean blockFlag) {
        this.blockFlag = blockFlag;
    }

    public void setBurnAfterReadingFlag(boolean burnAfterReadingFlag) {
        this.burnAfterReadingFlag = burnAfterReadingFlag;
    }

    public void setBurnAfterReadingTime(long burnAfterReadingTime) {
        this.burnAfterReadingTime = burnAfterReadingTime;
    }

    public void setChatFlag(boolean chatFlag) {
        this.chatFlag = chatFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDialogKeyVersion(long dialogKeyVersion) {
        this.dialogKeyVersion = dialogKeyVersion;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public void setGroupFlag(boolean groupFlag) {
        this.groupFlag = groupFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRecordEncrypt(boolean isRecordEncrypt) {
        this.isRecordEncrypt = isRecordEncrypt;
    }

    public void setKickFlag(boolean kickFlag) {
        this.kickFlag = kickFlag;
    }

    /**
     * Stores the value as given; lastClearTime starts at 0 and nothing here compares old and new
     * values.
     */
    public void setLastClearTime(long lastClearTime) {
        this.lastClearTime = lastClearTime;
    }

    public void setLastPokeTime(long lastPokeTime) {
        this.lastPokeTime = lastPokeTime;
    }

    public void setMsgLifetime(long msgLifetime) {
        this.msgLifetime = msgLifetime;
    }

    public void setMsgLifetimeFlag(boolean msgLifetimeFlag) {
        this.msgLifetimeFlag = msgLifetimeFlag;
    }

    public void setMuteFlag(boolean muteFlag) {
        this.muteFlag = muteFlag;
    }

    public void setOriginalAvatarUrl(String originalAvatarUrl) {
        this.originalAvatarUrl = originalAvatarUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Takes a byte to match the field, so the caller must narrow any wider value.
     */
    public void setReferenceFlag(byte referenceFlag) {
        this.referenceFlag = referenceFlag;
    }

    public void setSmallAvatarUrl(String smallAvatarUrl) {
        this.smallAvatarUrl = smallAvatarUrl;
    }

    public void setStickyFlag(boolean stickyFlag) {
        this.stickyFlag = stickyFlag;
    }

    public void setTakeScreenshotFlag(boolean takeScreenshotFlag) {
        this.takeScreenshotFlag = takeScreenshotFlag;
    }

    public void setTopMessageIsOut(boolean topMessageIsOut) {
        this.topMessageIsOut = topMessageIsOut;
    }

    public void setTopMessageMediaConstructor(int topMessageMediaConstructor) {
        this.topMessageMediaConstructor = topMessageMediaConstructor;
    }

    public void setTopMessageMediaFlag(boolean topMessageMediaFlag) {
        this.topMessageMediaFlag = topMessageMediaFlag;
    }

    public void setTopMessagePostContent(String topMessagePostContent) {
        this.topMessagePostContent = topMessagePostContent;
    }

    public void setTopMessagePreContent(String topMessagePreContent) {
        this.topMessagePreContent = topMessagePreContent;
    }

    public void setTopMessageSendTime(long topMessageSendTime) {
        this.topMessageSendTime = topMessageSendTime;
    }

    public void setTopMessageSrcName(String topMessageSrcName) {
        this.topMessageSrcName = topMessageSrcName;
    }

    public void setTopMessageSrcUin(long topMessageSrcUin) {
        this.topMessageSrcUin = topMessageSrcUin;
    }

    public void setTopMsgLocalId(long topMsgLocalId) {
        this.topMsgLocalId = topMsgLocalId;
    }

    public void setTopMsgStatus(int topMsgStatus) {
        this.topMsgStatus = topMsgStatus;
    }

    public void setTotalMemberNumber(int totalMemberNumber) {
        this.totalMemberNumber = totalMemberNumber;
    }

    /**
     * Stores any int, including a negative one, with no check.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

}

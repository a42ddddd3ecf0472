/*
 * Records one file attached to a message: the dialog and local message it belongs to, a category
 * byte, original and small keys, creation time, extension, burn-after-reading flag and encryption
 * key. Fields are public and mirrored by plain getters and setters with no checks, so every value,
 * including null strings, is stored exactly as given.
 */
package com.yy.imui.message.bean;

public class LFile {
    /**
     * Boxed Long, so it may be null, unlike the primitive dialogId and msgLocalId, which default
     * to 0.
     */
    private Long id;

    public long dialogId;

    /**
     * Stored as a byte, so only values from -128 to 127 fit; setCategory takes a byte, so any
     * wider value must be narrowed by the caller.
     */
    public byte category;

    public long msgLocalId;

    public String originalKey;

    public String smallKey;

    public long createTime;

    public String extension;

    public boolean burnAfterReadingFlag;

    public String encryptKey;

public boolean getBurnAfterReadingFlag() {
    return this.burnAfterReadingFlag;
}

public byte getCategory() {
    return this.category;
}

public long getCreateTime() {
    return this.createTime;
}

public long getDialogId() {
    return this.dialogId;
}

public String getEncryptKey() {
    return this.encryptKey;
}

public String getExtension() {
    return this.extension;
}

public Long getId() {
    return this.id;
}

public long getMsgLocalId() {
    return this.msgLocalId;
}

public String getOriginalKey() {
    return this.originalKey;
}

public String getSmallKey() {
    return this.smallKey;
}

public void setBurnAfterReadingFlag(boolean burnAfterReadingFlag) {
    this.burnAfterReadingFlag = burnAfterReadingFlag;
}

public void setCategory(byte category) {
    this.category = category;
}

public void setCreateTime(long createTime) {
    this.createTime = createTime;
}

public void setDialogId(long dialogId) {
    this.dialogId = dialogId;
}

public void setEncryptKey(String encryptKey) {
    this.encryptKey = encryptKey;
}

public void setExtension(String extension) {
    this.extension = extension;
}

public void setId(Long id) {
    this.id = id;
}

public void setMsgLocalId(long msgLocalId) {
    this.msgLocalId = msgLocalId;
}

public void setOriginalKey(String originalKey) {
    this.originalKey = originalKey;
}

public void setSmallKey(String smallKey) {
    this.smallKey = smallKey;
}


}

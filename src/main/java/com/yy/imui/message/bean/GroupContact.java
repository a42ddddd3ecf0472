/*
 * Holds one group's contact entry: its id, title, small avatar, member count and record-encryption
 * flag, with public fields mirrored by plain getters and setters. Two entries are equal when their
 * groupId matches, and the hash is derived from groupId alone, so the pair stays consistent for
 * sets and maps.
 */
package com.yy.imui.message.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupContact {
    /**
     * Boxed and private, so unlike groupId it may be null; it plays no part in equals or hashCode.
     */
    private Long id;

    public long groupId;

    public String groupTitle;

    public String smallAvatarUrl;

    public int totalMemberNumber;

    public boolean isRecordEncrypt;

    private String smallAvatarUrlListJson;

    /**
     * Starts as an empty list rather than null and has no accessor; smallAvatarUrlListJson is a
     * separate string, and nothing here keeps the two in step.
     */
    public List<String> groupMemberSmallAvatarUrlList = new ArrayList<String>();

    public boolean equals(Object object) {
        return object instanceof GroupContact && groupId == ((GroupContact) object).groupId;
    }

    public int hashCode() {
        // Folds the high 32 bits of groupId into the low 32, the same result as Long.hashCode, so
        // equal entries always share a hash.
        return (int) (groupId ^ (groupId >>> 32));
    }

public long getGroupId() {
    return this.groupId;
}

public String getGroupTitle() {
    return this.groupTitle;
}

public Long getId() {
    return this.id;
}

public boolean getIsRecordEncrypt() {
    return this.isRecordEncrypt;
}

public String getSmallAvatarUrl() {
    return this.smallAvatarUrl;
}

public String getSmallAvatarUrlListJson() {
    return this.smallAvatarUrlListJson;
}

public int getTotalMemberNumber() {
    return this.totalMemberNumber;
}

public void setGroupId(long groupId) {
    this.groupId = groupId;
}

public void setGroupTitle(String groupTitle) {
    this.groupTitle = groupTitle;
}

public void setId(Long id) {
    this.id = id;
}

public void setIsRecordEncrypt(boolean isRecordEncrypt) {
    this.isRecordEncrypt = isRecordEncrypt;
}

public void setSmallAvatarUrl(String smallAvatarUrl) {
    this.smallAvatarUrl = smallAvatarUrl;
}

public void setSmallAvatarUrlListJson(String smallAvatarUrlListJson) {
    this.smallAvatarUrlListJson = smallAvatarUrlListJson;
}

public void setTotalMemberNumber(int totalMemberNumber) {
    this.totalMemberNumber = totalMemberNumber;
}


}

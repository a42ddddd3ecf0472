/*
 * Holds a group's detail: a member map, an admin id list, the notice and who posted it, lifetime
 * and clear-time settings, and several flags. Members and admin ids can be filled from JSON
 * strings through the two parse methods, which replace the whole field on success. The membersJson
 * and adminIdListJson strings are stored separately; those parse methods neither read nor write
 * them.
 */
package com.yy.imui.message.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GroupInfo {
    private Long id;

    public long groupId;

    public String roleInfoList;

    public boolean isUntitled;

    /**
     * Defaults to true, unlike the other flags, which start false.
     */
    public boolean memberFlag = true;

    public boolean groupContactFlag;

    public boolean groupAuthFlag;

    public boolean msgLifetimeFlag = false;

    public boolean isRecordEncrypt;

    public long msgLifetime = 0;

    public String notice;

    public long noticePostUin;

    public String noticePostUserAvatar;

    public long noticePostTime;

    public int totalMemberNumber;

    public long lastClearTime = 0;

    /**
     * Keyed by member id; LinkedHashMap keeps entries in insertion order, and it starts empty
     * rather than null.
     */
    public LinkedHashMap<Long, GroupMember> members = new LinkedHashMap<Long, GroupMember>();

    public List<Long> adminIdList = new ArrayList<Long>();

    /**
     * On any parsing failure the exception is logged and members keeps its previous map; on
     * success the old map is replaced, not merged.
     */
    public void parseMemberInfoFromDBJson(String memberInfoJson) {
        try {
            members = JSON.parseObject(memberInfoJson, new TypeReference<LinkedHashMap<Long, GroupMember>>() {
            });
        } catch (Exception e) {
            Log.e("GroupInfo", "LGroupChatDialogDetail - parseMemberInfoFromDBJson error=", e);
        }
    }

    /**
     * Works like the member parser: the TypeReference keeps the element type Long, a failure is
     * logged and leaves adminIdList as it was, and a success replaces the list.
     */
    public void parseAdminIdListFromDBJson(String adminIdListJson) {
        try {
            adminIdList = JSON.parseObject(adminIdListJson, new TypeReference<List<Long>>() {
            });
        } catch (Exception e) {
            Log.e("GroupInfo", "LGroupChatDialogDetail - parseMemberInfoFromDBJson error=", e);
        }
    }

    private String membersJson;

    private String adminIdListJson;

public String getAdminIdListJson() {
    return this.adminIdListJson;
}

public Long getId() {
    return this.id;
}

public String getMembersJson() {
    return this.membersJson;
}

public void setAdminIdList(List<Long> adminIdList) {
    this.adminIdList = adminIdList;
}

public void setAdminIdListJson(String adminIdListJson) {
    this.adminIdListJson = adminIdListJson;
}

public void setId(Long id) {
    this.id = id;
}

public void setMembersJson(String membersJson) {
    this.membersJson = membersJson;
}


}

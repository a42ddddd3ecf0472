package com.yy.imui.message.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Helpers for the local RPC beans: the title an untitled group shows, built from its members.
 */
public final class LocalRPCHelper {

    private LocalRPCHelper() {
    }

    /**
     * The members' names in member order, joined with "、"; a member's group alias wins over its
     * name, and members with neither are left out.
     */
    public static String getFormatDialogTitle(List<GroupMember> members) {
        StringBuilder title = new StringBuilder();
        for (GroupMember member : members) {
            String name = TextUtils.isEmpty(member.memberAlias) ? member.memberName : member.memberAlias;
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (title.length() > 0) {
                title.append("、");
            }
            title.append(name);
        }
        return title.toString();
    }
}

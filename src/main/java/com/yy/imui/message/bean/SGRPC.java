/*
 * Groups small data holders and static converters that copy generated RPC objects from
 * GroupChatRpc and RpcStructure into the app's own bean classes, one field at a time. Each convert
 * method allocates a fresh bean, fills it from the getters and returns it. The dialog message
 * converter also computes a local reading deadline from NettyEndpoint's clock.
 */
package com.yy.imui.message.bean;

import app.endpoint.NettyEndpoint;

import org.telegram.net.GroupChatRpc;
import org.telegram.net.RpcStructure;

public class SGRPC {

    /**
     * Pairs an AES key string with its IV string. toString prints both values in plain text.
     */
    public static class AesKeyAndIV {

        public String aesKey;
        public String aesIV;
        @Override
        public String toString() {
            return "AesKeyAndIV{" +
                    "aesKey='" + aesKey + '\'' +
                    ", aesIV='" + aesIV + '\'' +
                    '}';
        }
    }

    public static class Country {
        public long countryId;
        public String nativeName;
        public String englishName;
        public String langCode;
        @Override
        public String toString() {
            return "Country{" +
                    "countryId=" + countryId +
                    ", nativeName='" + nativeName + '\'' +
                    ", englishName='" + englishName + '\'' +
                    ", langCode='" + langCode + '\'' +
                    '}';
        }
    }

    /**
     * Copies seven member fields into a new GroupMember. member is dereferenced directly, so it
     * must not be null.
     */
    public static GroupMember convert(GroupChatRpc.GroupMember member) {
        GroupMember group = new GroupMember();
        group.memberUid = member.getMemberUid();
        group.memberName = member.getMemberName();
        group.memberAlias = member.getMemberAlias();
        group.memberSmallAvatarUrl = member.getMemberSmallAvatarUrl();
        group.referenceUid = member.getReferenceUid();
        group.joinTime = member.getJoinTime();
        group.admin = member.getAdmin();
        return group;
    }

    /**
     * Copies the same eleven fields that ReferenceDialogMessage parcels. A field added to that
     * bean needs its own line here, or it stays at its default after conversion.
     */
    public static ReferenceDialogMessage convert(RpcStructure.ReferenceDialogMessage message) {
        ReferenceDialogMessage reference = new ReferenceDialogMessage();
        reference.msgId = message.getMsgId();
        reference.srcId = message.getSrcId();
        reference.srcName = message.getSrcName();
        reference.destId = message.getDestId();
        reference.destName = message.getDestName();
        reference.msgPreContent = message.getMsgPreContent();
        reference.msgPostContent = message.getMsgPostContent();
        reference.mediaFlag = message.getMediaFlag();
        reference.mediaConstructor = message.getMediaConstructor();
        reference.mediaAttribute = message.getMediaAttribute();
        reference.msgSendTime = message.getMsgSendTime();
        return reference;
    }

    public static LMessage convertToLMessage(RpcStructure.DialogMessage message) {
        LMessage lm = new LMessage();
        lm.msgId = message.getMsgId();
        lm.localId = message.getLocalId();
        // Status, sender category and message category are narrowed to byte by a cast. Values
        // outside -128..127 wrap, so 200 becomes -56.
        lm.msgStatus = (byte) message.getMsgStatus();
        lm.srcId = message.getSrcId();
        lm.destId = message.getDestId();
        lm.isOut = message.getIsOut();
        lm.senderCategory = (byte) message.getSenderCategory();
        lm.msgCategory = (byte) message.getMsgCategory();
        lm.msgPreContent = message.getMsgPreContent();
        lm.msgPostContent = message.getMsgPostContent();
        lm.mediaFlag = message.getMediaFlag();
        lm.mediaConstructor = message.getMediaConstructor();
        lm.mediaAttribute = message.getMediaAttribute();
        lm.msgSendTime = message.getMsgSendTime();
        lm.burnAfterReadingFlag = message.getBurnAfterReadingFlag();
        lm.atFlag = message.getAtFlag();
        lm.replyFlag = message.getReplyFlag();
        lm.referenceFlag = message.getReferenceFlag();
        lm.msgIdReferenced = message.getMsgIdReferenced();
        lm.burnAfterReadingTime = message.getBurnAfterReadingTime();
        // Must run after burnAfterReadingTime is set, because it reads that field. The burn time
        // is added to NettyEndpoint's current millis with no unit conversion: with a clock of
        // 1,000,000 and a burn time of 30,000, msgReadingTime is 1,030,000.
        lm.msgReadingTime = NettyEndpoint.getInstance().getCurrentTimeMillis() + lm.burnAfterReadingTime;
        lm.roleId = message.getRoleId();
        return lm;
    }
}

/*
 * Groups plain nested data holders for the chat layer: audio playback state, detail records for
 * private and group dialogs, roles, bill participants, users, several notification types, album
 * photos and custom messages. Most hold fields only. The group detail class also builds a fallback
 * title from its members, serializes its member map to a JSON string with fastjson, and rebuilds
 * that map from GroupChatRpc members through SGRPC.convert. Each notification class and AlbumPhoto
 * returns a static constructor tag through getConstructor.
 */
package com.yy.imui.message.bean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.telegram.net.GroupChatRpc;

public class LocalRPC {
    private static final String TAG = "LocalRPC";


    //语音
    public static class LAudio {
        /**
         * Pairs an audio payload with the dialog and message it belongs to, plus a playback
         * progress value; the class has no logic.
         */
        public long dialogId; //会话ID
        public long msgLocalId; //消息标记
        public float progress; //音频播放进度

        public SGMediaObject.Audio audio;
    }


    /**
     * Fields shared by private and group dialog details; the private subclass adds nothing, so it
     * differs only in type.
     */
    public static class LBaseChatDialogDetail {
        public long dialogId;                   // 聊天ID:会话ID
        public String dialogTitle;              // 会话标题
        public boolean muteFlag;                // 免打扰标识(false：未开启；true：已开启)
        public boolean stickFlag;               // 置顶标识(false：未置顶；true：已置顶)
        public long burnAfterReadingTime;       // 阅后即焚时间
        public boolean burnAfterReadingFlag;    // 阅后即焚标识(false：未开启；true：已开启)
        public boolean takeScreenshotFlag;      // 截屏标识(false：未开启；true：已开启)
        public String smallAvatarUrl;           // 头像地址
        public String originalAvatarUrl;//大图标地址
        public boolean blockFlag;               // 黑名单标识(false：未加入；true：已加入)
        public String qrcodeString;             // 二维码字符串
    }

    //单聊需要新加的字段
    public static class LPrivateChatDialogDetail extends LBaseChatDialogDetail {

    }

    //群聊需要新加的字段
    public static class LGroupChatDialogDetail extends LBaseChatDialogDetail {
        /**
         * Starts as an empty list, so callers can add to it without a null check unless it is
         * replaced.
         */
        public List<Long> adminIdList = new ArrayList<>();   // 管理员ID列表
        public long ownerId;                            // 群主ID
        /**
         * Keyed by member uid and kept in insertion order, which is the order
         * parseMemberInfoToList fills it and createGroupTitle passes members on.
         */
        public LinkedHashMap<Long,GroupMember> members = new LinkedHashMap<>();                        // 成员列表
        public long createTime;                         // 创建时间
        public String xlGroupId;                        // 新群ID
        public boolean groupAuthFlag;                   // 进群验证（false-关闭，true-开启）
        public boolean groupContactFlag;                // 群名片（false-关闭，true-开启）
        public boolean groupMemberMutualAddFriendFromGroupFlag;  //是否可以相互加好友
        public int groupMemberLimit;                     //群人数限制
        public int totalMemberNumber;                         //群总人数
        public long qrCodeExpireTime;                   //群二维码过期时间，用于判断二维码是否过期
        public String notice;                           // 群公告
        public long noticePostTime;                     // 公告发布时间
        public long noticePostUin;                // 公告发布者id
        public String noticePostUserAvatar;          //公告发布者的头像
        public boolean isUntitled;                      // 是否无标题
        // robots
        public String robotJson;                       //json保存机器人信息
        // roles
        public String roleInfoList;                    // 该群保存的角色列表
        public long updateRobotTime;                // 群内机器人数据获取时间
        public boolean newComplaintFlag;             // 新的投诉消息提醒
        public boolean msgLifetimeFlag = false;
        public long msgLifetime = 0L;
        public long lastClearTime = 0L;
        public boolean memberFlag = true;

        // 构建群名称
        public void createGroupTitle() {
            // Fills only a missing title: a null or empty dialogTitle is derived from the members
            // in map order, or set to an empty string when there are none; an existing title is
            // never changed.
            if (TextUtils.isEmpty(dialogTitle)) {
                if (this.members != null && !this.members.isEmpty()) {
                    // The helper receives a new list built from the map values rather than the
                    // map's live values view.
                    dialogTitle = LocalRPCHelper.getFormatDialogTitle(new ArrayList<>(this.members.values()));
                } else {
                    this.dialogTitle = "";
                }
            }
        }

        /**
         * 解析群成员列表数据为JSON字符串
         */
        public String parseMemberInfoToDBJson() {
            try {
                // Serializes the whole uid-to-member map with fastjson; any exception is logged
                // and turned into an empty string, so the caller gets "" instead of an exception.
                return JSON.toJSONString(members);
            } catch (Exception e) {
                Log.e(TAG, "LGroupChatDialogDetail - parseMemberInfoToDBJson error=", e);
            }
            return "";
        }

        /**
         * 解析群成员列表数据
         */
        public void parseMemberInfoToList(List<GroupChatRpc.GroupMember> members) {
            // Rebuilds the map from network members: it is cleared, then each member is converted,
            // stamped with this.ownerId and put under its memberUid. Set ownerId before calling; a
            // repeated memberUid keeps the later member at the earlier one's position. An
            // exception is logged and leaves in place whatever members were already put.
            try {

            if (null != this.members) {
                this.members.clear();
            }
            for (int i = 0, size = members.size(); i < size; i++) {
                GroupChatRpc.GroupMember m = members.get(i);
                GroupMember member = SGRPC.convert(m);
                member.ownerId = this.ownerId;
                this.members.put(member.memberUid,member);
            }
            } catch (Exception e) {
                Log.e(TAG, "LGroupChatDialogDetail - parseMemberInfoToList error=", e);
            }
        }
    }

    /**
     * Field-only Serializable record; the group detail's roleInfoList keeps roles as a string
     * rather than as these objects.
     */
    public static class LRole implements Serializable {
        public String roleId;              //角色ID
        public String roleName;            //角色名字
        public String roleType;            //角色关联的文本机器人类型
        public String roleAvatar;          //角色头像
        public String roleIntro;           //角色介绍
        public String roleVoiceType;       //角色音色类型
        public int roleAgentType;          // 智能体类型
        public String currentRoleId;       //当前所选择的角色 ID
    }

    //群账单参与账单人
    public static class LGroupbillParticipator implements Serializable {
        public long userId;         //成员ID
        /**
         * Defaults to an empty string rather than null, so a participant built without an amount
         * still has text.
         */
        public String amount = "";         //金额
        public byte  participateType; //参与类型
    }

    //用户对象
    public static class LUser  implements Serializable{
        public long uin;
        public String name;
        public String alias;
        public String smallAvatarUrl; //小头像地址
    }


    //发送失败提示
    public static class SendFailTipsNotification {
        /**
         * Static tag returned by getConstructor and shared by every instance; across the
         * notification and album classes here the values run from 0x10010001 to 0x10010007 with no
         * repeats.
         */
        public static int constructor = 0x10010004;

        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SendFailTipsNotification");
            sb.append("{");
            sb.append("}");
            return sb.toString();
        }
    }

    public static class NewFriendTips {
        public static int constructor = 0x10010005;

        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("NewFriendTips");
            sb.append("{");
            sb.append("}");
            return sb.toString();
        }
    }


    //未读消息
    public static class UnreadMsgNotification {
        public static int constructor = 0x10010006;
        /**
         * toString prints a fixed label with empty braces and leaves count out.
         */
        public int count;

        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("EncryptNotification");
            sb.append("{");
            sb.append("}");
            return sb.toString();
        }
    }

    public static class StrangerTipsNotification {
        public static int constructor = 0x10010003;

        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BurnAfterReadingToggleNotification");
            sb.append("{");
            sb.append("}");
            return sb.toString();
        }
    }

    public static class BurnAfterReadingToggleNotification {
        public static int constructor = 0x10010002;

        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BurnAfterReadingToggleNotification");
            sb.append("{");
            sb.append("}");
            return sb.toString();
        }
    }

    public static class EncryptNotification {
        public static int constructor = 0x10010001;

        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("EncryptNotification");
            sb.append("{");
            sb.append("}");
            return sb.toString();
        }
    }

    public static class AlbumPhoto {
        /**
         * Holds small and original keys and paths side by side; toString prints none of them.
         */
        public static int constructor = 0x10010007;
        public String smallKey;
        public String originalKey;
        public String smallPath;
        public String originalPath;

        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Album{");
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Meets ChatCustomizeMsg directly from its public fields; content is stored but not exposed
     * through the interface.
     */
    public static class LCustomMsg implements ChatCustomizeMsg {
        public String content;
        public int mediaConstructor;
        public String dialogText;

        @Override
        public String getDialogText() {
            return dialogText;
        }

        @Override
        public int getMediaConstructor() {
            return mediaConstructor;
        }
    }
}

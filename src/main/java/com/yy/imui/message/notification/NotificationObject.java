/*
 * Defines the notification payloads carried inside chat messages: each concrete class is a bean
 * that fastjson fills from a message's JSON, exposes a numeric constructor id that
 * NotificationRegistry maps back to the class, and supplies display text and a display type.
 * VisibleNotify and InvisibleNotify fix the visibility flag, and the invisible branch also fixes
 * an empty text and an Integer.MAX_VALUE display type. Classes that also implement HandleNotify
 * act on receipt through handleNotification. toJSONString and convertMessageToNotification form a
 * round trip: a notification serialized into a message's msgPreContent, with its id in
 * mediaConstructor, is parsed back into the same class.
 */
package com.yy.imui.message.notification;

import android.text.SpannableString;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;

import app.chat4.IMApi;

import app.chat2.ChatUtil;

import java.util.ArrayList;
import java.util.List;

import app.session.AppSession;

public abstract class NotificationObject {

    /**
     * Contract for notifications that can report the group id they relate to.
     */
    public static interface GroupNotify {
        public long getGroupId();
    }

    /**
     * Implemented by RecallNotification and by several classes here; the long argument is used by
     * RecallNotification as the dialog id, while the classes in this file ignore it.
     */
    public static interface HandleNotify {
        public void handleNotification(long uin);
    }

    public static abstract class VisibleNotify extends NotificationObject {
        @Override
        public boolean isVisibleNotify() {
            return true;
        }
    }

    /**
     * Besides hiding the notice, this branch gives every subclass empty text and the largest int
     * as display type, so subclasses only supply fields and a constructor id.
     */
    public static abstract class InvisibleNotify extends NotificationObject {
        @Override
        public int getDisplayType() {
            return Integer.MAX_VALUE;
        }

        @Override
        public String getText() {
            return "";
        }

        @Override
        public boolean isVisibleNotify() {
            return false;
        }
    }

    public abstract int getDisplayType();

    public abstract String getText();

    /**
     * Returns the id that NotificationRegistry uses as the map key for this class, and that
     * RecallNotification writes into a message's mediaConstructor.
     */
    public abstract int getConstructor();

    public abstract boolean isVisibleNotify();

    /**
     * Serializes with fastjson, which reads the public fields and getters, so the JSON holds the
     * same fields that parseNotification later fills back in.
     */
    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    /**
     * Returns the localized "You" string when uid is the current user's, otherwise the nickname
     * wrapped in straight double quotes; for example, uid 42 with current uid 42 gives the "You"
     * resource, and uid 7 with nickname Ann gives "Ann" in quotes.
     */
    public String getOperationName(final long uid, final String srcNickname) {
        // With no signed-in user the self id falls back to 0, so a uid of 0 is then reported as
        // "You".
        final long selfUid = AppSession.currentUser == null ? 0 : AppSession.currentUser.uid;
        return selfUid == uid ? AppUtils.getStringRes(R.string.You) : "\"" + srcNickname + "\"";
    }

    public static interface ClickableCallback {
        void clickItemText(long id, String name);
    }
    /**
     * Builds text with clickable parts; the callback passed to getClickableText receives an id and
     * a name through clickItemText.
     */
    public static interface BaseClickableNotify{
        public SpannableString getClickableText(ClickableCallback o);
        public List<String> getClickableNameList();
        public List<Long> getClickableIdList();
        //额外触发
        public List<Long> getExtraClickableTextId();
        public List<String> getExtraClickableText();
    }

    /**
     * Plain key/value holder with the same shape as ContentMap.
     */
    public static class ValueBean{
        public String key;
        public String value;
    }

    /**
     * 可处理的消息
     */
    public static class RPayTemplateOneNotification extends VisibleNotify implements HandleNotify {
        /**
         * Non-final static, so the registry key is whatever value this field holds when
         * NotificationRegistry is first built.
         */
        public static int constructor = 1879179281;

        /**
         * Key/value rows of the payment template, filled by fastjson from the JSON list.
         */
        public List<NotificationObject.ContentMap> content;
        public long tradeId;//交易单号
        public int tradeType;//交易类型
        public String title;//标题
        public long cashAmount;//金额
        public String amountDesc;//金额描述：-；+
        public long tradeTime;//付款时间
        public long sendTime;//红包发送时间
        public int tradeState;//交易状态
        public long tradeStartTime;//交易发起时间

        /**
         * Ignores uin and resets the pending states in the shared IMApi database.
         */
        @Override
        public void handleNotification(long uin) {
            IMApi.IMApiHolder.instance.db.resetPendingStates();
        }

        public int getConstructor() {
            return constructor;
        }

        @Override
        public int getDisplayType() {
            return 11213;
        }

        @Override
        public String getText() {
            // Display text is the server-supplied title, so a missing title gives null text.
            return title;
        }
    }

    /**
     * One row of RPayTemplateOneNotification.content, filled by fastjson.
     */
    public static class ContentMap {
        public String key;
        public String value;
    }

    public static class SendDepositNotification extends VisibleNotify {
        public static int constructor = 1879179301;

        public long tradeId;//交易单号
        public int tradeType;//交易类型
        public String title;//标题
        public long cashAmount;//金额
        public String amountDesc;//金额描述：-；+
        public long sendTime;//转账发送时间
        public String type;//转账/转账退回
        public String content;//转账内容/退回原因

        @Override
        public int getDisplayType() {
            return 11240;
        }

        @Override
        public String getText() {
            // Text comes straight from title, like the payment template above.
            return title;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class DepositSuccessNotification extends VisibleNotify implements HandleNotify{
        public static int constructor = 805437456;

        public long tradeId;
        public int tradeType;//消息类型
        public long depositAmount;//充值金额
        public long depositSuccessTime;//充值成功时间
        public String transactionChanne;//交易方式，如：微信支付
        public String nickName;//发起收款的用户昵称

        @Override
        public void handleNotification(long uin) {

        }

        public int getConstructor() {
            return constructor;
        }

        @Override
        public int getDisplayType() {
            return 11200;
        }

        @Override
        public String getText() {
            // Text is a fixed localized string and does not depend on the amount, time or channel
            // fields.
            return AppUtils.getStringRes(R.string.DepositSuccessNotification);
        }
        @Override
        public String toString() {
            return "DepositSuccessNotification [tradeId=" + tradeId + ", depositAmount=" + depositAmount + ", depositSuccessTime=" + depositSuccessTime
                    + ", transactionChanne=" + transactionChanne + ", nickName=" + nickName + "]";
        }

        public void setDepositAmount(long depositAmount){
            this.depositAmount = depositAmount;
        }

        public void setDepositSuccessTime(long depositSuccessTime){
            this.depositSuccessTime = depositSuccessTime;
        }

        public void setTransactionChanne(String transactionChanne){
            this.transactionChanne = transactionChanne;
        }

        public void setNickName(String nickName){
            this.nickName = nickName;
        }

        public long getDepositAmount() {
            return depositAmount;
        }

        public long getDepositSuccessTime() {
            return depositSuccessTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTransactionChanne() {
            return transactionChanne;
        }
    }

    public static class AddFriendNotification extends VisibleNotify {
        public static int constructor = 1879179268;

        public String leaveComments;// 留言内容
        public String xianliaoId;
        public String smallAvatarUrl;// 缩略图头像url
        public int newApplyNum; //未处理的好友邀请个数
        public byte contactStatus; // 被邀请人的好友状态
        public long userId; // 新申请好友的Id
        public int templateId; // 模板Id
        public List<String> params = new ArrayList<>();// 模板需要的参数[nickname]

        @Override
        public int getDisplayType() {
            return 10402;
        }

        /**
         * Expects params to hold at least one entry (the nickname); an empty list makes get(0)
         * throw IndexOutOfBoundsException.
         */
        @Override
        public String getText() {
            String string;
            // contactStatus 0x01 picks the "request add you" wording and every other value picks
            // "is added you"; for example params ["Ann"] with status 1 gives “Ann” followed by the
            // request_add_you string.
            if (contactStatus == 0x01) {
               string = "“"+params.get(0) + "”" + AppUtils.getStringRes(R.string.request_add_you);
            } else {
                string = "“"+params.get(0) + "”" + AppUtils.getStringRes(R.string.is_added_you);
            }
            return string;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class RecallPrivateChatMessageNotification extends RecallNotification {
        public static int constructor = 1610678290;

        public long destUin;
        public long msgId;
        public int templateId;
        public List<String> params = new ArrayList<>();

        @Override
        public String getText() {
            // Passes the display name for destUin as an extra argument after the template id and
            // params, unlike the group variant.
            return AppSession.formatTemplate(templateId, params, ChatUtil.getDisplayName(0, destUin, true));
        }

        @Override
        public String toString() {
            return "RecallPrivateChatMessageNotification [destUin=" + destUin + ", msgId=" + msgId + ", templateId=" + templateId
                    + ", params=" + params + "]";
        }

        public int getConstructor() {
            return constructor;
        }

        public long getDestUin() {
            return destUin;
        }

        public long getMsgId() {
            return msgId;
        }

        public List<String> getParams() {
            return params;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setDestUin(long destUin) {
            this.destUin = destUin;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        /**
         * RecallNotification.getText would format this null, but getText is overridden above, so
         * it is not used there.
         */
        @Override
        public String getOperatorName() {
            return null;
        }
    }

    public static class RecallGroupChatMessageNotification extends RecallNotification {
        public static int constructor = 1610743841;

        public long groupId;
        public long msgId;
        public int templateId;
        public List<String> params = new ArrayList<>();

        @Override
        public String getText() {
            // Formats only from the template id and params, without a display name for a peer.
            return AppSession.formatTemplate(templateId, params);
        }

        /**
         * Returned empty; getText is overridden in this class, so the base recall wording is not
         * built from it.
         */
        @Override
        public String getOperatorName() {
            return "";
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public int getConstructor() {
            return constructor;
        }

        public long getGroupId() {
            return groupId;
        }

        public long getMsgId() {
            return msgId;
        }

        public List<String> getParams() {
            return params;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        @Override
        public String toString() {
            return "RecallGroupChatMessageNotification [groupId=" + groupId + ", msgId=" + msgId + ", templateId=" + templateId
                    + ", params=" + params + "]";
        }
    }

    public static class UpdateAliYunOSSConfigNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1879179271;

        public String accessKeyId;
        public String accessKeySecret;
        public String bucketName_msg;
        public String bucketName_user;
        public String endpoint;

        /**
         * Changes the static id shared by all instances and returned by getConstructor.
         */
        public static void setConstructor(int constructor) {
            UpdateAliYunOSSConfigNotification.constructor = constructor;
        }

        @Override
        public void handleNotification(long uin) {

        }

        public int getConstructor() {
            return constructor;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getBucketName_msg() {
            return bucketName_msg;
        }

        public String getBucketName_user() {
            return bucketName_user;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setBucketName_msg(String bucketName_msg) {
            this.bucketName_msg = bucketName_msg;
        }

        public void setBucketName_user(String bucketName_user) {
            this.bucketName_user = bucketName_user;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

    }


    /**
     * Reads the two fields that RecallNotification.handleNotification writes, mediaConstructor and
     * msgPreContent; returns null when the constructor id is unregistered or the JSON cannot be
     * parsed.
     */
    public static NotificationObject convertMessageToNotification(LMessage message) {
        return NotificationRegistry.getInstance().parseNotification(message.mediaConstructor, message.msgPreContent);
    }
}

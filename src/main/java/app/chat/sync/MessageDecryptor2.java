/*
 * Fills a message's associateId from its deserialized media content, reading the id field that
 * matches the media type. Group bills, transfers, red packets and three golden bean kinds each
 * have their own id field, and red packet ids are also added to the dialog record. Any exception
 * in this work marks the message with decryptFailFlag and logs its details. The key and IV appear
 * in that log only as null or masked, and the log line is also added to the record's
 * exceptionList.
 */
package app.chat.sync;

import com.yy.comm.utils.LogUtils;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;

import log.LogManager;

public final class MessageDecryptor2 {

    /**
     * Clears undisposedFlag before the try, so it ends up false even when the later steps fail.
     */
    public static void resolveAssociateId(
            LMessage msg, String aes, String iv, GetMsgRecord.DialogRecord dialogRecord) {
        msg.undisposedFlag = false;
        try {
            msg.msgPreContent = msg.msgPreContent;
            msg.msgPostContent = msg.msgPostContent;
            msg.mediaAttribute = msg.mediaAttribute;

            // The quoted message is optional, so a null referenceMsg is simply passed over.
            if (msg.referenceMsg != null) {
                msg.referenceMsg.msgPreContent = msg.referenceMsg.msgPreContent;
                msg.referenceMsg.msgPostContent = msg.referenceMsg.msgPostContent;
                msg.referenceMsg.mediaAttribute = msg.referenceMsg.mediaAttribute;
            }

            // 根据媒体类型从媒体内容中取出associateId
            if (msg.mediaConstructor == SGMediaObject.Groupbill.constructor) {
                final SGMediaObject.Groupbill object = (SGMediaObject.Groupbill)
                        SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);

                msg.associateId = object.billId;
            } else if (msg.mediaConstructor == SGMediaObject.Transfer.constructor) {
                final SGMediaObject.Transfer object = (SGMediaObject.Transfer)
                        SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);

                msg.associateId = object.transferId;
            } else if (msg.mediaConstructor == SGMediaObject.RedPacket.constructor) {
                final SGMediaObject.RedPacket object = (SGMediaObject.RedPacket)
                        SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);

                msg.associateId = object.redPacketId;
                // dialogRecord may be null, in which case red packet ids are not recorded.
                if (dialogRecord != null) {
                    dialogRecord.redPackIdList.add(object.redPacketId);
                }
            } else if (msg.mediaConstructor == SGMediaObject.RewardGoldenBean.constructor) {
                final SGMediaObject.RewardGoldenBean object = (SGMediaObject.RewardGoldenBean)
                        SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);

                msg.associateId = object.rewardId;
            } else if (msg.mediaConstructor == SGMediaObject.DemandGoldenBean.constructor) {
                final SGMediaObject.DemandGoldenBean object = (SGMediaObject.DemandGoldenBean)
                        SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);

                msg.associateId = object.demandId;
            } else if (msg.mediaConstructor == SGMediaObject.DonateGoldenBean.constructor) {
                final SGMediaObject.DonateGoldenBean object = (SGMediaObject.DonateGoldenBean)
                        SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);

                msg.associateId = object.donateId;
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg.decryptFailFlag = true;
            // 密钥不写入日志
            final String descTag =
                    "[decryptMessage] " + "msgId=" + msg.msgId + " , dialogId=" + msg.dialogId
                    + " , aesKey=" + (aes == null ? "null" : "***")
                    + " , aesIV=" + (iv == null ? "null" : "***") + " , msg="
                    + msg.toString() + " , exception: " + e.getMessage();
            final String realTag = LogUtils.log(descTag);
            if (dialogRecord != null) {
                // Keeps the failure line in the dialog record when a record was supplied, and also
                // logs it under the "decryptMonitor" tag.
                dialogRecord.exceptionList.add(realTag);
            }
            LogManager.InstanceHolder.INSTANCE.appendTagged("decryptMonitor", realTag);
        }
    }
}

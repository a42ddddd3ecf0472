/*
 * Maps a media constructor to a numeric display type. Through resolveDisplayType, it also decides
 * which mapping applies to a whole message and caches the result in the message's displayType
 * field. Messages that cannot be resolved get Integer.MAX_VALUE. On the notification-failure,
 * decrypt-failure and unknown-reference paths, displayType is left as it was.
 */
package app.chat;

import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.notification.NotificationObject;
import com.yy.imui.message.notification.NotificationRegistry;

import app.chat4.IMApi;

public final class MessageTypeResolver {
    public MessageTypeResolver() {
    }

    /**
     * Checks run top to bottom and the first match wins. A constructor held by the notification or
     * custom-message registry still gets its built-in type if it equals a constructor tested
     * earlier. GroupGoods and the cards after it are reached only when neither registry holds the
     * constructor. Anything unmatched gives Integer.MAX_VALUE.
     */
    public static int toDisplayType(int mediaConstructor) {
        if (mediaConstructor == 0) {
            // Constructor 0 is the no-media case and shares the base 100 that resolveDisplayType
            // uses for plain text.
            return 100;
        } else if (mediaConstructor == SGMediaObject.ShareText.constructor) {
            return 103;
        } else if (mediaConstructor == SGMediaObject.Image.constructor
                || mediaConstructor == SGMediaObject.GifImage.constructor
                || mediaConstructor == SGMediaObject.ShareImage.constructor) {
            return 200;
        } else if (mediaConstructor == SGMediaObject.Location.constructor) {
            return 500;
        } else if (mediaConstructor == SGMediaObject.Video.constructor) {
            return 400;
        } else if (mediaConstructor == SGMediaObject.Audio.constructor) {
            return 300;
        } else if (mediaConstructor == SGMediaObject.Contact.constructor) {
            return 700;
        } else if (mediaConstructor == SGMediaObject.Link.constructor) {
            return 1000;
        } else if (mediaConstructor == SGMediaObject.GroupInvitation.constructor) {
            return 900;
        } else if (mediaConstructor == SGMediaObject.RedPacket.constructor) {
            return 1100;
        } else if (mediaConstructor == SGMediaObject.DemandGoldenBean.constructor) {
            return 1160;
        } else if (mediaConstructor == SGMediaObject.DonateGoldenBean.constructor) {
            return 1170;
        } else if (mediaConstructor == SGMediaObject.RewardGoldenBean.constructor) {
            return 1180;
        } else if (mediaConstructor == SGMediaObject.Transfer.constructor) {
            return 1800;
        } else if (mediaConstructor == SGMediaObject.Groupbill.constructor) {
            return 1400;
        } else if (mediaConstructor == SGMediaObject.VoiceChat.constructor) {
            return 1500;
        } else if (mediaConstructor == SGMediaObject.VideoChat.constructor) {
            return 1600;
        } else if (mediaConstructor == SGMediaObject.ShareLink.constructor) {
            return 1200;
        } else if (mediaConstructor == SGMediaObject.GameInvitation.constructor) {
            return 1300;
        } else if (mediaConstructor == SGMediaObject.RobotReplyCard.constructor) {
            return 1350;
        } else if (mediaConstructor == SGMediaObject.RobotShareCard.constructor) {
            return 1370;
        } else if (mediaConstructor == SGMediaObject.RobotShareCardWithH5.constructor) {
            return 1375;
        } else if (mediaConstructor == SGMediaObject.RobotShareCombatCard.constructor) {
            return 1380;
        } else if (mediaConstructor == SGMediaObject.RobotShareImage.constructor) {
            return 1360;
        } else if (mediaConstructor == SGMediaObject.File.constructor) {
            return 600;
        } else if (mediaConstructor == SGMediaObject.ChatRecord.constructor) {
            return 1950;
        } else if (mediaConstructor == LocalRPC.EncryptNotification.constructor) {
            return 10901;
        } else if (mediaConstructor == LocalRPC.SendFailTipsNotification.constructor) {
            return 10701;
        } else if (mediaConstructor == LocalRPC.NewFriendTips.constructor) {
            return 10801;
        } else if (mediaConstructor == LocalRPC.UnreadMsgNotification.constructor) {
            return 11000;
        } else if (mediaConstructor == SGMediaObject.ThirdImg.constructor) {
            return 206;
        } else if (mediaConstructor == SGMediaObject.Sticker.constructor) {
            return 220;
        } else if (NotificationRegistry.getInstance().classByConstructor.containsKey(mediaConstructor)) {
            // 10000 marks a registered notification; resolveDisplayType replaces it with the
            // converted notification object's own type.
            return 10000;
        } else if(IMApi.IMApiHolder.instance.customizeMsgRegistry.cellClasses.containsKey(mediaConstructor)) {
            // Here custom-registry constructors map to 2010, whereas resolveDisplayType returns
            // the constructor itself for them before ever calling this method.
            return 2010;
        } else if (mediaConstructor == SGMediaObject.GroupGoods.constructor) {
            return 11211;
        } else if (mediaConstructor == SGMediaObject.GroupBuyGoods.constructor) {
            // 团购卡片
            return 11220;
        } else if (mediaConstructor == SGMediaObject.CoinGoods.constructor) {
            return 11221;
        }else if (mediaConstructor == SGMediaObject.ShareMoment.constructor) {
            return 2000;
        }else if (mediaConstructor == SGMediaObject.OKShareRunModel.constructor) {
            // 运动卡片
            return 11217;
        }
        else {
            return Integer.MAX_VALUE;
        }
    }

    public static int resolveDisplayType(LMessage message) {
        int mediaConstructor = message.mediaConstructor;
        // Custom cells are checked first and use the constructor value itself as the display type,
        // so a registered constructor 7001 yields 7001.
        if(IMApi.IMApiHolder.instance.customizeMsgRegistry.cellClasses.containsKey(mediaConstructor)){
            message.displayType = mediaConstructor;
            return mediaConstructor;
        } else if (message.senderCategory == 1
                || (message.mediaConstructor != 0 && NotificationRegistry.getInstance().classByConstructor.containsKey(message.mediaConstructor))) {
            int displayType = toDisplayType(message.mediaConstructor);
            if (displayType == 10000) {
                NotificationObject obj = NotificationObject.convertMessageToNotification(message);
                // A failed conversion returns Integer.MAX_VALUE without setting mediaObject or
                // displayType.
                if (obj != null) {
                    message.mediaObject = obj;
                    displayType = obj.getDisplayType();
                } else {
                    return Integer.MAX_VALUE;
                }
            }
            message.displayType = displayType;
            return displayType;
        } else if (message.decryptFailFlag) {
            return Integer.MAX_VALUE;
        } else if (message.mediaFlag) {
            int displayType = toDisplayType(message.mediaConstructor);
            message.displayType = displayType;
            return displayType;
        } else {
            // Non-media messages take their base from the referenced message, or 100 when there is
            // none.
            int displayType = message.referenceMsg != null ? toDisplayType(message.referenceMsg.mediaConstructor) : 100;
            if (displayType == Integer.MAX_VALUE) {
                return displayType;
            }
            // offset the base type by the message category
            int increment = 0;
            // With no default branch, any other category adds 0. A reply built by setReply
            // (category 2) to plain text gives 100 + 2 = 102, and to an image 200 + 2 = 202.
            switch (message.msgCategory) {
                case 1:
                    increment = 0;
                    break;
                case 2:
                    increment = 2;
                    break;
                case 3:
                    increment = 1;
            }

            displayType += increment;

            message.displayType = displayType;
            return displayType;
        }
    }
}

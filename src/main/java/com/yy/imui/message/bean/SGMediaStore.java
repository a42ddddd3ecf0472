/*
 * Maps integer media constructor codes to SGMediaObject subclasses and parses JSON text into an
 * instance of the matching subclass with fastjson. The constructor fills the map once,
 * SGdeserialize only reads it, and Instance lazily creates one shared store. An unregistered code
 * or any exception during parsing yields null. Exceptions are also logged, while an unknown code
 * is not.
 */
package com.yy.imui.message.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import log.LogManager;

public class SGMediaStore{

    /**
     * Each key is the static constructor field of a subclass. If two subclasses share a code, the
     * later put in the constructor replaces the earlier one.
     */
    private Map<Integer, Class<? extends SGMediaObject>> mediaStore = new HashMap<>();

    /**
     * Looks up the class registered for constructor and lets fastjson build that type from
     * jsonData. The result is null when the code has no entry or when anything in the try block
     * throws.
     */
    public SGMediaObject SGdeserialize(int constructor, String jsonData,boolean isOut) {
        SGMediaObject media = null;
        try{
            Log.i("SGMediaStore",jsonData);
            Class<? extends SGMediaObject> mediaClazz = mediaStore.get(constructor);
            // An unregistered code skips parsing and returns null with nothing logged.
            if (mediaClazz != null){
                media = JSON.parseObject(jsonData, mediaClazz);
            }
        }catch (Exception e){
            e.printStackTrace();
            LogManager.InstanceHolder.INSTANCE.appendTagged("msgDeserialize"
                    , "constructor: " + constructor + " jsonData "
                            + jsonData + "  exception: " + e.getMessage() + " err: " + Log.getStackTraceString(e));
        }
        return media;
    }

    /**
     * Registers every supported media subclass under its code. A new media type needs a put here,
     * or SGdeserialize will return null for its code.
     */
    public SGMediaStore() {
        mediaStore.put(SGMediaObject.Image.constructor, SGMediaObject.Image.class);
        mediaStore.put(SGMediaObject.Audio.constructor, SGMediaObject.Audio.class);
        mediaStore.put(SGMediaObject.Video.constructor, SGMediaObject.Video.class);
        mediaStore.put(SGMediaObject.Contact.constructor, SGMediaObject.Contact.class);
        mediaStore.put(SGMediaObject.GroupInvitation.constructor, SGMediaObject.GroupInvitation.class);
        mediaStore.put(SGMediaObject.Link.constructor, SGMediaObject.Link.class);
        mediaStore.put(SGMediaObject.Location.constructor, SGMediaObject.Location.class);
        mediaStore.put(SGMediaObject.RedPacket.constructor, SGMediaObject.RedPacket.class);
        mediaStore.put(SGMediaObject.ShareLink.constructor, SGMediaObject.ShareLink.class);
        mediaStore.put(SGMediaObject.GameInvitation.constructor, SGMediaObject.GameInvitation.class);
        mediaStore.put(SGMediaObject.GifImage.constructor, SGMediaObject.GifImage.class);
        mediaStore.put(SGMediaObject.Groupbill.constructor, SGMediaObject.Groupbill.class);
        mediaStore.put(SGMediaObject.VoiceChat.constructor, SGMediaObject.VoiceChat.class);
        mediaStore.put(SGMediaObject.VideoChat.constructor, SGMediaObject.VideoChat.class);
        mediaStore.put(SGMediaObject.ShareText.constructor, SGMediaObject.ShareText.class);
        mediaStore.put(SGMediaObject.ShareImage.constructor, SGMediaObject.ShareImage.class);
        mediaStore.put(SGMediaObject.Transfer.constructor, SGMediaObject.Transfer.class);
        mediaStore.put(SGMediaObject.File.constructor, SGMediaObject.File.class);
        mediaStore.put(SGMediaObject.ThirdImg.constructor, SGMediaObject.ThirdImg.class);
        mediaStore.put(SGMediaObject.RobotReplyCard.constructor, SGMediaObject.RobotReplyCard.class);
        mediaStore.put(SGMediaObject.RobotShareImage.constructor, SGMediaObject.RobotShareImage.class);
        mediaStore.put(SGMediaObject.RobotShareCard.constructor, SGMediaObject.RobotShareCard.class);
        mediaStore.put(SGMediaObject.RobotShareCombatCard.constructor, SGMediaObject.RobotShareCombatCard.class);
        mediaStore.put(SGMediaObject.RobotShareCardWithH5.constructor, SGMediaObject.RobotShareCardWithH5.class);
        mediaStore.put(SGMediaObject.ChatRecord.constructor, SGMediaObject.ChatRecord.class);
        mediaStore.put(SGMediaObject.ShareMoment.constructor, SGMediaObject.ShareMoment.class);
        mediaStore.put(SGMediaObject.Sticker.constructor,SGMediaObject.Sticker.class);
        mediaStore.put(SGMediaObject.RewardGoldenBean.constructor,SGMediaObject.RewardGoldenBean.class);
        mediaStore.put(SGMediaObject.DemandGoldenBean.constructor,SGMediaObject.DemandGoldenBean.class);
        mediaStore.put(SGMediaObject.DonateGoldenBean.constructor,SGMediaObject.DonateGoldenBean.class);
        mediaStore.put(SGMediaObject.GroupGoods.constructor, SGMediaObject.GroupGoods.class);
        mediaStore.put(SGMediaObject.GroupBuyGoods.constructor, SGMediaObject.GroupBuyGoods.class);
        mediaStore.put(SGMediaObject.CoinGoods.constructor, SGMediaObject.CoinGoods.class);
        mediaStore.put(SGMediaObject.OKShareRunModel.constructor, SGMediaObject.OKShareRunModel.class);
    }
    static SGMediaStore store;
    /**
     * Builds the store on the first call and returns that same instance afterwards. The null check
     * runs without any lock.
     */
    public static SGMediaStore Instance() {
        if (store == null){
            store = new SGMediaStore();
        }
        return store;
    }

}

/*
 * Defines the payloads a chat message can carry: an abstract base that gives each payload an
 * integer tag and JSON output, and nested subclasses for audio, images, files, links, locations,
 * money and shop cards, game and robot cards, and call notices. Each subclass keeps its tag in a
 * public static field named constructor and returns it from getConstructor, so code holding only
 * an SGMediaObject can branch on the number; the tags in this file are all different. toJSONString
 * hands the runtime object to fastjson, so its output follows whichever subclass is actually
 * present. Some nested types are not payloads: ChatMsgItem and Player cross Android component
 * boundaries as Parcelables, and BriefChatMsgItem, GroupBuyInfo and MemberUsers are Serializable
 * records nested inside other payloads. The Parcelable types depend on their write and read
 * methods using the same field order.
 */
package com.yy.imui.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of every payload. It has no fields of its own, so all state lives in the subclasses.
 * Because it implements Serializable, every subclass can go through Java serialization as long as
 * each of its field types can too. No serialVersionUID is declared anywhere here, so the JVM
 * derives one from each class's shape, and adding, removing or retyping a field changes that
 * value.
 */
public abstract class SGMediaObject
  implements Serializable
{
  /**
   * Each concrete subclass returns its own static constructor field. GifImage and ShareImage
   * extend Image and override it again, so the result follows the runtime class rather than the
   * declared type. An object typed as Image that is really a GifImage reports the GifImage tag.
   */
  public abstract int getConstructor();
  
  /**
   * fastjson inspects the runtime class, so a ChatRecord produces ChatRecord's public fields and
   * an Audio produces Audio's. Fields annotated with serialize=false are left out.
   */
  public String toJSONString()
  {
    return JSON.toJSONString(this);
  }
  
  public static class Audio
    extends SGMediaObject
  {
    /**
     * The field is public, static and not final. Every Audio shares this one value, and assigning
     * to it at runtime changes what getConstructor returns for all Audio objects, including ones
     * already built. The same pattern holds for every other payload's constructor field.
     */
    public static int constructor = 268439553;
    public String audioObjectKey;
    public String encryptKey;
    public String extension;
    public float length;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    /**
     * The output starts with "Audio{, ". The value printed under the label dialogKey is
     * encryptKey, so a search of the logs for encryptKey by name will not find it.
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Audio{");
      sb.append(", audioObjectKey=");
      sb.append(this.audioObjectKey);
      sb.append(", extension=");
      sb.append(this.extension);
      sb.append(", length=");
      sb.append(this.length);
      sb.append(", dialogKey=");
      sb.append(this.encryptKey);
      sb.append("}");
      return sb.toString();
    }
  }
  
  /**
   * Reduced form of ChatMsgItem stored in ChatRecord.msgList. It keeps only the sender id and
   * nickname, the post content and the media tag. Unlike ChatMsgItem it is not Parcelable, and it
   * is included in the record's JSON.
   */
  public static class BriefChatMsgItem
    implements Serializable
  {
    /**
     * An int kept next to the message so a reader can tell what kind of media the original message
     * held without the full payload.
     */
    public int mediaConstructor;
    public String msgPostContent;
    public String senderNickname;
    public long srcId;
  }
  
  /**
   * Holds only ids, an amount and a creation time. It overrides no toString, so logging it prints
   * Java's default class-name-and-hash form. The same applies to every payload here that lacks its
   * own toString.
   */
  public static class ChatCoupons
    extends SGMediaObject
  {
    public static int constructor = 268439705;
    public long createTime;
    public long discountAmount;
    public long groupId;
    public long invitedFromUid;
    public long ownerId;
    public long sendId;
    public long templateId;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  /**
   * Full snapshot of one message that can travel both through Java serialization and through an
   * Android Parcel. ChatRecord keeps a list of these but keeps them out of its JSON.
   */
  public static class ChatMsgItem
    implements Serializable, Parcelable
  {
    /**
     * Reads fields in exactly the order writeToParcel writes them: three longs, two strings, a
     * long, two strings, an int and a string. A Parcel carries no field names. If a field is
     * added, removed or moved on one side only, every later read shifts, giving wrong values or a
     * failed read.
     */
    public static final Parcelable.Creator<ChatMsgItem> CREATOR = new Parcelable.Creator()
    {
      public SGMediaObject.ChatMsgItem createFromParcel(Parcel parcel)
      {
        // Built with the implicit no-argument constructor and then filled field by field, because
        // ChatMsgItem has no Parcel constructor of its own, unlike Player.
        SGMediaObject.ChatMsgItem item = new SGMediaObject.ChatMsgItem();
        item.msgId = parcel.readLong();
        item.srcId = parcel.readLong();
        item.destId = parcel.readLong();
        item.senderAvatar = parcel.readString();
        item.senderNickname = parcel.readString();
        item.msgSendTime = parcel.readLong();
        item.msgPreContent = parcel.readString();
        item.msgPostContent = parcel.readString();
        item.mediaConstructor = parcel.readInt();
        item.mediaAttribute = parcel.readString();
        return item;
      }
      
      // Required by the Parcelable contract for typed arrays. The array's entries start out null.
      public SGMediaObject.ChatMsgItem[] newArray(int size)
      {
        return new SGMediaObject.ChatMsgItem[size];
      }
    };
    public long destId;
    public String mediaAttribute;
    public int mediaConstructor;
    public long msgId;
    public String msgPostContent;
    public String msgPreContent;
    public long msgSendTime;
    public String senderAvatar;
    public String senderNickname;
    public long srcId;
    
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents()
    {
      return 0;
    }
    
    /**
     * The write order must mirror createFromParcel above. The flags argument is not consulted
     * because every field is a primitive or a String. writeString accepts null and readString
     * gives null back, so null text fields survive the round trip.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeLong(this.msgId);
      parcel.writeLong(this.srcId);
      parcel.writeLong(this.destId);
      parcel.writeString(this.senderAvatar);
      parcel.writeString(this.senderNickname);
      parcel.writeLong(this.msgSendTime);
      parcel.writeString(this.msgPreContent);
      parcel.writeString(this.msgPostContent);
      // Written as an int between two strings. If its type changes, createFromParcel must switch
      // from readInt as well, or the following mediaAttribute read goes wrong.
      parcel.writeInt(this.mediaConstructor);
      parcel.writeString(this.mediaAttribute);
    }
  }
  
  /**
   * Bundles several messages into one payload. The brief list, title and keys go into the JSON;
   * the detailed list stays only on the in-memory object.
   */
  public static class ChatRecord
    extends SGMediaObject
  {
    public static int constructor = 268439577;
    public String chatTitle;
    /**
     * serialize=false keeps detailMsgList out of toJSONString output. A ChatRecord rebuilt from
     * that JSON therefore has detailMsgList null, and code reading it must handle that case.
     */
    @JSONField(serialize=false)
    public ArrayList<SGMediaObject.ChatMsgItem> detailMsgList;
    public String encryptKey;
    public String msgDataFileKey;
    /**
     * An ArrayList of Serializable items, so the whole record, including this list, survives Java
     * serialization.
     */
    public ArrayList<SGMediaObject.BriefChatMsgItem> msgList;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  /**
   * The only payload here that also has bean getters and setters. They just read and write the two
   * public fields, so using the fields directly or the accessors gives the same result.
   */
  public static class CommonFile
    extends SGMediaObject
  {
    public static int constructor = 4096;
    public long fileId;
    public String fileName;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public long getFileId()
    {
      return this.fileId;
    }
    
    public String getFileName()
    {
      return this.fileName;
    }
    
    public void setFileId(long fileId)
    {
      this.fileId = fileId;
    }
    
    public void setFileName(String fileName)
    {
      this.fileName = fileName;
    }
  }
  
  public static class CoinGoods
    extends SGMediaObject
  {
    public static int constructor = 268439587;
    public long activityId;
    public String coverImageUrl;
    public int goldCoinUnit;
    public long goodsId;
    public String goodsName;
    public long originalPrice;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  /**
   * Text fields are wrapped in single quotes, so a null prints as 'null' and an empty string as
   * ''. The byte gender prints as a signed number.
   */
  public static class Contact
    extends SGMediaObject
  {
    public static int constructor = 268439554;
    public String addFriendToken;
    public byte gender;
    public String langcode;
    public String nickname;
    public String phoneNumber;
    public String smallAvatarUrl;
    public long uid;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Contact{uid=");
      sb.append(this.uid);
      sb.append(", nickname='");
      sb.append(this.nickname);
      sb.append("', phoneNumber='");
      sb.append(this.phoneNumber);
      sb.append("', langcode='");
      sb.append(this.langcode);
      sb.append("', smallAvatarUrl='");
      sb.append(this.smallAvatarUrl);
      sb.append("', gender=");
      sb.append(this.gender);
      sb.append(", addFriendToken='");
      sb.append(this.addFriendToken);
      sb.append("'}");
      return sb.toString();
    }
  }
  
  /**
   * Same layout as DonateGoldenBean except for demandId in place of donateId, but it has its own
   * tag. groupFlag is not part of the toString text.
   */
  public static class DemandGoldenBean
    extends SGMediaObject
  {
    public static int constructor = 268439641;
    public long beanNum;
    public byte category;
    public long demandId;
    public String desc;
    public long destId;
    public boolean groupFlag;
    public long senderId;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("DemandGoldenBean [demandId=");
      sb.append(this.demandId);
      sb.append(", category=");
      sb.append(this.category);
      sb.append(", senderId=");
      sb.append(this.senderId);
      sb.append(", destId=");
      sb.append(this.destId);
      sb.append(", desc=");
      sb.append(this.desc);
      sb.append(", beanNum=");
      sb.append(this.beanNum);
      sb.append("]");
      return sb.toString();
    }
  }
  
  /**
   * Differs from DemandGoldenBean only in the id field name and the tag value. Keep the two in
   * step when fields change if callers treat them alike.
   */
  public static class DonateGoldenBean
    extends SGMediaObject
  {
    public static int constructor = 268439640;
    public long beanNum;
    public byte category;
    public String desc;
    public long destId;
    public long donateId;
    public boolean groupFlag;
    public long senderId;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("DonateGoldenBean [donateId=");
      sb.append(this.donateId);
      sb.append(", category=");
      sb.append(this.category);
      sb.append(", senderId=");
      sb.append(this.senderId);
      sb.append(", destId=");
      sb.append(this.destId);
      sb.append(", desc=");
      sb.append(this.desc);
      sb.append(", beanNum=");
      sb.append(this.beanNum);
      sb.append("]");
      return sb.toString();
    }
  }
  
  /**
   * The simple name File clashes with java.io.File. Code that imports both must qualify one of
   * them, for example as SGMediaObject.File.
   */
  public static class File
    extends SGMediaObject
  {
    public static int constructor = 268439562;
    public String extension;
    public String fileKey;
    public boolean fromOtherApp;
    public long size;
    public String title;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("File{title='");
      sb.append(this.title);
      sb.append("', size=");
      sb.append(this.size);
      sb.append(", extension='");
      sb.append(this.extension);
      sb.append("', fileKey='");
      sb.append(this.fileKey);
      // The boolean fromOtherApp is printed inside quotes, as 'true' or 'false', unlike the other
      // boolean fields in this file.
      sb.append("', fromOtherApp='");
      sb.append(this.fromOtherApp);
      sb.append("'}");
      return sb.toString();
    }
  }
  
  /**
   * participateList is a single String, not a collection. toString prints it as it is, inside
   * quotes.
   */
  public static class Groupbill
    extends SGMediaObject
  {
    public static int constructor = 268439564;
    public long billId;
    public byte billResult;
    public byte category;
    public String descriptionInfo;
    public long groupId;
    public long lastRemindTime;
    public String participateList;
    public long senderId;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Groupbill{billId=");
      sb.append(this.billId);
      sb.append(", category=");
      sb.append(this.category);
      sb.append(", billResult=");
      sb.append(this.billResult);
      sb.append(", senderId=");
      sb.append(this.senderId);
      sb.append(", groupId=");
      sb.append(this.groupId);
      sb.append(", descriptionInfo='");
      sb.append(this.descriptionInfo);
      sb.append('\'');
      sb.append(", participateList='");
      sb.append(this.participateList);
      sb.append('\'');
      sb.append(", lastRemindTime=");
      sb.append(this.lastRemindTime);
      sb.append('}');
      return sb.toString();
    }
  }
  
  /**
   * Carries a separate set of package names, schema URLs and download URLs for each mobile
   * platform. toString prints most of the fields but labels iconUrl as logoUrl and leaves out
   * appId, encryptKey, inviteDesc, inviteIconUrl and inviteTitle.
   */
  public static class GameInvitation
    extends SGMediaObject
  {
    public static int constructor = 268439561;
    public int androidApkDownloadMode;
    public String androidApkDownloadUrl;
    public String androidGamePackageName;
    public String androidSchemaUrl;
    public String androidWebDownloadUrl;
    public String appId;
    public String developerInformation;
    public String disclaimer;
    public String encryptKey;
    public String gameDescription;
    public long gameId;
    public String gameName;
    public String iOSGamePackageName;
    public String iOSSchemaUrl;
    public String iOSWebDownloadUrl;
    public String iconUrl;
    public String inviteDesc;
    public String inviteIconUrl;
    public String inviteTitle;
    @Deprecated
    public String inviteUserList;
    public String inviterName;
    public long inviterUin;
    public String lastUpdateTime;
    public String openId;
    public String originalImageKey;
    public String roomId;
    public String roomToken;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("GameInvitation{gameId=");
      sb.append(this.gameId);
      sb.append(", gameName='");
      sb.append(this.gameName);
      sb.append("', logoUrl='");
      sb.append(this.iconUrl);
      sb.append("', originalImageKey='");
      sb.append(this.originalImageKey);
      sb.append("', androidGamePackageName='");
      sb.append(this.androidGamePackageName);
      sb.append("', iOSGamePackageName='");
      sb.append(this.iOSGamePackageName);
      sb.append("', androidSchemaUrl='");
      sb.append(this.androidSchemaUrl);
      sb.append("', iOSSchemaUrl='");
      sb.append(this.iOSSchemaUrl);
      sb.append("', androidWebDownloadUrl='");
      sb.append(this.androidWebDownloadUrl);
      sb.append("', iOSWebDownloadUrl='");
      sb.append(this.iOSWebDownloadUrl);
      sb.append("', androidApkDownloadUrl='");
      sb.append(this.androidApkDownloadUrl);
      sb.append("', androidApkDownloadMode=");
      sb.append(this.androidApkDownloadMode);
      sb.append(", openId='");
      sb.append(this.openId);
      sb.append("', roomId='");
      sb.append(this.roomId);
      sb.append("', roomToken='");
      sb.append(this.roomToken);
      sb.append("', gameDescription='");
      sb.append(this.gameDescription);
      sb.append("', inviterUin=");
      sb.append(this.inviterUin);
      sb.append(", inviterName='");
      sb.append(this.inviterName);
      sb.append("', inviteUserList='");
      sb.append(this.inviteUserList);
      sb.append("', disclaimer='");
      sb.append(this.disclaimer);
      sb.append("', lastUpdateTime='");
      sb.append(this.lastUpdateTime);
      sb.append("', developerInformation='");
      sb.append(this.developerInformation);
      sb.append("'}");
      return sb.toString();
    }
  }
  
  /**
   * Inherits every Image field and carries its own tag, so getConstructor tells a GIF apart from a
   * still image even though both are typed as Image.
   */
  public static class GifImage
    extends SGMediaObject.Image
  {
    public static int constructor = 268439563;
    
    /**
     * Starts thumbnailObjectKey as an empty string rather than null, unlike a plain Image, so
     * reading it on a fresh GifImage does not yield null.
     */
    public GifImage()
    {
      this.thumbnailObjectKey = "";
    }
    
    public int getConstructor()
    {
      return constructor;
    }
    
    /**
     * The output begins with "Image{" and omits thumbnailObjectKey, so log lines from a GifImage
     * and a plain Image look alike. getConstructor is what tells them apart.
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Image{");
      sb.append(", originalObjectKey=");
      sb.append(this.originalObjectKey);
      sb.append(", extension=");
      sb.append(this.extension);
      sb.append(", width=");
      sb.append(this.width);
      sb.append(", height=");
      sb.append(this.height);
      sb.append(", dialogKey=");
      sb.append(this.encryptKey);
      sb.append("}");
      return sb.toString();
    }
  }
  
  /**
   * Product card for a group purchase. groupBuyInfo and the memberUsers list inside it both start
   * null, so readers must check each one before dereferencing it.
   */
  public static class GroupBuyGoods
    extends SGMediaObject
  {
    public static int constructor = 268439586;
    public long authorUid;
    public long buyNum;
    public long goodsId;
    public String goodsTitle;
    public String groupBuyAlis;
    public GroupBuyGoods.GroupBuyInfo groupBuyInfo;
    public long groupId;
    public String imageUrl;
    public long oriPrice;
    public long showPrice;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    /**
     * Nested record implementing Serializable so that a GroupBuyGoods that holds it can still be
     * serialized. It does not extend SGMediaObject and has no tag.
     */
    public static class GroupBuyInfo
      implements Serializable
    {
      public long authorUid;
      public long groupbuyId;
      public String groupbuyQrCode;
      public long memberNumLimit;
      /**
       * Declared as the List interface. Java serialization of the enclosing object succeeds only
       * if the concrete list assigned here is itself serializable, as ArrayList is.
       */
      public List<SGMediaObject.GroupBuyGoods.MemberUsers> memberUsers;
      public long realMemberNum;
      public long systemTimestamp;
      public long teamExpireTime;
      public long teamId;
      public long teamStartTime;
    }
    
    public static class MemberUsers
      implements Serializable
    {
      public String nickName;
      public String smallAvatarUrl;
      public long userId;
    }
  }
  
  public static class GroupGoods
    extends SGMediaObject
  {
    public static int constructor = 268439602;
    public long activityId;
    public String activityPriceName;
    public long goldenbeanNum;
    public String goodsDetailToken;
    public long goodsId;
    public String goodsName;
    public String goodsSmallPhotoUrl;
    public long groupId;
    public boolean groupbuyFlag;
    public String groupbuyPriceAlias;
    public String h5Url;
    public boolean isKillDiscountGoods;
    public long minGroupbuyPrice;
    public long minSalePrice;
    public long promoActivityId;
    public boolean selfDefinedFlag;
    public long tagPrice;
    public long totalSoldNumber;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  /**
   * toString quotes the text fields and prints numbers and the isAlreadyAccepted flag bare.
   */
  public static class GroupInvitation
    extends SGMediaObject
  {
    public static int constructor = 268439555;
    public long createTime;
    public String groupAvatarKey;
    public String groupTitle;
    public long groupUin;
    public String inviteFromNickName;
    public long inviteFromUin;
    public boolean isAlreadyAccepted;
    public int totalMemberCount;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("GroupInvitation{groupUin=");
      sb.append(this.groupUin);
      sb.append(", groupTitle='");
      sb.append(this.groupTitle);
      sb.append('\'');
      sb.append(", groupAvatarKey='");
      sb.append(this.groupAvatarKey);
      sb.append('\'');
      sb.append(", inviteFromUin=");
      sb.append(this.inviteFromUin);
      sb.append(", inviteFromNickName='");
      sb.append(this.inviteFromNickName);
      sb.append('\'');
      sb.append(", totalMemberCount=");
      sb.append(this.totalMemberCount);
      sb.append(", createTime=");
      sb.append(this.createTime);
      sb.append(", isAlreadyAccepted=");
      sb.append(this.isAlreadyAccepted);
      sb.append('}');
      return sb.toString();
    }
  }
  
  /**
   * The toString output has no braces, just the label followed by the link value.
   */
  public static class GroupInviteLink
    extends SGMediaObject
  {
    public static int constructor = 268439648;
    public String link;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("GroupInviteLink link=");
      sb.append(this.link);
      return sb.toString();
    }
  }
  
  /**
   * Base for GifImage and ShareImage, both of which inherit these fields. width and height are
   * floats, so they print with a decimal part, for example 640.0.
   */
  public static class Image
    extends SGMediaObject
  {
    public static int constructor = 268439552;
    public String encryptKey;
    public String extension;
    public float height;
    public String originalObjectKey;
    public String thumbnailObjectKey;
    public float width;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    /**
     * Unlike GifImage's version, this includes thumbnailObjectKey. encryptKey is again printed
     * under the label dialogKey.
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Image{");
      sb.append(", originalObjectKey=");
      sb.append(this.originalObjectKey);
      sb.append(", thumbnailObjectKey=");
      sb.append(this.thumbnailObjectKey);
      sb.append(", extension=");
      sb.append(this.extension);
      sb.append(", width=");
      sb.append(this.width);
      sb.append(", height=");
      sb.append(this.height);
      sb.append(", dialogKey=");
      sb.append(this.encryptKey);
      sb.append("}");
      return sb.toString();
    }
  }
  
  public static class Link
    extends SGMediaObject
  {
    public static int constructor = 268439556;
    public String content;
    public String imageKey;
    public String title;
    public String url;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Link{url=");
      sb.append(this.url);
      sb.append(", title=");
      sb.append(this.title);
      sb.append(", content=");
      sb.append(this.content);
      sb.append(", imageKey=");
      sb.append(this.imageKey);
      sb.append('}');
      return sb.toString();
    }
  }
  
  /**
   * lat and lon are doubles that default to 0.0. toString leaves out encryptKey.
   */
  public static class Location
    extends SGMediaObject
  {
    public static int constructor = 268439557;
    public String desc;
    public String encryptKey;
    public double lat;
    public int locationType;
    public double lon;
    public String thumbnailObjectKey;
    public String title;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Location{thumbnailObjectKey=");
      sb.append(this.thumbnailObjectKey);
      sb.append(", title=");
      sb.append(this.title);
      sb.append(", desc=");
      sb.append(this.desc);
      sb.append(", locationType=");
      sb.append(this.locationType);
      sb.append(", lat=");
      sb.append(this.lat);
      sb.append(", lon=");
      sb.append(this.lon);
      sb.append('}');
      return sb.toString();
    }
  }
  
  /**
   * Not a payload: it has no tag and is not an SGMediaObject. It exists to move a uin, a name and
   * an avatar key through Parcels and Java serialization.
   */
  public static class Player
    implements Serializable, Parcelable
  {
    /**
     * Delegates to the Parcel constructor below, which must read uin, name and avatarKey in the
     * same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator()
    {
      public SGMediaObject.Player createFromParcel(Parcel parcel)
      {
        return new SGMediaObject.Player(parcel);
      }
      
      public SGMediaObject.Player[] newArray(int size)
      {
        return new SGMediaObject.Player[size];
      }
    };
    public String avatarKey;
    public String name;
    public long uin;
    
    /**
     * Leaves uin at 0 and both strings null.
     */
    public Player() {}
    
    public Player(long uin, String name, String avatarKey)
    {
      this.uin = uin;
      this.name = name;
      this.avatarKey = avatarKey;
    }
    
    /**
     * Reads a long, then two strings. If writeToParcel changes, this must change with it, in the
     * same order.
     */
    public Player(Parcel parcel)
    {
      this.uin = parcel.readLong();
      this.name = parcel.readString();
      this.avatarKey = parcel.readString();
    }
    
    public int describeContents()
    {
      return 0;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Player{uin=");
      sb.append(this.uin);
      sb.append(", name='");
      sb.append(this.name);
      sb.append('\'');
      sb.append(", avatarKey='");
      sb.append(this.avatarKey);
      sb.append('\'');
      sb.append('}');
      return sb.toString();
    }
    
    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeLong(this.uin);
      parcel.writeString(this.name);
      parcel.writeString(this.avatarKey);
    }
  }
  
  /**
   * Money packet message. The appointed fields come as both single values and list strings. The
   * state constants below give meaning to the byte state field.
   */
  public static class RedPacket
    extends SGMediaObject
  {
    public static int constructor = 268439664;
    /**
     * Values for the state field. A freshly built RedPacket has state 0, which matches none of
     * these constants.
     */
    public static final byte STATE_ALL_RECEIVED = 2;
    public static final byte STATE_EXPIRED = 3;
    public static final byte STATE_RECEIVED = 1;
    public boolean appointedFlag;
    public long appointedId;
    public String appointedIdList;
    public String appointedName;
    public String appointedNameList;
    public String blessing;
    public byte category;
    public long destId;
    public boolean groupFlag;
    public long packetSendTime;
    public long redPacketId;
    public long senderId;
    public byte state;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    /**
     * Prints redPacketId under the label rewardId. It leaves out state, appointedId, appointedName
     * and packetSendTime.
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("RedPacket{rewardId=");
      sb.append(this.redPacketId);
      sb.append(", category=");
      sb.append(this.category);
      sb.append(", senderId=");
      sb.append(this.senderId);
      sb.append(", destId=");
      sb.append(this.destId);
      sb.append(", groupFlag=");
      sb.append(this.groupFlag);
      sb.append(", blessing='");
      sb.append(this.blessing);
      sb.append('\'');
      sb.append(", appointedFlag=");
      sb.append(this.appointedFlag);
      sb.append(", appointedIdList=");
      sb.append(this.appointedIdList);
      sb.append(", appointedNameList='");
      sb.append(this.appointedNameList);
      sb.append('\'');
      sb.append('}');
      return sb.toString();
    }
  }
  
  /**
   * Repeats RedPacket's state constants with the same values instead of sharing them, so a change
   * to one set does not reach the other.
   */
  public static class RewardGoldenBean
    extends SGMediaObject
  {
    public static final byte STATE_ALL_RECEIVED = 2;
    public static final byte STATE_EXPIRED = 3;
    public static final byte STATE_RECEIVED = 1;
    public static int constructor = 268439642;
    public boolean appointedFlag;
    public long appointedId;
    public String appointedIdList;
    public String appointedName;
    public String appointedNameList;
    public String blessing;
    public byte category;
    public long destId;
    public boolean groupFlag;
    public long rewardId;
    public long senderId;
    public byte state;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    /**
     * Prints rewardId under the label redPacketId, the reverse of RedPacket's labelling. Unlike
     * RedPacket it includes appointedId and appointedName.
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("RewardGoldenBean{redPacketId=");
      sb.append(this.rewardId);
      sb.append(", category=");
      sb.append(this.category);
      sb.append(", senderId=");
      sb.append(this.senderId);
      sb.append(", destId=");
      sb.append(this.destId);
      sb.append(", groupFlag=");
      sb.append(this.groupFlag);
      sb.append(", blessing='");
      sb.append(this.blessing);
      sb.append('\'');
      sb.append(", appointedFlag=");
      sb.append(this.appointedFlag);
      sb.append(", appointedId=");
      sb.append(this.appointedId);
      sb.append(", appointedName='");
      sb.append(this.appointedName);
      sb.append('\'');
      sb.append(", appointedIdList='");
      sb.append(this.appointedIdList);
      sb.append('\'');
      sb.append(", appointedNameList='");
      sb.append(this.appointedNameList);
      sb.append('\'');
      sb.append('}');
      return sb.toString();
    }
  }
  
  /**
   * buttonList is a single String rather than a collection. No code here parses it.
   */
  public static class RobotReplyCard
    extends SGMediaObject
  {
    public static int constructor = 268439571;
    public String bottomAvatarUrl;
    public String bottomTitile;
    public String briefDescription;
    public String buttonList;
    public String cardTitle;
    public String description;
    public String msgType;
    public String partnerAvatarUrl;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  public static class RobotShareCard
    extends SGMediaObject
  {
    public static int constructor = 268439574;
    public String androidBackupUrl;
    public String androidCallbackSchema;
    public String appImageUrl;
    public String appName;
    public String buttonName;
    public String content;
    public String contentTitle;
    public String description;
    public String disclaimer;
    public String iosBackupUrl;
    public String iosCallbackSchema;
    public String title;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  public static class RobotShareCardWithH5
    extends SGMediaObject
  {
    public static int constructor = 268439576;
    public String appImageUrl;
    public String appName;
    public String content;
    public String robotId;
    public String targetUrl;
    public String title;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  public static class RobotShareCombatCard
    extends SGMediaObject
  {
    public static int constructor = 268439575;
    public String appImageUrl;
    public String appName;
    public String content;
    public String littleTitle;
    public String title;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  /**
   * width and height are boxed Integers that default to null. Assigning either to an int while it
   * is unset throws NullPointerException.
   */
  public static class RobotShareImage
    extends SGMediaObject
  {
    public static int constructor = 268439572;
    public Integer height;
    public String imageUrl;
    public Integer width;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  /**
   * Extends Image, so it carries all image keys and sizes plus its own URL, title and text. Its
   * tag overrides Image's.
   */
  public static class ShareImage
    extends SGMediaObject.Image
  {
    public static int constructor = 268439568;
    public String imageUrl;
    public String text;
    public String title;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    /**
     * The output starts with "Image{" like Image's own toString. It lists the inherited image
     * fields and then this class's imageUrl, title and text.
     */
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Image{");
      sb.append(", imageUrl=");
      sb.append(this.imageUrl);
      sb.append(", originalObjectKey=");
      sb.append(this.originalObjectKey);
      sb.append(", thumbnailObjectKey=");
      sb.append(this.thumbnailObjectKey);
      sb.append(", extension=");
      sb.append(this.extension);
      sb.append(", width=");
      sb.append(this.width);
      sb.append(", height=");
      sb.append(this.height);
      sb.append(", dialogKey=");
      sb.append(this.encryptKey);
      sb.append(", title=");
      sb.append(this.title);
      sb.append(", text=");
      sb.append(this.text);
      sb.append("}");
      return sb.toString();
    }
  }
  
  public static class ShareLink
    extends SGMediaObject
  {
    public static int constructor = 268439560;
    public String appid;
    public String content;
    public String imageKey;
    public String targetUrl;
    public String title;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("ShareLink{title='");
      sb.append(this.title);
      sb.append('\'');
      sb.append(", content='");
      sb.append(this.content);
      sb.append('\'');
      sb.append(", imageKey='");
      sb.append(this.imageKey);
      sb.append('\'');
      sb.append(", targetUrl='");
      sb.append(this.targetUrl);
      sb.append('\'');
      sb.append(", appid='");
      sb.append(this.appid);
      sb.append('\'');
      sb.append('}');
      return sb.toString();
    }
  }
  
  /**
   * Holds two parallel sets of post data, one plain and one with a shared prefix, each with its
   * own media flag, tag and attribute string. Both sets must be filled for a complete share.
   */
  public static class ShareMoment
    extends SGMediaObject
  {
    public static int constructor = 268439600;
    public String content;
    public int fromPage;
    public long groupId;
    public String mediaAttribute;
    public int mediaConstructor;
    public boolean mediaFlag;
    public String nickName;
    public String pageAvatarUrl;
    public long pageId;
    public String pageName;
    public String postId;
    public byte postType;
    public long seqno;
    public String shareMediaAttribute;
    public int shareMediaConstructor;
    public boolean shareMediaFlag;
    public String shareStateInfo;
    public String sharedContent;
    public String sharedNickName;
    public String sharedPostId;
    public long sharedSeqno;
    public String sharedSmallAvatarUrl;
    public long sharedUserId;
    public String smallAvatarUrl;
    public String stateInfo;
    public long userId;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  public static class ShareText
    extends SGMediaObject
  {
    public static int constructor = 268439567;
    public String text;
    public String title;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("ShareText{title='");
      sb.append(this.title);
      sb.append("'text='");
      sb.append(this.text);
      sb.append("'}");
      return sb.toString();
    }
  }
  
  public static class OKShareRunModel
    extends SGMediaObject
  {
    public static int constructor = 268439601;
    public String content;
    public String title;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  public static class Sticker
    extends SGMediaObject
  {
    public static int constructor = 268439632;
    public int height;
    public String name;
    public String postfix;
    public String url;
    public int width;
    
    public int getConstructor()
    {
      return constructor;
    }
  }
  
  /**
   * The output begins with "Transfer{", while the Transfer class itself prints "TransAccounts [",
   * so log prefixes do not match these class names.
   */
  public static class ThirdImg
    extends SGMediaObject
  {
    public static int constructor = 268439570;
    public String extension;
    public String fixedUrl;
    public int height;
    public int size;
    public String url;
    public int width;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Transfer{url=");
      sb.append(this.url);
      sb.append(", fixedUrl=");
      sb.append(this.fixedUrl);
      sb.append(", extension=");
      sb.append(this.extension);
      sb.append(", width=");
      sb.append(this.width);
      sb.append(", height=");
      sb.append(this.height);
      sb.append(", size=");
      sb.append(this.size);
      sb.append('}');
      return sb.toString();
    }
  }
  
  /**
   * toString leaves out tradeId, tradeType and transferSendTime.
   */
  public static class Transfer
    extends SGMediaObject
  {
    public static int constructor = 268439680;
    public byte category;
    public long destId;
    public long senderId;
    public long tradeId;
    public int tradeType;
    public String transDesc;
    public long transferAmount;
    public long transferId;
    public long transferSendTime;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("TransAccounts [transferId=");
      sb.append(this.transferId);
      sb.append(", category=");
      sb.append(this.category);
      sb.append(", senderId=");
      sb.append(this.senderId);
      sb.append(", destId=");
      sb.append(this.destId);
      sb.append(", transDesc=");
      sb.append(this.transDesc);
      sb.append(", transferAmount=");
      sb.append(this.transferAmount);
      sb.append("]");
      return sb.toString();
    }
  }
  
  /**
   * during is a String, so any duration arithmetic needs parsing first. toString prints
   * videoObjectKey under the label originalObjectKey and leaves out encryptKey.
   */
  public static class Video
    extends SGMediaObject
  {
    public static int constructor = 268439558;
    public String during;
    public String encryptKey;
    public String extension;
    public String thumbnailObjectKey;
    public String videoObjectKey;
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Video{,during=");
      sb.append(this.during);
      sb.append(", originalObjectKey=");
      sb.append(this.videoObjectKey);
      sb.append(", extension=");
      sb.append(this.extension);
      sb.append(", thumbnailObjectKey=");
      sb.append(this.thumbnailObjectKey);
      sb.append("}");
      return sb.toString();
    }
  }
  
  /**
   * text starts as an empty string, so toString prints text='' rather than text='null' until it is
   * set. stringId defaults to 0 and is not printed.
   */
  public static class VideoChat
    extends SGMediaObject
  {
    public static int constructor = 268439566;
    public int stringId;
    public String text = "";
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("VideoChat{text='");
      sb.append(this.text);
      sb.append('\'');
      sb.append('}');
      return sb.toString();
    }
  }
  
  /**
   * Same shape as VideoChat with its own tag. text starts empty and stringId is left out of
   * toString.
   */
  public static class VoiceChat
    extends SGMediaObject
  {
    public static int constructor = 268439565;
    public int stringId;
    public String text = "";
    
    public int getConstructor()
    {
      return constructor;
    }
    
    public String toString()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("VoiceChat{text='");
      sb.append(this.text);
      sb.append('\'');
      sb.append('}');
      return sb.toString();
    }
  }
}

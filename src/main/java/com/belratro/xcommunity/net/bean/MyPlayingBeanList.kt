/*
 * Passes a list of playing entries, plus optional feed types, between Android components as a
 * Parcel. The nested MyPlayingBean writes and reads its own ten fields in a fixed positional
 * order. The outer writeToParcel writes a count, then each entry inline through the entry's
 * writeToParcel, then the feed type list. The outer CREATOR reads them back in that same order, so
 * the two sides must change together.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MyPlayingBeanList(val playings:MutableList<MyPlayingBean>, val feed_types: List<FeedsItemBean.FeedType>? = null):Parcelable{

    /**
     * Parcel reads by position, so writeToParcel and createFromParcel must keep the same field
     * order: two ints, seven strings, then a long.
     */
    @Keep
    data class MyPlayingBean(val episode_id: Int ,val feed_id:Int ,val feed_sub_type:String ,val feed_sub_type_name:String ,val feed_type:String ,val feed_type_name:String ,val head_img:String ,val title:String ,val url:String ,val update_time:Long):Parcelable{
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(this.episode_id)
            parcel.writeInt(this.feed_id)
            parcel.writeString(this.feed_sub_type)
            parcel.writeString(this.feed_sub_type_name)
            parcel.writeString(this.feed_type)
            parcel.writeString(this.feed_type_name)
            parcel.writeString(this.head_img)
            parcel.writeString(this.title)
            parcel.writeString(this.url)
            parcel.writeLong(this.update_time)
        }

        override fun describeContents(): Int {
            return 0;
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MyPlayingBean> {
                override fun createFromParcel(parcel: Parcel): MyPlayingBean {
                    val episode_id = parcel.readInt()
                    val feed_id = parcel.readInt()
                    // Each !! relies on the writer having stored non-null strings, which the
                    // non-null property types ensure; a parcel holding a null here would throw.
                    val feed_sub_type = parcel.readString()!!
                    val feed_sub_type_name = parcel.readString()!!
                    val feed_type = parcel.readString()!!
                    val feed_type_name = parcel.readString()!!
                    val head_img = parcel.readString()!!
                    val title = parcel.readString()!!
                    val url = parcel.readString()!!
                    val update_time = parcel.readLong()
                    return MyPlayingBean(episode_id,feed_id,feed_sub_type,feed_sub_type_name,feed_type,feed_type_name,head_img,title,url,update_time)
                }
                override fun newArray(size: Int): Array<MyPlayingBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many inline records follow. For two entries the parcel
        // holds 2, then two ten-field records, then the feed type list.
        parcel.writeInt(this.playings.size)
        for (playing in playings) {
            playing.writeToParcel(parcel,flags)
        }
        // Parcel writes a null list as -1, and createTypedArrayList turns that back into null, so
        // an absent feed_types stays null after a round trip.
        parcel.writeTypedList(feed_types)
    }

    companion object CREATOR : Parcelable.Creator<MyPlayingBeanList> {
        override fun createFromParcel(parcel: Parcel): MyPlayingBeanList {
            val lists = mutableListOf<MyPlayingBean>()
            val size = parcel.readInt()
            var i =0
            // Items are written inline without class names, so read them through the item creator
            while (i != size) {
                lists.add(MyPlayingBean.CREATOR.createFromParcel(parcel))
                i++
            }
            return MyPlayingBeanList(lists, parcel.createTypedArrayList(FeedsItemBean.FeedType.CREATOR))
        }

        override fun newArray(size: Int): Array<MyPlayingBeanList?> {
            return arrayOfNulls(size)
        }
    }
}

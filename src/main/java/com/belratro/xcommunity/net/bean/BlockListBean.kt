/*
 * Holds two lists of user pairs, block and blocked, and parcels each one as an int count followed
 * by that many BlockUserBean records written inline. The constructor reads a count, then calls
 * BlockUserBean.createFromParcel that many times. So writeToParcel's order (block count, block
 * items, blocked count, blocked items) is the order the constructor must follow. The nested
 * BlockUserBean pairs target_user with user, each stored through writeParcelable.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BlockListBean(
    val block: List<BlockUserBean>,
    val blocked: List<BlockUserBean>
) : Parcelable {
    /**
     * An empty list is written as count 0 and comes back as an empty mutable list; repeat does
     * nothing for a count of 0 or less.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            val blockList = mutableListOf<BlockUserBean>()
            repeat(size) {
                blockList.add(BlockUserBean.createFromParcel(parcel))
            }
            blockList
        },
        parcel.readInt().let { size ->
            val blockedList = mutableListOf<BlockUserBean>()
            repeat(size) {
                blockedList.add(BlockUserBean.createFromParcel(parcel))
            }
            blockedList
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many records to consume before it reaches
        // the blocked count.
        parcel.writeInt(block.size)
        block.forEach{
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(blocked.size)
        blocked.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlockListBean> {
        override fun createFromParcel(parcel: Parcel): BlockListBean {
            return BlockListBean(parcel)
        }

        override fun newArray(size: Int): Array<BlockListBean?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class BlockUserBean(
        val target_user: User,
        val user: User
    ) : Parcelable {
        /**
         * readParcelable loads the type recorded by writeParcelable with this class loader; !!
         * turns a null entry into an exception.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<User>(BlockUserBean::class.java.classLoader)!!,
            parcel.readParcelable<User>(BlockUserBean::class.java.classLoader)!!
        ) 

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Unlike the outer lists, writeParcelable records each value's class name before its
            // data.
            parcel.writeParcelable(target_user, flags)
            parcel.writeParcelable(user, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BlockUserBean> {
            override fun createFromParcel(parcel: Parcel): BlockUserBean {
                return BlockUserBean(parcel)
            }

            override fun newArray(size: Int): Array<BlockUserBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

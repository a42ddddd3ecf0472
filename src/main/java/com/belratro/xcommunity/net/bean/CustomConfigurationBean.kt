/*
 * Holds a configuration of optional progress-bar and startup-screen settings, and moves it between
 * Android components through a Parcel. Each nested class writes its fields in a fixed order and
 * reads them back in that same order in its Parcel constructor, so the two must always change
 * together. Optional nested objects and nullable Ints are preceded by an int flag, 0 for null and
 * 1 for present, and the reader checks that flag before consuming the payload. Strings and string
 * lists need no flag because Parcel encodes their null itself.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CustomConfigurationBean(
        val progress_bar: CustomProgressBar?,
        val startup: CustomStartup?
) : Parcelable {

    /**
     * Reads one presence flag per child and builds that child only when the flag is nonzero. For
     * example, a parcel of 0 followed by 1 and startup fields gives progress_bar = null and a
     * filled-in startup.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (0 == it) null else CustomProgressBar(parcel) },
            parcel.readInt().let { if (0 == it) null else CustomStartup(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must come before the child's fields, because the constructor reads it first to
        // decide whether any progress-bar data follows.
        progress_bar.let { if (null == it) parcel.writeInt(0) else {parcel.writeInt(1); it.writeToParcel(parcel, flags)}}
        // Startup is written after the progress bar, which matches the order the constructor reads
        // them in.
        startup.let { if (null == it) parcel.writeInt(0) else {parcel.writeInt(1); it.writeToParcel(parcel, flags)}}
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<CustomConfigurationBean> {
        override fun createFromParcel(parcel: Parcel): CustomConfigurationBean {
            return CustomConfigurationBean(parcel)
        }

        override fun newArray(size: Int): Array<CustomConfigurationBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only bg is optional here, while button and fg are always written inline with no flag.
     */
    @Keep
    data class CustomProgressBar(
            val bg: BgSightConfiguration?,
            val button: BtnSightConfiguration,
            val fg: FgSightConfiguration
    ) : Parcelable {
        /**
         * button and fg are read straight after bg's optional block, so a missing flag or an extra
         * one would shift every later field.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt().let { if (0 == it) null else BgSightConfiguration(parcel) },
                BtnSightConfiguration(parcel),
                FgSightConfiguration(parcel))

        /**
         * Order is bg's flag and payload, then button, then fg, which mirrors the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            bg.let { if (null == it) parcel.writeInt(0) else {parcel.writeInt(1); it.writeToParcel(parcel, flags)}}
            button.writeToParcel(parcel, flags)
            fg.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CustomProgressBar> {
            override fun createFromParcel(parcel: Parcel): CustomProgressBar {
                return CustomProgressBar(parcel)
            }

            override fun newArray(size: Int): Array<CustomProgressBar?> {
                return arrayOfNulls(size)
            }
        }                
    }

    @Keep
    data class BgSightConfiguration(
            val img_height: Int,
            val img_url: String,
            val img_width: Int,
            val img_x: Int,
            val img_y: Int
    ) : Parcelable {
        /**
         * The !! means a parcel holding a null img_url throws a NullPointerException on read, so
         * img_url must be non-null when it is written.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())

        /**
         * This writes four Ints and one String, in the same order the constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(img_height)
            parcel.writeString(img_url)
            parcel.writeInt(img_width)
            parcel.writeInt(img_x)
            parcel.writeInt(img_y)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BgSightConfiguration> {
            override fun createFromParcel(parcel: Parcel): BgSightConfiguration {
                return BgSightConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<BgSightConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class BtnSightConfiguration(
            val img_height: Int?,
            val img_url: String?,
            val img_width: Int?
    ) : Parcelable {
        /**
         * Each nullable Int takes two reads when present, the flag and then the value, but only
         * one read when absent.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt().let { if(0 == it) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if(0 == it) null else parcel.readInt() })

        /**
         * img_url goes through writeString without a flag, because readString returns null for a
         * null that was written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            img_height.let { if(it == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(it)} }
            parcel.writeString(img_url)
            img_width.let { if(it == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(it)} }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BtnSightConfiguration> {
            override fun createFromParcel(parcel: Parcel): BtnSightConfiguration {
                return BtnSightConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<BtnSightConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class FgSightConfiguration(
            val colors: List<String>?,
            val img_height: Int,
            val img_radius: Int?,
            val img_width: Int,
            val img_x: Int,
            val img_y: Int
    ) : Parcelable {
        /**
         * createStringArrayList returns null when writeStringList was given null, so colors keeps
         * its nullness across the parcel.
         */
        constructor(parcel: Parcel) : this(
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readInt().let { if(0 == it) null else parcel.readInt() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()) {
        }

        /**
         * This is true only when img_radius is exactly 1. A value of 0, 2 or null gives false.
         */
        fun isRadius() =
                ( img_radius != null && 1 == img_radius )

        /**
         * img_radius is the only flagged field here and sits between img_height and img_width, in
         * the same place as in the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(colors)
            parcel.writeInt(img_height)
            img_radius.let { if(it == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(it)} }
            parcel.writeInt(img_width)
            parcel.writeInt(img_x)
            parcel.writeInt(img_y)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FgSightConfiguration> {
            override fun createFromParcel(parcel: Parcel): FgSightConfiguration {
                return FgSightConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<FgSightConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * All position and size fields are required Ints, while the URL and the copywriting lines may
     * be null.
     */
    @Keep
    data class CustomStartup(
            val bg_img_height: Int,
            val bg_img_url: String?,
            val bg_img_width: Int,
            val bg_img_x: Int,
            val bg_img_y: Int,
            val copywriting: List<String>?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList())

        /**
         * copywriting is written last, which matches its final place in the constructor's reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(bg_img_height)
            parcel.writeString(bg_img_url)
            parcel.writeInt(bg_img_width)
            parcel.writeInt(bg_img_x)
            parcel.writeInt(bg_img_y)
            parcel.writeStringList(copywriting)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CustomStartup> {
            override fun createFromParcel(parcel: Parcel): CustomStartup {
                return CustomStartup(parcel)
            }

            override fun newArray(size: Int): Array<CustomStartup?> {
                return arrayOfNulls(size)
            }
        }
    }
}

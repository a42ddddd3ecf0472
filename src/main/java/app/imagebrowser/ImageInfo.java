/*
 * Describes one image for the image browser: its dialog and message ids, the local path, URLs and
 * keys it can be loaded from, its size and caption, the thumbnail rect, and whether it has loaded.
 * It moves between components as a Parcelable, and clone gives a copy whose rect is separate from
 * the original's.
 */
package app.imagebrowser;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public final class ImageInfo implements Parcelable, Cloneable {
    /**
     * Required by Parcelable. createFromParcel relies on the constructor reading the fields in
     * exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ImageInfo(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ImageInfo[i];
        }
    };
    public String cacheKey;
    /** Key of the encrypted image file; empty for plain files. */
    public String encryptKey;
    public String caption;
    public long dialogId;
    public int height;
    /**
     * Set by ImagePreviewFragment once a bitmap arrives, and checked there before allowing a back
     * press.
     */
    public boolean isLoaded;
    public boolean isOriginal;
    public String localPath;
    public long localMsgId;
    public String originalKey;
    public String remoteUrl;
    /**
     * May be null: writeParcelable writes null and readParcelable returns null.
     */
    public Rect thumbRect;
    public String thumbUrl;
    public String url;
    public int width;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Reads the 15 values in the order writeToParcel writes them. A new field must go in the same
     * place in both methods, or every later field is read from the wrong slot.
     */
    public ImageInfo(Parcel parcel) {
        this.dialogId = parcel.readLong();
        this.localMsgId = parcel.readLong();
        this.remoteUrl = parcel.readString();
        this.originalKey = parcel.readString();
        this.cacheKey = parcel.readString();
        this.localPath = parcel.readString();
        this.thumbRect = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
        // Booleans travel as ints, 1 for true, and any nonzero int reads back as true.
        this.isOriginal = parcel.readInt() != 0;
        this.url = parcel.readString();
        this.thumbUrl = parcel.readString();
        this.isLoaded = parcel.readInt() != 0;
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.caption = parcel.readString();
        this.encryptKey = parcel.readString();
    }

    public ImageInfo() {
    }

    @Override
    public final Object clone() {
        // Strings are shared with the original, which is harmless since strings are immutable.
        // thumbRect gets a new Rect, so changing the copy's bounds leaves the original alone.
        ImageInfo copy = new ImageInfo();
        copy.dialogId = this.dialogId;
        copy.localMsgId = this.localMsgId;
        copy.remoteUrl = this.remoteUrl;
        copy.originalKey = this.originalKey;
        copy.cacheKey = this.cacheKey;
        copy.localPath = this.localPath;
        copy.isOriginal = this.isOriginal;
        copy.url = this.url;
        copy.thumbUrl = this.thumbUrl;
        copy.isLoaded = this.isLoaded;
        if (this.thumbRect != null) {
            Rect rect = new Rect();
            copy.thumbRect = rect;
            Rect thumbRect = this.thumbRect;
            rect.set(thumbRect.left, thumbRect.top, thumbRect.right, thumbRect.bottom);
        }
        copy.width = this.width;
        copy.height = this.height;
        copy.caption = this.caption;
        copy.encryptKey = this.encryptKey;
        return copy;
    }

    /**
     * Shows only the two ids and originalKey.
     */
    public final String toString() {
        return "dialogId: " + this.dialogId + " localMsgId: " + this.localMsgId + " originalKey: " + this.originalKey;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.dialogId);
        parcel.writeLong(this.localMsgId);
        parcel.writeString(this.remoteUrl);
        parcel.writeString(this.originalKey);
        parcel.writeString(this.cacheKey);
        parcel.writeString(this.localPath);
        // Flag 0 writes the rect with no special parcelable flags.
        parcel.writeParcelable(this.thumbRect, 0);
        parcel.writeInt(this.isOriginal ? 1 : 0);
        parcel.writeString(this.url);
        parcel.writeString(this.thumbUrl);
        parcel.writeInt(this.isLoaded ? 1 : 0);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.caption);
        parcel.writeString(this.encryptKey);
    }
}

/*
 * Describes one image or clip by path, title, description, timestamp, size and three integer
 * codes, and can be passed either by Java serialization or as a Parcel. writeToParcel and the
 * Parcel constructor must use the same field order, because CREATOR rebuilds items through that
 * constructor.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class ImageItem implements Serializable, Parcelable {

    public int status;
    public int flags;
    public long length;
    public int kind;

    public String title;
    public String path;
    public String description;

    public long timestamp;

    public long sizeBytes;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(length);
        dest.writeInt(status);
        // this.flags is needed here because the parameter named flags shadows the field.
        dest.writeInt(this.flags);
        dest.writeString(description);
        dest.writeLong(timestamp);
        dest.writeLong(this.sizeBytes);
        dest.writeInt(kind);
    }

    public static final Parcelable.Creator<ImageItem> CREATOR =
            new Creator<ImageItem>() {
                @Override
                public final ImageItem createFromParcel(Parcel source) {
                    return new ImageItem(source);
                }

                @Override
                public final ImageItem[] newArray(int size) {
                    return new ImageItem[size];
                }
            };

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, path, length, status,
     * flags, description, timestamp, sizeBytes, kind. A new field must be added at the same
     * position in both.
     */
    public ImageItem(Parcel parcel) {
        this.title = parcel.readString();
        this.path = parcel.readString();
        this.length = parcel.readLong();
        this.status = parcel.readInt();
        this.flags = parcel.readInt();
        this.description = parcel.readString();
        this.timestamp = parcel.readLong();
        this.sizeBytes = parcel.readLong();
        this.kind = parcel.readInt();
    }

    public ImageItem() {

    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem other = (ImageItem) o;
            // Two items match when their paths agree ignoring case and their timestamps are equal;
            // any other object falls back to identity.
            return path.equalsIgnoreCase(other.path) && timestamp == other.timestamp;
        }
        return super.equals(o);
    }
}

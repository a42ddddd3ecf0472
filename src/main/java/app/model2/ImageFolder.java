/*
 * Serializable album record holding its image items in order, the item last used and a selection
 * flag; equality compares albumKey and albumName, ignoring case.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;

public final class ImageFolder implements Serializable {

    public String albumName;
    public String albumKey;
    public int position;

    public ImageItem currentTrack;

    public boolean selected = false;

    public final ArrayList<ImageItem> tracks = new ArrayList<ImageItem>();

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            ImageFolder item = (ImageFolder) o;
            return this.albumKey.equalsIgnoreCase(item.albumKey)
                    && this.albumName.equalsIgnoreCase(item.albumName);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Reached only when o is not an ImageFolder; the failed cast is logged and identity
        // equality decides.
        return super.equals(o);
    }
}

/*
 * Cell base class on ConfigHolder that acts as a click listener whose onClick does nothing. It
 * carries a per-instance extras JSONObject and a lazily created tag array.
 */
package view;

import android.util.SparseArray;
import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import app.base2.ConfigHolder;
import androidx.collection.ArrayMap;
import io.reactivex.subjects.PublishSubject;

public class TCell<V extends View> extends ConfigHolder implements View.OnClickListener {
    public SparseArray<Object> tags;
    public final JSONObject extras = new JSONObject();

    static {
        new DefaultViewTagHolder();
        new AtomicLong();
    }

    public TCell() {
        new ArrayMap<>(32);
        new ArrayMap<>();
        PublishSubject.create();
        new ArrayMap<>();
        new ArrayMap<>();
        new ArrayMap<>();
        new ArrayMap<>();
    }

    public static final class DefaultViewTagHolder extends TCell {
    }

    @Override
    public final void onClick(View view) {
    }

    /**
     * Creates the SparseArray on first use and stores value under key 11111, replacing any earlier
     * value there.
     */
    public final void setTagValue(Object value) {
        if (this.tags == null) {
            this.tags = new SparseArray<>();
        }
        this.tags.put(11111, value);
    }
}

/*
 * Abstract base for holders that keep an ordered list of field objects and a string-keyed
 * attribute map; loading the class also builds one DefaultDataHolder.
 */
package app.base2;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import androidx.collection.ArrayMap;

public abstract class DataHolder extends ConfigHolder {

    static {
        new DefaultDataHolder();
    }

    /**
     * Built in the constructor and final, so each holder keeps the same list for its whole life.
     */
    public final ArrayList<Object> fields;

    /**
     * The constructor does not set this, so it stays null until a caller assigns it.
     */
    public Map<String, Object> attributes;

    public DataHolder() {
        new ArrayMap<>();
        fields = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new JSONObject();
        new SparseBooleanArray();
        new SparseArray<>();
        new SparseArray<>();
    }

    public static final class DefaultDataHolder extends DataHolder {
    }
}

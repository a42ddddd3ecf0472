package json.bind;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * One JSON member of a bean: its name, whether it is written and read, and how its value moves
 * between the field and the stream.
 */
public abstract class BoundField {

    public final String name;
    public final boolean serialized;
    public final boolean deserialized;

    protected BoundField(String name, boolean serialized, boolean deserialized) {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    public String getFieldName() {
        return name;
    }

    public boolean isSerialized() {
        return serialized;
    }

    public boolean isDeserialized() {
        return deserialized;
    }

    public abstract void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

    public abstract void read(JsonReader reader, Object value) throws IOException, IllegalAccessException;

    public abstract boolean writeField(Object value) throws IOException, IllegalAccessException;
}

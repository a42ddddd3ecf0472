/*
 * Gson adapter that turns a JSON string, number or boolean into a Boolean and keeps JSON null as
 * null. Arrays and objects are skipped and then rejected. Writing emits the Boolean as a JSON
 * boolean.
 */
package app.json.adapters;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class BooleanAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.value((Boolean) obj);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // token kinds: 5 = string, 6 = number, 7 = boolean, 8 = null
        int token = jsonReader.peek().ordinal();
        if (token != 5) {
            if (token != 6) {
                if (token != 7) {
                    if (token != 8) {
                        jsonReader.skipValue();
                        // The value is skipped before the throw, so the reader has already moved
                        // past it when the IllegalArgumentException reaches the caller.
                        throw new IllegalArgumentException();
                    }
                    jsonReader.nextNull();
                    return null;
                }
                return Boolean.valueOf(jsonReader.nextBoolean());
            }
            // A number is true whenever the value from nextInt() is nonzero.
            return Boolean.valueOf(jsonReader.nextInt() != 0);
        }
        // parseBoolean ignores case, so "TRUE" gives true, while "yes" or "1" gives false.
        return Boolean.valueOf(Boolean.parseBoolean(jsonReader.nextString()));

    }
}

/*
 * Gson adapter that reads JSON strings, numbers and booleans as String and keeps null as null.
 * Arrays and objects are skipped and then rejected with IllegalArgumentException. Writing emits
 * the String as a JSON string.
 */
package app.json.adapters;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class StringAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.value((String) obj);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        String text;
        // token kinds: 5 = string, 6 = number, 7 = boolean, 8 = null
        int token = jsonReader.peek().ordinal();
        // Strings and numbers both return the text from nextString() unchanged.
        if (token != 5 && token != 6) {
            if (token != 7) {
                if (token != 8) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException();
                }
                jsonReader.nextNull();
                return null;
            }
            // Booleans become the text "true" or "false".
            return Boolean.toString(jsonReader.nextBoolean());
        }
        text = jsonReader.nextString();
        return text;
    }
}

/*
 * Gson adapter that reads a JSON string or number as a Float and keeps null as null. Any other
 * token is skipped and then rejected with IllegalArgumentException.
 */
package app.json.adapters;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class FloatAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.value((Float) obj);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // token kinds: 5 = string, 6 = number, 8 = null
        int token = jsonReader.peek().ordinal();
        if (token != 5) {
            if (token != 6) {
                if (token != 8) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException();
                }
                jsonReader.nextNull();
                return null;
            }
            // The double is narrowed to float. So 0.1 loses precision, and a value past the float
            // range, such as 1e40, becomes Infinity.
            return Float.valueOf((float) jsonReader.nextDouble());
        }
        String value = jsonReader.nextString();
        // Empty text maps to 0.0F. Non-numeric text makes parseFloat throw NumberFormatException.
        if (value == null || "".equals(value)) {
            return 0.0F;
        }
        return Float.valueOf(Float.parseFloat(value));

    }
}

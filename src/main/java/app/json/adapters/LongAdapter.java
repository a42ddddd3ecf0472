/*
 * Gson adapter that reads JSON strings and numbers as Long, dropping any fraction, and keeps null
 * as null. Other tokens are skipped and then rejected with IllegalArgumentException. Writing emits
 * the Long as a JSON number.
 */
package app.json.adapters;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class LongAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.value((Long) obj);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // token kinds: 5 = string, 6 = number, 8 = null
        int token = jsonReader.peek().ordinal();
        if (token != 5) {
            if (token != 6) {
                if (token != 8) {
                    jsonReader.skipValue();
                    // Arrays, objects and booleans are skipped first, so the reader is past the
                    // value when the exception reaches the caller.
                    throw new IllegalArgumentException();
                }
                jsonReader.nextNull();
                return null;
            }
            try {
                // If nextLong() throws NumberFormatException, the text from nextString() goes
                // through BigDecimal.longValue, dropping any fraction.
                return Long.valueOf(jsonReader.nextLong());
            } catch (NumberFormatException e) {
                return Long.valueOf(new BigDecimal(jsonReader.nextString()).longValue());
            }
        } else {
            String value = jsonReader.nextString();
            if (value == null || "".equals(value)) {
                // Empty text maps to 0L without parsing.
                return 0L;
            }
            try {
                return Long.valueOf(Long.parseLong(value));
            } catch (NumberFormatException e) {
                // Text such as "12.7" fails parseLong and falls back to BigDecimal.longValue,
                // giving 12; "-12.7" gives -12. Text that isn't numeric makes BigDecimal throw
                // NumberFormatException.
                return Long.valueOf(new BigDecimal(value).longValue());
            }
        }
    }
}

/*
 * Gson adapter that reads JSON strings and numbers as Integer, truncating any fraction, and keeps
 * null as null. Other tokens are skipped and then rejected with IllegalArgumentException.
 */
package app.json.adapters;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class IntegerAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.value((Integer) obj);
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
            try {
                return Integer.valueOf(jsonReader.nextInt());
            } catch (NumberFormatException e) {
                // Reached when the number is not an exact int. The double is cast, so 2.5 becomes
                // 2 and 3e10 saturates at Integer.MAX_VALUE.
                return Integer.valueOf((int) jsonReader.nextDouble());
            }
        } else {
            String value = jsonReader.nextString();
            if (value == null || "".equals(value)) {
                // Empty text maps to 0 without parsing.
                return 0;
            }
            try {
                return Integer.valueOf(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                // For text such as "7.9", parseInt fails, BigDecimal gives 7.9f and the cast gives
                // 7. Text that isn't numeric makes the BigDecimal constructor throw
                // NumberFormatException.
                return Integer.valueOf((int) new BigDecimal(value).floatValue());
            }
        }
    }
}

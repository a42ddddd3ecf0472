package app.json.adapters;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class LongAdapter extends TypeAdapter {

    @Override
    public final void c(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.o((Long) obj);
    }

    @Override
    public final Object a(JsonReader jsonReader) {
        // token kinds: 5 = string, 6 = number, 8 = null
        int token = l.g_2.b(jsonReader.x());
        if (token != 5) {
            if (token != 6) {
                if (token != 8) {
                    jsonReader.D();
                    // Token kinds other than string, number or null are skipped, then rejected
                    // with IllegalArgumentException.
                    throw new IllegalArgumentException();
                }
                jsonReader.t();
                return null;
            }
            try {
                // If q() throws NumberFormatException, the text from v() goes through
                // BigDecimal.longValue, dropping any fraction.
                return Long.valueOf(jsonReader.q());
            } catch (NumberFormatException e) {
                return Long.valueOf(new BigDecimal(jsonReader.v()).longValue());
            }
        } else {
            String value = jsonReader.v();
            // A null or empty string reads as 0.
            if (value == null || "".equals(value)) {
                return 0L;
            }
            try {
                // Text Long.parseLong rejects, like "12.9", goes through BigDecimal.longValue,
                // giving 12; values beyond long range keep only the low 64 bits.
                return Long.valueOf(Long.parseLong(value));
            } catch (NumberFormatException e) {
                return Long.valueOf(new BigDecimal(value).longValue());
            }
        }
    }
}

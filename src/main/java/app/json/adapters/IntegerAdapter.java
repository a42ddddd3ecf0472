package app.json.adapters;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class IntegerAdapter extends TypeAdapter {

    @Override
    public final void c(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.o((Integer) obj);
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
                return Integer.valueOf(jsonReader.p());
            } catch (NumberFormatException e) {
                return Integer.valueOf((int) jsonReader.o());
            }
        } else {
            String value = jsonReader.v();
            // A null or empty string reads as 0.
            if (value == null || "".equals(value)) {
                return 0;
            }
            // Text that Integer.parseInt rejects, such as "12.7", goes through BigDecimal and
            // float, then truncates, giving 12; non-numeric text still throws.
            try {
                return Integer.valueOf(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                return Integer.valueOf((int) new BigDecimal(value).floatValue());
            }
        }
    }
}

package app.json.adapters;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class DoubleAdapter extends TypeAdapter {

    @Override
    public final void c(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.o((Double) obj);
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
            return Double.valueOf(jsonReader.o());
        }
        String value = jsonReader.v();
        // A null or empty string reads as 0.0 instead of failing; other text must parse as a
        // double.
        if (value == null || "".equals(value)) {
            return 0.0D;
        }
        return Double.valueOf(Double.parseDouble(value));

    }
}

package app.json.adapters;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class BigDecimalAdapter extends TypeAdapter {

    @Override
    public final void c(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.o((BigDecimal) obj);
    }

    @Override
    public final Object a(JsonReader jsonReader) {
        // token kinds: 5 = string, 6 = number, 8 = null
        int token = l.g_2.b(jsonReader.x());
        BigDecimal bigDecimal = null;
        // Anything other than a string, number or null is skipped and also yields null, so an
        // unexpected token never throws here.
        if (token != 5 && token != 6) {
            if (token != 8) {
                jsonReader.D();
            } else {
                jsonReader.t();
            }
            return null;
        }
        String value = jsonReader.v();
        // A null or empty string reads as zero; any other text must be valid for the BigDecimal
        // constructor, which throws otherwise.
        if (value != null && !"".equals(value)) {
            bigDecimal = new BigDecimal(value);
        } else {
            bigDecimal = new BigDecimal(0);
        }
        return bigDecimal;

    }
}

/*
 * Gson adapter that reads a JSON string or number as a BigDecimal and writes a BigDecimal as a
 * JSON number. An empty string becomes zero, and any other token becomes null.
 */
package app.json.adapters;

import java.io.IOException;
import java.math.BigDecimal;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class BigDecimalAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.value((BigDecimal) obj);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // token kinds: 5 = string, 6 = number, 8 = null
        int token = jsonReader.peek().ordinal();
        BigDecimal bigDecimal = null;
        // Arrays, objects and booleans are consumed with skipValue and give null. The other
        // numeric adapters throw for these tokens instead.
        if (token != 5 && token != 6) {
            if (token != 8) {
                jsonReader.skipValue();
            } else {
                jsonReader.nextNull();
            }
            return null;
        }
        // nextString also returns the literal text of a number token, so 12.50 keeps its scale of
        // 2 in the BigDecimal.
        String value = jsonReader.nextString();
        if (value != null && !"".equals(value)) {
            bigDecimal = new BigDecimal(value);
        } else {
            bigDecimal = new BigDecimal(0);
        }
        return bigDecimal;

    }
}

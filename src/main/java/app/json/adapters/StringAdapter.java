package app.json.adapters;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public final class StringAdapter extends TypeAdapter {

    @Override
    public final void c(JsonWriter jsonWriter, Object obj) throws IOException {
        jsonWriter.p((String) obj);
    }

    @Override
    public final Object a(JsonReader jsonReader) {
        String text;
        // token kinds: 5 = string, 6 = number, 7 = boolean, 8 = null
        int token = l.g_2.b(jsonReader.x());
        // Strings and numbers both return the text from v() unchanged.
        if (token != 5 && token != 6) {
            if (token != 7) {
                if (token != 8) {
                    jsonReader.D();
                    throw new IllegalArgumentException();
                }
                jsonReader.t();
                return null;
            }
            // A boolean becomes "true" or "false"; any other non-null kind is skipped and
            // rejected.
            return Boolean.toString(jsonReader.n());
        }
        text = jsonReader.v();
        return text;
    }
}

package app.json.adapters;

import java.io.IOException;

import f6.a_2;
import f6.b_2;
import x5.a0_2;

public final class StringAdapter extends a0_2 {

    @Override
    public final void c(b_2 jsonWriter, Object obj) throws IOException {
        jsonWriter.p((String) obj);
    }

    @Override
    public final Object a(a_2 jsonReader) {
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

package app.json.adapters;

import java.io.IOException;

import f6.a_2;
import f6.b_2;
import x5.a0_2;

public final class DoubleAdapter extends a0_2 {

    @Override
    public final void c(b_2 jsonWriter, Object obj) throws IOException {
        jsonWriter.o((Double) obj);
    }

    @Override
    public final Object a(a_2 jsonReader) {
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

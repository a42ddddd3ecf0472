package app.json.adapters;

import java.io.IOException;
import java.math.BigDecimal;

import f6.a_2;
import f6.b_2;
import x5.a0_2;

public final class BigDecimalAdapter extends a0_2 {

    @Override
    public final void c(b_2 jsonWriter, Object obj) throws IOException {
        jsonWriter.o((BigDecimal) obj);
    }

    @Override
    public final Object a(a_2 jsonReader) {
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

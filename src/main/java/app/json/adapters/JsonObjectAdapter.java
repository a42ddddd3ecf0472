package app.json.adapters;

import a6.s_2;
import a6.s_2$t;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

import f6.a_2;
import f6.b_2;
import x5.a0_2;
import x5.n_2;
import x5.q_2;

/**
 * Bridges org.json JSONObject to the streaming reader and writer by passing it through the
 * delegate as JSON text.
 */
public final class JsonObjectAdapter extends a0_2 {
    public final s_2$t delegate;

    public JsonObjectAdapter() {
        this.delegate = s_2.z;
    }

    @Override
    public final Object a(a_2 jsonReader) {
        n_2 jsonElement = (n_2) this.delegate.a(jsonReader);
        // Only a q_2 element is converted; any other element, or text JSONObject rejects, yields
        // null instead of an exception.
        if (jsonElement instanceof q_2) {
            try {
                return new JSONObject(jsonElement.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public final void c(b_2 jsonWriter, Object obj) throws IOException {
        JSONObject object = (JSONObject) obj;
        if (object == null) {
            jsonWriter.i();
        } else {
            String json = object.toString();
            // The object is rendered to text and parsed back by the delegate, which then writes
            // that parsed value.
            this.delegate.c(jsonWriter, this.delegate.a(new a_2(new StringReader(json))));
        }
    }
}

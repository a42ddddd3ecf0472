/*
 * Bridges Gson streams and org.json arrays. Reading parses the next value into a Gson JsonElement
 * tree and rebuilds it as a JSONArray from that tree's JSON text. Writing turns a JSONArray into
 * text, parses it with the same delegate, and writes the resulting tree.
 */
package app.json.adapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public final class JsonArrayAdapter extends TypeAdapter {
    /**
     * Gson's built-in JsonElement adapter, used for both reading and writing.
     */
    public final TypeAdapter delegate;

    public JsonArrayAdapter() {
        this.delegate = TypeAdapters.JSON_ELEMENT;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        JsonElement jsonElement = (JsonElement) this.delegate.read(jsonReader);
        // Only an JsonArray element is converted; any other element, or text JSONArray rejects, yields
        // null instead of an exception.
        if (jsonElement instanceof JsonArray) {
            try {
                return new JSONArray(jsonElement.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        JSONArray array = (JSONArray) obj;
        if (array == null) {
            jsonWriter.nullValue();
        } else {
            String json = array.toString();
            // Writing through the delegate emits the array as JSON structure on jsonWriter, rather
            // than as one quoted string of its text.
            this.delegate.write(jsonWriter, this.delegate.read(new JsonReader(new StringReader(json))));
        }
    }
}

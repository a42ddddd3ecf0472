/*
 * Bridges Gson streams and org.json objects. Reading parses the next value into a Gson JsonElement
 * tree and rebuilds it as a JSONObject from that tree's JSON text. Writing turns a JSONObject into
 * text, parses it with the same delegate, and writes the resulting tree.
 */
package app.json.adapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonObjectAdapter extends TypeAdapter {
    /**
     * Gson's built-in JsonElement adapter, used for both reading and writing.
     */
    public final TypeAdapter delegate;

    public JsonObjectAdapter() {
        this.delegate = TypeAdapters.JSON_ELEMENT;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        JsonElement jsonElement = (JsonElement) this.delegate.read(jsonReader);
        // Only a JsonObject element is converted; any other element, or text JSONObject rejects, yields
        // null instead of an exception.
        if (jsonElement instanceof JsonObject) {
            try {
                return new JSONObject(jsonElement.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        JSONObject object = (JSONObject) obj;
        if (object == null) {
            jsonWriter.nullValue();
        } else {
            String json = object.toString();
            // Writing through the delegate emits the object as JSON structure on jsonWriter,
            // rather than as one quoted string of its text.
            this.delegate.write(jsonWriter, this.delegate.read(new JsonReader(new StringReader(json))));
        }
    }
}

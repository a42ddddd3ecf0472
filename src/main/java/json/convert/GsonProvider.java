/*
 * Builds and caches one shared Gson whose adapters come from app classes for strings, booleans,
 * numbers, BigDecimal, and org.json objects and arrays, plus collection, bean and map factories.
 * gson() creates the instance lazily from newBuilder(), and newBuilder() can also hand callers a
 * fresh builder to customize. The static typeAdapters map and hierarchyFactories list feed the
 * shared object constructor, while factories holds extra factories appended to every new builder.
 */
package json.convert;

import app.json.adapters.BigDecimalAdapter;
import app.json.adapters.BooleanAdapter;
import app.json.adapters.DoubleAdapter;
import app.json.adapters.FloatAdapter;
import app.json.adapters.IntegerAdapter;
import app.json.adapters.JsonArrayAdapter;
import app.json.adapters.JsonObjectAdapter;
import app.json.adapters.LongAdapter;
import app.json.adapters.StringAdapter;

import com.google.gson.internal.bind.TypeAdapters;

import com.google.gson.internal.ConstructorConstructor;

import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import json.bind.ReflectiveAdapterFactory;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.internal.Excluder;

public final class GsonProvider {
    /**
     * Declared volatile so that the double-checked lock in gson() publishes a fully built instance
     * to other threads.
     */
    public static volatile Gson gson;
    /**
     * Instance creators keyed by type, passed to the ConstructorConstructor that the collection,
     * bean and map factories share.
     */
    public static final HashMap<Type, InstanceCreator<?>> typeAdapters = new HashMap<>(0);
    /**
     * Extra factories are registered after every built-in one. Anything added after gson() has
     * cached its instance only reaches builders created later.
     */
    public static final ArrayList factories = new ArrayList();
    public static final ArrayList hierarchyFactories = new ArrayList();

    /**
     * The second null check under the class lock stops two threads that both saw null from each
     * building an instance. Once the field is set, nothing here replaces it.
     */
    public static Gson gson() {
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = newBuilder().create();
                }
            }
        }
        return gson;
    }

    public static GsonBuilder newBuilder() {
        GsonBuilder jsonCodec = new GsonBuilder();
        // One constructor provider is shared by the collection, bean and map factories, so they
        // all create instances the same way and use typeAdapters for types that need a custom
        // creator.
        ConstructorConstructor objectConstructors = new ConstructorConstructor(typeAdapters, true, hierarchyFactories);
        StringAdapter stringAdapter = new StringAdapter();
        jsonCodec.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, stringAdapter));
        BooleanAdapter booleanAdapter = new BooleanAdapter();
        // Passing both the primitive and the boxed class lets one adapter handle boolean and
        // Boolean alike. The int, long, float and double lines below work the same way.
        jsonCodec.registerTypeAdapterFactory(TypeAdapters.newFactory(Boolean.TYPE, Boolean.class, booleanAdapter));
        IntegerAdapter integerAdapter = new IntegerAdapter();
        jsonCodec.registerTypeAdapterFactory(TypeAdapters.newFactory(Integer.TYPE, Integer.class, integerAdapter));
        LongAdapter longAdapter = new LongAdapter();
        jsonCodec.registerTypeAdapterFactory(TypeAdapters.newFactory(Long.TYPE, Long.class, longAdapter));
        FloatAdapter floatAdapter = new FloatAdapter();
        jsonCodec.registerTypeAdapterFactory(TypeAdapters.newFactory(Float.TYPE, Float.class, floatAdapter));
        DoubleAdapter doubleAdapter = new DoubleAdapter();
        jsonCodec.registerTypeAdapterFactory(TypeAdapters.newFactory(Double.TYPE, Double.class, doubleAdapter));
        BigDecimalAdapter bigDecimalAdapter = new BigDecimalAdapter();
        jsonCodec.registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, bigDecimalAdapter));
        jsonCodec.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(objectConstructors));
        // the app's bean factory (json.bind): it leaves String, numbers, collections, maps, arrays and
        // enums to their own factories, which Gson's reflective factory would not
        jsonCodec.registerTypeAdapterFactory(new ReflectiveAdapterFactory(objectConstructors, FieldNamingPolicy.IDENTITY,
                Excluder.DEFAULT));
        // The false argument has map keys written in their string form rather than as key and
        // value arrays.
        jsonCodec.registerTypeAdapterFactory(new MapTypeAdapterFactory(objectConstructors, false));
        JsonObjectAdapter jsonObjectAdapter = new JsonObjectAdapter();
        jsonCodec.registerTypeAdapterFactory(TypeAdapters.newFactory(JSONObject.class, jsonObjectAdapter));
        JsonArrayAdapter jsonArrayAdapter = new JsonArrayAdapter();
        jsonCodec.registerTypeAdapterFactory(TypeAdapters.newFactory(JSONArray.class, jsonArrayAdapter));
        Iterator it = factories.iterator();
        while (it.hasNext()) {
            jsonCodec.registerTypeAdapterFactory((TypeAdapterFactory) it.next());
        }
        return jsonCodec;
    }
}

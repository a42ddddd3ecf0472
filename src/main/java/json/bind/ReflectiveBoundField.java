/*
 * Binds one Java field to its JSON form using reflection and Gson type adapters. The constructor
 * picks the adapter once. A JsonAdapter annotation on the field supplies a TypeAdapter, or one
 * made by a TypeAdapterFactory, wrapped as null-safe; otherwise the Gson context's adapter for the
 * declared type is used. write reads the field and sends the value either straight to the
 * annotated adapter or through a RuntimeTypeAdapter that may switch to the value's runtime class.
 * read sets the field only for non-null results.
 */
package json.bind;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Bound field that reads and writes its value through a type adapter.
 */
public final class ReflectiveBoundField extends BoundField {

    public final Gson gson;
    public final Field field;
    /**
     * 字段的类型
     */
    public final TypeToken<?> fieldType;
    /**
     * 字段的适配器
     */
    public final TypeAdapter<?> typeAdapter;
    /**
     * Whether the adapter came from the field's annotation
     */
    private final boolean jsonAdapterPresent;

    public ReflectiveBoundField(String fieldName, boolean serialized, boolean deserialized,
                                Gson gson, ConstructorConstructor constructor, Field field,
                                TypeToken<?> fieldType, String policyName) {
        // The field name and the serialized and deserialized flags go to BoundField, and
        // writeField checks serialized.
        super(fieldName, serialized, deserialized);
        this.gson = gson;
        this.field = field;
        this.fieldType = fieldType;
        // an adapter named by the field's annotation is used before the context's one
        JsonAdapter adapterAnnotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter<?> mapped = null;
        if (adapterAnnotation != null) {
            Class<?> adapterClass = adapterAnnotation.value();
            if (TypeAdapter.class.isAssignableFrom(adapterClass)) {
                // The adapter class is instantiated through the ConstructorConstructor, so it must
                // be a class Gson can construct.
                mapped = (TypeAdapter<?>) constructor.get(TypeToken.get(adapterClass)).construct();
            } else if (TypeAdapterFactory.class.isAssignableFrom(adapterClass)) {
                // The factory is asked for an adapter for this field's declared type. If it
                // returns null, the context adapter below is used.
                mapped = ((TypeAdapterFactory) constructor.get(TypeToken.get(adapterClass)).construct()).create(gson, fieldType);
            } else {
                // Any other class in the annotation makes binding the field fail at once, rather
                // than at the first read or write.
                throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter or TypeAdapterFactory reference.");
            }
            // nullSafe makes a null value write as JSON null and a JSON null read as null, without
            // either reaching the annotated adapter.
            if (mapped != null) {
                mapped =
                        mapped.nullSafe();
            }
        }
        // This is recorded before the fallback, so it reflects only the annotation. For example, a
        // factory that returns null gives false and the context adapter.
        jsonAdapterPresent = mapped != null;
        if (mapped == null) {
            // The Gson context supplies the adapter it has for the declared field type.
            mapped = gson.getAdapter(fieldType);
        }
        if (mapped instanceof ReflectionAdapter) {
            // resolves the declaring class's type; the result is not kept
            Class<?> declaringClass = field.getDeclaringClass();
            Objects.requireNonNull(declaringClass);
            Type declaringType = $Gson$Types.canonicalize(declaringClass);
            $Gson$Types.getRawType(declaringType);
            declaringType.hashCode();
        }
        typeAdapter = mapped;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
        // field.get throws IllegalAccessException if the field is not accessible, and write passes
        // that to its caller.
        Object fieldValue = field.get(value);
        // An adapter named by the field's annotation writes the value as it is read.
        if (jsonAdapterPresent) {
            ((TypeAdapter) this.typeAdapter).write(writer, fieldValue);
            return;
        }
        Type type = fieldType.getType();
        // A new RuntimeTypeAdapter is made for every write because the choice depends on the
        // value's class. For example, a field declared as Object that holds a String is written by
        // the String adapter.
        RuntimeTypeAdapter typeAdapter = new RuntimeTypeAdapter(gson, this.typeAdapter,
                type);
        typeAdapter.write(writer, fieldValue);
    }

    @Override
    public void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
        // The JSON value is consumed even when the result is null.
        Object fieldValue = typeAdapter.read(reader);
        // A null result keeps the field's current value, such as one set by its constructor, and
        // never stores null into it.
        if (fieldValue == null) {
            return;
        }
        field.set(value, fieldValue);
    }

    @Override
    public boolean writeField(Object value) throws IllegalAccessException {
        // A field excluded from serialization is never written, whatever its value.
        if (!serialized) {
            return false;
        }
        Object fieldValue = field.get(value);
        // a field holding its own object is not written
        return fieldValue != value;
    }
}

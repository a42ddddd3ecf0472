package json.bind;

import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Wraps a declared-type adapter and, when writing, may switch to the adapter for the value's
 * runtime class; reading always goes to the delegate.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

    public final Gson context;
    public final TypeAdapter<T> delegate;
    public final Type type;

    @Override
    public void write(JsonWriter writer, T o) throws IOException {
        // Order of preference for choosing type adapters
        // First preference: a type adapter registered for the runtime type
        // Second preference: a type adapter registered for the declared type
        // Third preference: reflective type adapter for the runtime type (if it is a subclass of the declared type)
        // Fourth preference: reflective type adapter for the declared type
        Type runtimeType = getRuntimeTypeIfMoreSpecific(type, o);

        TypeAdapter chosen = delegate;
        // Same reference means no more specific type was found, so the declared adapter is used
        // without a lookup.
        if (runtimeType != type) {
            TypeAdapter runtimeTypeAdapter = context.getAdapter(TypeToken.get(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectionAdapter)) {
                // The user registered a type adapter for the runtime type, so we will use that
                chosen = runtimeTypeAdapter;
            } else {
                // Follow delegating adapters to the one that actually writes
                TypeAdapter declaredTypeAdapter = delegate;
                while (declaredTypeAdapter instanceof SerializationDelegatingTypeAdapter) {
                    TypeAdapter serializationDelegate = ((SerializationDelegatingTypeAdapter) declaredTypeAdapter).getSerializationDelegate();
                    // An adapter that returns itself would loop forever, so the walk stops there.
                    if (serializationDelegate == declaredTypeAdapter) {
                        break;
                    }
                    declaredTypeAdapter = serializationDelegate;
                }
                if (!(declaredTypeAdapter instanceof ReflectionAdapter)) {
                    // The user registered a type adapter for Base class, so we prefer it over the
                    // reflective type adapter for the runtime type
                    chosen = delegate;
                } else {
                    // Use the type adapter for runtime type
                    chosen = runtimeTypeAdapter;
                }
            }
        }
        chosen.write(writer, o);
    }

    public RuntimeTypeAdapter(Gson context, TypeAdapter<T> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        return delegate.read(jsonReader);
    }

    /**
     * Finds a compatible runtime type if it is more specific
     */
    private static Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
        // Only a plain class or a type variable is replaced; parameterized or array types keep
        // their declared type, so generic arguments are not lost. A null value also keeps the
        // declared type.
        if (value != null
                && (type instanceof Class || type instanceof TypeVariable<?>)) {
            type = value.getClass();
        }
        return type;
    }
}

/*
 * Builds the reflection adapters that the shared Gson uses for app beans. create first rules out
 * the types other factories serve, then asks ConstructorConstructor for an instance maker and
 * collects the bean's fields into a name-keyed map. getBoundFields climbs from the requested class
 * through each superclass to Object, resolving each field's generic type against the current
 * level. The map keeps insertion order, so ReflectionAdapter writes members in that order and
 * looks them up by name when reading.
 */
package json.bind;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

/**
 * The bean factory of the shared Gson (GsonFactory style). It leaves the simple value types
 * ({@link SimpleTypes}), primitives, arrays, enums, collections and maps to the factories made for
 * them, and binds every other class field by field with {@link ReflectiveBoundField}.
 */
public final class ReflectiveAdapterFactory implements TypeAdapterFactory {

    /**
     * The excluder decides separately for writing and reading whether a field takes part; the
     * naming policy names fields that have no SerializedName.
     */
    public final ConstructorConstructor constructorConstructor;
    public final FieldNamingStrategy fieldNamingPolicy;
    public final Excluder excluder;

    public ReflectiveAdapterFactory(ConstructorConstructor constructorConstructor,
                                    FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (raw.isPrimitive() || SimpleTypes.simpleTypes.contains(raw)) {
            return null;
        }
        // Object itself is left to Gson, so a field declared as Object is handled by its
        // runtime-type handling rather than bound with no fields.
        if (!Object.class.isAssignableFrom(raw) || raw == Object.class) {
            return null;
        }
        Type declared = type.getType();
        // Both a generic array such as List<String>[] and a plain array class are declined.
        if (declared instanceof GenericArrayType || (declared instanceof Class && ((Class<?>) declared).isArray())) {
            return null;
        }
        if (Enum.class.isAssignableFrom(raw)) {
            return null;
        }
        if (Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)) {
            return null;
        }
        // JDK and platform classes are not beans of the app: their own adapters (or Gson's) serve them
        String className = raw.getName();
        if (className.startsWith("java.") || className.startsWith("javax.") || className.startsWith("android.")
                || className.startsWith("kotlin.")) {
            return null;
        }
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new ReflectionAdapter<>(constructor, getBoundFields(gson, type, raw));
    }

    private boolean includeField(Field field, boolean serialize) {
        // A field counts for a direction only if neither its declared type nor the field itself is
        // excluded for that direction.
        return !excluder.excludeClass(field.getType(), serialize) && !excluder.excludeField(field, serialize);
    }

    private List<String> getFieldNames(Field field) {
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        if (annotation == null) {
            // Without SerializedName the single name comes from the naming policy.
            return Collections.singletonList(fieldNamingPolicy.translateName(field));
        }
        String[] alternates = annotation.alternate();
        if (alternates.length == 0) {
            return Collections.singletonList(annotation.value());
        }
        // For value "a" with alternates {"b","c"}, the list is [a, b, c]; only "a" will be
        // written.
        List<String> names = new ArrayList<>(alternates.length + 1);
        names.add(annotation.value());
        Collections.addAll(names, alternates);
        return names;
    }

    private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        // An interface has no instance fields to bind, so its adapter reads an object by skipping
        // every member.
        if (raw.isInterface()) {
            return result;
        }
        Type declaredType = type.getType();
        while (raw != Object.class) {
            for (Field field : raw.getDeclaredFields()) {
                boolean serialize = includeField(field, true);
                boolean deserialize = includeField(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                field.setAccessible(true);
                // For a field declared as T in Box<T>, requested as Box<String>, the field type
                // resolves to String.
                Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                List<String> names = getFieldNames(field);
                BoundField previous = null;
                for (int i = 0; i < names.size(); i++) {
                    String name = names.get(i);
                    // only the first name is written; the alternates are read
                    boolean write = i == 0 && serialize;
                    BoundField bound = new ReflectiveBoundField(name, write, deserialize, gson,
                            constructorConstructor, field, TypeToken.get(fieldType), name);
                    BoundField replaced = result.put(name, bound);
                    // previous keeps the first bound field this field's names displaced, whether
                    // it came from a subclass field, from an alternate of this field, or from an
                    // earlier field of this class.
                    if (previous == null) {
                        previous = replaced;
                    }
                }
                // Any clash aborts adapter creation, so two fields can never share a JSON name
                // across the whole hierarchy.
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
                }
            }
            // Moving up carries the resolved type arguments into the superclass, so its T fields
            // resolve too.
            type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }
}

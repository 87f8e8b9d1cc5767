package kz.calsavo.app.core.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adapts values whose runtime type may differ from their declaration type. This
 * is necessary when a field's type is not the same type that GSON should
 * create when deserializing that field. For example, consider these types:
 * <pre>   {@code
 *   abstract class Shape {
 *     int x;
 *     int y;
 *   }
 *   class Circle extends Shape {
 *     int radius;
 *   }
 *   class Rectangle extends Shape {
 *     int width;
 *     int height;
 *   }
 *   class Diamond extends Shape {
 *     int width;
 *     int height;
 *   }
 *   class Drawing {
 *     Shape bottomShape;
 *     Shape topShape;
 *   }
 * }</pre>
 * <p>Without additional type information, the JSON is ambiguous. Is
 * the bottom shape in this drawing a rectangle or a diamond?
 * <pre>   {@code
 *   {
 *     "bottomShape": {
 *       "width": 10,
 *       "height": 5,
 *       "x": 0,
 *       "y": 0
 *     },
 *     "topShape": {
 *       "radius": 2,
 *       "x": 4,
 *       "y": 1
 *     }
 *   }}</pre>
 * This class addresses this problem by honoring type information contained in
 * the JSON when it is deserialized:
 * <pre>   {@code
 *   {
 *     "bottomShape": {
 *       "type": "Diamond",
 *       "width": 10,
 *       "height": 5,
 *       "x": 0,
 *       "y": 0
 *     },
 *     "topShape": {
 *       "type": "Circle",
 *       "radius": 2,
 *       "x": 4,
 *       "y": 1
 *     }
 *   }}</pre>
 * Both the type field name ({@code "type"}) and the type labels ({@code
 * "Rectangle"}) are configurable. Serialization is not supported.
 *
 * <h3>Registering Types</h3>
 * Create a {@code RuntimeDeserealizeTypeAdapterFactory} by passing the base type and type field
 * to the {@link #of} factory method. If you don't supply an explicit type field
 * name, {@code "type"} will be used.
 * <pre>   {@code
 *
 *   RuntimeDeserealizeTypeAdapterFactory<Shape> shapeAdapterFactory
 *       = RuntimeDeserealizeTypeAdapterFactory.of(Shape.class, "type");
 * }</pre>
 * Register the shapes that you expect to see. Don't worry if you miss a type:
 * you'll find out when the unknown subtype is encountered at runtime.
 * <pre>   {@code
 *
 *   shapeAdapterFactory.registerSubtype(Rectangle.class, "Rectangle");
 *   shapeAdapterFactory.registerSubtype(Circle.class, "Circle");
 *   shapeAdapterFactory.registerSubtype(Diamond.class, "Diamond");
 * }</pre>
 * Configure your {@code GsonBuilder} to use this factory.
 * <pre>   {@code
 *
 *   Gson gson = new GsonBuilder()
 *       .registerTypeAdapterFactory(shapeAdapterFactory)
 *       .create();
 * }</pre>
 *
 */
public final class RuntimeDeserealizeTypeAdapterFactory<T> implements TypeAdapterFactory {
    /**
     * Compared by identity with the requested raw type in create, so only requests for exactly
     * this class are handled.
     */
    private final Class<?> baseType;
    private final String typeFieldName;
    /**
     * Insertion-ordered; labels are unique keys, but one class may be registered under several
     * labels.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final boolean maintainType;

    private RuntimeDeserealizeTypeAdapterFactory(Class<?> baseType, String typeFieldName, boolean maintainType) {
        if (typeFieldName == null || baseType == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
        this.maintainType = maintainType;
    }

    /**
     * Creates a new runtime type adapter for {@code baseType} using {@code
     * typeFieldName} as the type field name. Type field names are case sensitive.
     * If {@code maintainType} is set, the type field is kept in the parsed object.
     */
    public static <T> RuntimeDeserealizeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName, boolean maintainType) {
        return new RuntimeDeserealizeTypeAdapterFactory<>(baseType, typeFieldName, maintainType);
    }

    /**
     * Creates a new runtime type adapter for {@code baseType} using {@code
     * typeFieldName} as the type field name. Type field names are case sensitive.
     */
    public static <T> RuntimeDeserealizeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeDeserealizeTypeAdapterFactory<>(baseType, typeFieldName, false);
    }

    /**
     * Creates a new runtime type adapter for {@code baseType} using {@code
     * "type"} as the type field name.
     */
    public static <T> RuntimeDeserealizeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeDeserealizeTypeAdapterFactory<>(baseType, "type", false);
    }

    /**
     * Registers {@code type} identified by {@code label}. Labels are case
     * sensitive.
     *
     * @return this
     * @throws IllegalArgumentException if {@code label} has already been
     * registered on this type adapter.
     */
    public RuntimeDeserealizeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        // A duplicate label is rejected rather than overwritten, so the first registration can
        // never be replaced silently.
        if (labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("labels must be unique");
        }
        labelToSubtype.put(label, type);
        return this;
    }

    /**
     * Registers {@code type} identified by its {@link Class#getSimpleName simple
     * name}. Labels are case sensitive.
     *
     * @return this
     * @throws IllegalArgumentException if its simple name has already been
     * registered on this type adapter.
     */
    public RuntimeDeserealizeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        return registerSubtype(type, type.getSimpleName());
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Returning null lets Gson try the next factory. A request for a registered subtype
        // itself, such as Circle, does not match and never looks for the type field.
        if (type.getRawType() != baseType) {
            return null;
        }

        // Delegates are resolved each time create runs, so a subtype registered after Gson has
        // built this adapter is not seen by it.
        final Map<String, TypeAdapter<?>> labelToDelegate
                = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so a subtype equal to baseType does not
            // recurse back into this adapter.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
        }

        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                // The whole value is read into a tree first, because the label may appear after
                // the other fields. A value that is not an object, including JSON null, fails in
                // getAsJsonObject.
                JsonElement jsonElement = Streams.parse(in);
                JsonElement labelJsonElement;

                // When maintainType is set, the label stays in the tree for subtypes that declare
                // that field. Otherwise it is removed so the delegate does not see it.
                if (maintainType) {
                    labelJsonElement = jsonElement.getAsJsonObject().get(typeFieldName);
                } else {
                    labelJsonElement = jsonElement.getAsJsonObject().remove(typeFieldName);
                }

                if (labelJsonElement == null) {
                    throw new JsonParseException("cannot deserialize " + baseType
                            + " because it does not define a field named " + typeFieldName);
                }
                // Throws if the label is an object or array. Lookup is exact and case sensitive.
                String label = labelJsonElement.getAsString();
                @SuppressWarnings("unchecked") // registration requires that subtype extends T
                        TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named "
                            + label + "; did you forget to register a subtype?");
                }
                // Receives the tree without the type field unless maintainType is set.
                return delegate.fromJsonTree(jsonElement);
            }

            @Override
            public void write(JsonWriter out, R value) {
                throw new UnsupportedOperationException("Serialization to Json is not supported");
            }
        };
    }
}

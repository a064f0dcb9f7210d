/*
 * Captures a full generic type in Gson's canonical form, together with its raw class. The type
 * comes either from an anonymous subclass's type argument or from a given Type. Equality and
 * hashing use only the canonical type, so literals made by either constructor match.
 */
package typeliteral;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeLiteral<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    public TypeLiteral() {
        Type type = getClass().getGenericSuperclass();
        // A direct instance, or a subclass with no type argument, has a plain Class as its
        // superclass and throws here. new TypeLiteral<List<String>>() {} works because its
        // superclass is parameterized.
        if (type instanceof Class<?>) throw new RuntimeException("Missing type parameter.");
        this.type = $Gson$Types.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0]);
        @SuppressWarnings("unchecked")
        Class<? super T> rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.rawType = rawType;
        this.hash = this.type.hashCode();
    }

    @Override public final boolean equals(Object o) {
        return o instanceof TypeLiteral && $Gson$Types.equals(this.type, ((TypeLiteral<?>) o).type);
    }

    public TypeLiteral(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        @SuppressWarnings("unchecked")
        Class<? super T> rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.rawType = rawType;
        this.hash = this.type.hashCode();
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}

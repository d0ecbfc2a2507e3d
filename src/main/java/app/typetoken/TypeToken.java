/*
 * Captures a generic type at runtime, either from the type argument of an anonymous subclass such
 * as new TypeToken<List<String>>(){} or from a Type passed in. Either way the type is
 * canonicalized with Gson's type utilities. The raw class and hash are computed once in the
 * constructor, and equality compares the canonical types.
 */
package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;


    public TypeToken(){
        Type superclass = getClass().getGenericSuperclass();
        // Creating the token directly, without a subclass type argument, leaves a plain Class as
        // the superclass, so there is no type argument to capture.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        type = $Gson$Types.canonicalize(((ParameterizedType)superclass).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        hash = type.hashCode();
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        hash = this.type.hashCode();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Two tokens built from equal types by different constructors compare equal, because both
        // hold canonical forms.
        return (obj instanceof TypeToken) && $Gson$Types.equals(type, ((TypeToken<?>) obj).type);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}

// Stand-in for the JSON library's type helpers that TypeToken calls; hands on to Gson's served type utilities.
package app.typeutil;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class ReflectionTypes {
    private ReflectionTypes() {
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean equal(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}

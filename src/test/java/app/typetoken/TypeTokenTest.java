/*
 * Checks that TypeToken records the raw class of the type it captures and compares, hashes and
 * prints by the full generic type, whether it was made from an anonymous subclass or from a
 * reflected Type.
 */
package app.typetoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;

import org.junit.Test;

public class TypeTokenTest {
    @Test
    public void capturesRawTypeAndComparesByType() throws Exception {
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        assertEquals(List.class, token.rawType);
        // A token built from a field's generic type equals the anonymous-subclass one.
        TypeToken<?> fromField = new TypeToken<Object>(Holder.class.getField("strings").getGenericType());
        assertEquals(token, fromField);
        assertEquals(token.hashCode(), fromField.hashCode());
        // Tokens that differ only in their type argument are unequal.
        assertNotEquals(token, new TypeToken<List<Integer>>() {});
        assertEquals("java.util.List<java.lang.String>", token.toString());
    }

    public static class Holder {
        public List<String> strings;
    }
}

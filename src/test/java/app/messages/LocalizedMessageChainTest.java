/*
 * Checks that LocalizedMessageChain formats each pattern in errors with the argument array at the
 * same index in arguments, picks the pattern text for the requested locale, and joins the parts
 * with a colon and a space.
 */
package app.messages;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class LocalizedMessageChainTest {
    @Test
    public void formatsEachMessageForTheLocaleJoinedByColons() {
        LocalizedMessageChain chain = new LocalizedMessageChain(new IllegalStateException());
        chain.errors.add(locale -> locale.getLanguage().equals("de") ? "Wert {0,number} zu groß" : "value {0,number} too large");
        chain.arguments.add(new Object[] {1234.5});
        chain.errors.add(locale -> "{0}");
        chain.arguments.add(new Object[] {"a.txt"});
        assertEquals("Wert 1.234,5 zu groß: a.txt", chain.formatMessage(Locale.GERMANY));
        assertEquals("value 1,234.5 too large: a.txt", chain.formatMessage(Locale.US));
    }
}

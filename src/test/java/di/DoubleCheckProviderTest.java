/*
 * Checks that DoubleCheckProvider calls its delegate once and then returns that same object: both
 * get calls give one instance, and the counter records a single delegate call.
 */
package di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class DoubleCheckProviderTest {
    @Test
    public void givesOneInstanceFromOneDelegateCall() {
        AtomicInteger calls = new AtomicInteger();
        DoubleCheckProvider<Object> provider = new DoubleCheckProvider<>(() -> {
            calls.incrementAndGet();
            return new Object();
        });
        Object first = provider.get();
        assertSame(first, provider.get());
        assertEquals(1, calls.get());
    }
}

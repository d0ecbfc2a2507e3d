// Stand-in for the Kotlin standard library's random over one shared java.util.Random (before API 34).
package app.random.core;

import java.util.Random;

public final class LegacyRandomSource extends i7.a_2 {
    public final Random random = new Random();

    @Override
    public Random b() {
        return random;
    }
}

// Stand-in for the Kotlin standard library's random backed by a java.util.Random (R8 name kept).
package i7;

import app.random.core.RandomSource;

public abstract class a_2 extends RandomSource {
    /** The java.util.Random that gives the numbers. */
    public abstract java.util.Random b();

    @Override
    public int nextBits(int bitCount) {
        // The top bitCount bits of a random int; 0 bits gives 0.
        return bitCount == 0 ? 0 : b().nextInt() >>> (32 - bitCount);
    }
}

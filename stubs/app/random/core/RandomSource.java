// Stand-in for the Kotlin standard library's platform random base type; joined to kotlin.random.Random.
package app.random.core;

public abstract class RandomSource extends kotlin.random.Random {
}

// Stand-in for the dependency-injection Provider under its R8 name; joined to javax.inject.Provider.
package y6;

public interface a_2<T> extends javax.inject.Provider<T> {
}

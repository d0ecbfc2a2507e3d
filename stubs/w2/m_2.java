// Stand-in for the Play services root telemetry config holder (not served; R8 name kept): holds no config.
package w2;

public final class m_2 {
    private static final m_2 INSTANCE = new m_2();

    public n_2 a;

    public static m_2 a() {
        return INSTANCE;
    }
}

// Stand-in for androidx.activity's ActivityResultCallback (not in the served androidx.activity 1.1.0; R8 name kept).
package androidx.activity.result;

public interface b_2 {
    void e(Object result);
}

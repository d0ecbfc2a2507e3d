// Stand-in for the Play services lifecycle fragment (not served; R8 name kept): the lifecycle stage reached and the saved state.
package app.tasks;

import android.os.Bundle;

public class v1_2 {
    public int g;
    public Bundle h;
}

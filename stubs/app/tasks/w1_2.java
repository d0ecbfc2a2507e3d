// Stand-in for the Play services support lifecycle fragment (not served; R8 name kept): the lifecycle stage reached and the saved state.
package app.tasks;

import android.os.Bundle;

public class w1_2 {
    public int Z;
    public Bundle a0;
}

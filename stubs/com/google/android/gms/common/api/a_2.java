// Stand-in for the Play services API descriptor (not served; R8 name kept): the client type.
package com.google.android.gms.common.api;

public class a_2 {
    public interface f_2 {
    }
}

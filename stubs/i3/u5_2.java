// Stand-in for the Play services measurement job service callback (not served; R8 name kept).
package i3;

import android.app.job.JobParameters;

public interface u5_2 {
    void b(JobParameters params, boolean reschedule);
}

// Stand-in for a Play services pending telemetry record (not served; R8 name kept).
package app.tasks;

public class v0_2 {
    public final w2.k_2 record;
    public final int configVersion;
    public final int batchPeriod;
    public final int maxBatchSize;

    public v0_2(w2.k_2 record, int configVersion, int batchPeriod, int maxBatchSize) {
        this.record = record;
        this.configVersion = configVersion;
        this.batchPeriod = batchPeriod;
        this.maxBatchSize = maxBatchSize;
    }
}

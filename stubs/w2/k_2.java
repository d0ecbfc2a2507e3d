// Stand-in for the Play services method-invocation telemetry record (not served; R8 name kept).
package w2;

/**
 * Holds one method call's telemetry values, each set once by the constructor and exposed as a
 * public final field.
 */
public class k_2 {
    public final int clientId;
    public final int statusCode;
    public final int connectionResultCode;
    public final long startTime;
    public final long endTime;
    public final String callingModule;
    public final String callingEntryPoint;
    public final int serviceId;
    public final int duration;

    public k_2(int clientId, int statusCode, int connectionResultCode, long startTime, long endTime, String callingModule, String callingEntryPoint, int serviceId, int duration) {
        this.clientId = clientId;
        this.statusCode = statusCode;
        this.connectionResultCode = connectionResultCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callingModule = callingModule;
        this.callingEntryPoint = callingEntryPoint;
        this.serviceId = serviceId;
        this.duration = duration;
    }
}

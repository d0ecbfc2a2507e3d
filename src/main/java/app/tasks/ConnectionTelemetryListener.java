/*
 * Reports the outcome of a finished API call as a telemetry record. onComplete gathers a status,
 * optional timing and batching limits, and posts them to the client manager's handler. It proceeds
 * only when the manager's b() is true, the root config is absent or has g set, a connection exists
 * for apiKey, and that connection's client is a common.internal a_2. getTelemetryConfig decides
 * whether the client's own telemetry settings admit this clientId, and a null result drops the
 * report.
 */
package app.tasks;

import android.os.Message;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class ConnectionTelemetryListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final com.google.android.gms.common.api.internal.c_2 clientManager;
    public final int clientId;
    public final a_2 apiKey;
    public final long timestamp;
    /**
     * elapsedStart is measured against SystemClock.elapsedRealtime() to get the duration.
     * timestamp is the reported start time and must be positive for timing to be sent.
     */
    public final long elapsedStart;

    public ConnectionTelemetryListener(com.google.android.gms.common.api.internal.c_2 clientManager, int clientId, a_2 apiKey, long timestamp, long elapsedStart) {
        this.clientManager = clientManager;
        this.clientId = clientId;
        this.apiKey = apiKey;
        this.timestamp = timestamp;
        this.elapsedStart = elapsedStart;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        if (this.clientManager.b()) {
            w2.n_2 rootConfig = w2.m_2.a().a;
            if (rootConfig == null || rootConfig.g) {
                com.google.android.gms.common.api.internal.q_2 connection = (com.google.android.gms.common.api.internal.q_2) this.clientManager.j.get(this.apiKey);
                if (connection != null) {
                    com.google.android.gms.common.api.a_2.f_2 client = connection.b;
                    if (client instanceof com.google.android.gms.common.internal.a_2) {
                        com.google.android.gms.common.internal.a_2 baseClient = (com.google.android.gms.common.internal.a_2) client;
                        boolean logTiming = false;
                        // Timing starts enabled only for a positive timestamp, and later steps can
                        // clear it.
                        if (this.timestamp > 0) {
                            logTiming = true;
                        }
                        int gCoreServiceId = baseClient.getGCoreServiceId();
                        int configVersion;
                        int batchPeriod;
                        int maxBatchSize;
                        if (rootConfig != null) {
                            // With a root config, timing also needs its h flag. The batch period,
                            // batch size and config version come from that config.
                            logTiming &= rootConfig.h;
                            batchPeriod = rootConfig.i;
                            maxBatchSize = rootConfig.j;
                            configVersion = rootConfig.f;
                            // When the client has connection info and is not connecting, its own
                            // telemetry config decides. A null config ends the report without
                            // sending anything. Otherwise its h flag replaces the root flag for
                            // timing, and its j replaces the batch size.
                            if (baseClient.hasConnectionInfo() && !baseClient.isConnecting()) {
                                w2.c_2 telemetryConfig = getTelemetryConfig(connection, baseClient, this.clientId);
                                if (telemetryConfig == null) {
                                    return;
                                }
                                logTiming = (!telemetryConfig.h || this.timestamp <= 0) ? false : true;
                                maxBatchSize = telemetryConfig.j;
                            }
                        } else {
                            // Without a root config, the defaults are a batch period of 5000, a
                            // batch size of 100 and version 0, and timing depends only on the
                            // timestamp check.
                            batchPeriod = 5000;
                            maxBatchSize = 100;
                            configVersion = 0;
                        }
                        int statusCode;
                        int connectionResultCode;
                        // Success maps to 0 and 0, and cancellation to 100 and -1. An ApiException
                        // gives its status code and its connection result's error code, or -1 when
                        // there is none. Any other failure gives 101 and -1.
                        if (task.isSuccessful()) {
                            statusCode = 0;
                            connectionResultCode = 0;
                        } else if (task.isCanceled()) {
                            statusCode = 100;
                            connectionResultCode = -1;
                        } else {
                            Exception exception = task.getException();
                            if (exception instanceof com.google.android.gms.common.api.ApiException) {
                                Status status = ((com.google.android.gms.common.api.ApiException) exception).getStatus();
                                statusCode = status.getStatusCode();
                                com.google.android.gms.common.ConnectionResult connectionResult = status.getConnectionResult();
                                connectionResultCode = connectionResult == null ? -1 : connectionResult.getErrorCode();
                            } else {
                                connectionResultCode = -1;
                                statusCode = 101;
                            }
                        }
                        long startTime;
                        long currentTimeMillis;
                        int duration;
                        if (logTiming) {
                            startTime = this.timestamp;
                            currentTimeMillis = System.currentTimeMillis();
                            // This is the elapsed time since elapsedStart, cast to int, e.g. an
                            // elapsedStart of 10,000 and an elapsedRealtime of 10,250 give 250.
                            duration = (int) (SystemClock.elapsedRealtime() - this.elapsedStart);
                        } else {
                            // Without timing, the start and end times are 0 and the duration is
                            // -1.
                            startTime = 0;
                            currentTimeMillis = 0;
                            duration = -1;
                        }
                        v0_2 pending = new v0_2(new w2.k_2(this.clientId, statusCode, connectionResultCode, startTime, currentTimeMillis, null, null, gCoreServiceId, duration), configVersion, batchPeriod, maxBatchSize);
                        // Message 18 hands the telemetry record to the manager's handler
                        Message message = this.clientManager.n.obtainMessage(18, pending);
                        this.clientManager.n.sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * Returns the client's config only when it is non-null, has g set, admits clientId, and
     * connection.l is below its j; otherwise returns null.
     */
    public static w2.c_2 getTelemetryConfig(com.google.android.gms.common.api.internal.q_2 connection, com.google.android.gms.common.internal.a_2 client, int clientId) {
        w2.c_2 telemetryConfiguration = client.getTelemetryConfiguration();
        boolean enabled = telemetryConfiguration != null && telemetryConfiguration.g;
        if (enabled) {
            boolean allowed = true;
            int[] includedMethods = telemetryConfiguration.i;
            // If i is present, a_2.a(i, clientId) must be true. Only when i is null is k
            // consulted, and a true a_2.a(k, clientId) then rejects.
            if (includedMethods != null) {
                if (!com.google.android.gms.common.util.a_2.a(includedMethods, clientId)) {
                    allowed = false;
                }
            } else if (telemetryConfiguration.k != null && com.google.android.gms.common.util.a_2.a(telemetryConfiguration.k, clientId)) {
                allowed = false;
            }
            if (allowed && connection.l < telemetryConfiguration.j) {
                return telemetryConfiguration;
            }
        }
        return null;
    }
}

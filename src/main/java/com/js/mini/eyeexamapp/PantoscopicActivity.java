/*
 * Shows a back-camera preview with a live tilt reading from the orientation sensors and lets the
 * user save a degree value through a dialog. onCreate sets up the views and a 100 ms display loop,
 * requests the camera provider future and checks the camera permission. onResume builds a fresh
 * SensorOrientationTracker, attaches orientationListener, resets fusion and filter state,
 * registers three sensors and starts the loop; onPause detaches the listener, unregisters the
 * sensors and stops the loop. orientationListener smooths each sample into the shared orientation
 * array, and the loop turns element 1 of that array into a whole-degree label.
 */
package com.js.mini.eyeexamapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentManager;

import app.exam.ui.AdvancedInputDialog;
import app.listeners.PantoscopicResultListener;

import base.BaseActivity;

import camera.CameraListener;

import app.listener.OrientationListeners;

import smoothing.OrientationFilter;

import app.orientation.OrientationProvider;

import app.fusion.FusionState;

import app.sensor.SensorOrientationTracker;

import u.c0_2;
import u.h0_2;
import u.l_2;
import u.n_2;
import u.p0_2;
import u.v_2;
import u.w_2;

import v.h1_2;
import v.i0_2;
import v.l0_2;
import v.s0_2;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class PantoscopicActivity extends BaseActivity {
    public PreviewView previewView;
    public s4.a_2<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Shared between orientationListener, which replaces the reference on every sample, and
     * updateTask, which reads index 1 as an angle in radians; it starts as zeros, so the label
     * shows 0° until the first sample arrives.
     */
    public float [] orientation = new float[3];
    public TextView angleResultText;
    public OrientationProvider sensorTracker;
    public Handler handler;
    public Runnable updateTask;
    public OrientationFilter filter;


	public static final int defaultValue = 0;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pantoscopic);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        
        angleResultText = findViewById(R.id.pAngleResultTv);
        filter = new OrientationFilter();
        
        handler = new Handler();
        updateTask = new Runnable() {
            @Override
            public void run() {
                // Reposting first keeps the loop alive even if the lines below throw; it runs
                // until onPause removes the callback.
                handler.postDelayed(this, 100);
                double angle = Math.toDegrees(orientation[1]);
                // Brings the angle into [0, 360) for inputs above -360°: -0.5 rad is -28.65°,
                // which becomes 331.35, while 0.5 rad stays 28.65.
                angle = (angle + 360) % 360;
                Log.i("Angle", "raw = " + orientation[1]);
                Log.i("Angle", angle + " double");
                Log.i("Angle", Math.round(angle) + " int");
                // Both branches show the magnitude and drop the sign: for -0.5 rad, |331.35 - 360|
                // rounds to 29°, and for 0.5 rad, |28.65| also rounds to 29°.
                if(orientation[1] < 0) {
                    angleResultText.setText(getString(R.string.pantoscopic_tilt) + " " + Math.round(Math.abs(angle - 360)) + "°");
                } else {
                    angleResultText.setText(getString(R.string.pantoscopic_tilt) + " " + Math.round(Math.abs(angle)) + "°");
                }
            }
        };

        previewView = findViewById(R.id.previewView);

        // Obtain the CameraX instance, initializing it on first use, and map it to the camera provider
        androidx.core.util.Preconditions.checkNotNull(this, "Context must not be null.");
        // Under the lock, a future that has already completed is reused if it succeeded; if it
        // failed, it is discarded so initialization is retried below.
        s4.a_2 instanceFuture;
        synchronized (v_2.m) {
            boolean configured = v_2.o != null;
            instanceFuture = v_2.c();
            if (instanceFuture.isDone()) {
                try {
                    instanceFuture.get();
                } catch (InterruptedException e) {
                    // get() on a future that is already done does not block, so an interrupt here
                    // is not expected.
                    throw new RuntimeException("Unexpected thread interrupt. Should not be possible since future is already complete.",
                            e);
                } catch (ExecutionException e) {
                    v_2.f();
                    instanceFuture = null;
                }
            }
            if (instanceFuture == null) {
                // Configuration is applied only if none existed when the lock was entered; the
                // checkState below refuses to configure twice.
                if (!configured) {
                    w_2.b_2 configProvider = v_2.b(this);
                    if (configProvider == null) {
                        throw new IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.");
                    }
                    androidx.core.util.Preconditions.checkState(v_2.o == null,
                            "CameraX has already been configured. To use a different configuration, shutdown() must be called.");
                    v_2.o = configProvider;
                    Integer minLogLevel = configProvider.getCameraXConfig().a(w_2.x, null);
                    if (minLogLevel != null) {
                        c0_2.a = minLogLevel;
                    }
                }
                v_2.d(this);
                instanceFuture = v_2.c();
            }
        }
        // Chains the instance future through the given function into a new future, run on a direct
        // executor; that chained future becomes cameraProviderFuture.
        h1_2 function = h1_2.g;
        Executor directExecutor = d3.a_2.e();
        y.e_2 asyncFunction = new y.e_2(function);
        y.b_2 chainedFuture = new y.b_2<>(asyncFunction, instanceFuture);
        instanceFuture.a(chainedFuture, directExecutor);
        cameraProviderFuture = chainedFuture;
        // The listener receives this activity and runs on the main thread's executor; bindPreview
        // asserts that it runs on the main looper.
        cameraProviderFuture.a(new CameraListener(this), androidx.core.content.ContextCompat.getMainExecutor(this));

        // Must match the code checked in onRequestPermissionsResult.
        int requestCode = 7500;
        String[] permissions = {Manifest.permission.CAMERA};

        boolean permissionGranted = true;
        // Stops at the first permission that is not granted; the array holds only the camera
        // permission.
        for (int i = 0; i < permissions.length; ++i) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }
        // The preview is shown right away only when the permission is already held; otherwise
        // onRequestPermissionsResult shows it after a grant.
        if (permissionGranted) {
            previewView.setVisibility(View.VISIBLE);
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(this, permissions, requestCode);
        }

		findViewById(R.id.actPantBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				finish();
			}
		});

        findViewById(R.id.actPantSave).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {

                final FragmentManager fragmentManager = getSupportFragmentManager();

                // The dialog is not given the current reading; the user types a degree value,
                // which is handed to a PantoscopicResultListener bound to this activity.
                final AdvancedInputDialog advancedInputDialog = AdvancedInputDialog
                        .newInstance(getString(R.string.save_p_tilt), getString(R.string.enter_degree_value), new PantoscopicResultListener(PantoscopicActivity.this));

                advancedInputDialog.show(fragmentManager, AdvancedInputDialog.class.getSimpleName());
            }

        });

	}


    /**
     * The casts rely on onResume having assigned sensorTracker, which the lifecycle guarantees
     * happens before any pause.
     */
    @Override
    public void onPause() {
        ((SensorOrientationTracker) sensorTracker).listeners.listeners.remove(orientationListener);
        SensorOrientationTracker tracker = (SensorOrientationTracker) sensorTracker;
        tracker.sensorManager.unregisterListener(tracker.sensorListener);
        // Stops the display loop that onResume starts.
        handler.removeCallbacks(updateTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new tracker is created on every resume and the previous one is dropped, so the
        // listener is always attached to the tracker whose sensors are registered below; the
        // contains check prevents a duplicate entry.
        sensorTracker = new SensorOrientationTracker(this);
        OrientationListeners sensorFusion = ((SensorOrientationTracker) sensorTracker).listeners;
        if (!sensorFusion.listeners.contains(orientationListener)) {
            sensorFusion.listeners.add(orientationListener);
        }
        SensorOrientationTracker tracker = (SensorOrientationTracker) sensorTracker;
        // Clearing the timing, sample count and fused quaternion makes fusion restart from scratch
        // rather than integrating across the paused gap.
        tracker.startTime = 0L;
        tracker.sampleCount = 0;
        FusionState fusionState = tracker.fusionState;
        fusionState.fusedQuaternion = null;
        fusionState.lastTimestamp = 0L;
        // The moving average starts over too, so no pre-pause sample is averaged in.
        filter.startTime = 0L;
        filter.sampleCount = 0;
        filter.samples.clear();
        SensorManager sensorManager = tracker.sensorManager;
        // All three sensors feed the same tracker listener at the fastest rate, and each
        // registration here is undone by the single unregisterListener call in onPause.
        sensorManager.registerListener(tracker.sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(tracker.sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(tracker.sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_FASTEST);
        // Paired with removeCallbacks in onPause, so exactly one loop runs while the activity is
        // resumed.
        handler.post(updateTask);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this activity's own request code is handled; grantResults can be empty if the
        // request was interrupted, so the length is checked before index 0.
        if (requestCode == 7500) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                previewView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Receives each orientation sample and stores a time-window moving average in orientation.
     */
    public OrientationListeners.Listener orientationListener = new OrientationListeners.Listener() {
        @Override
        public void onOrientationChanged(float[] o) {
            // The raw sample is stored first and then replaced by the smoothed array at the end of
            // this method.
            orientation = o;
            // Moving average over the samples received within the filter's time window
            if (filter.startTime == 0L) {
                filter.startTime = System.nanoTime();
            }
            long now = System.nanoTime();
            // The window size is the observed sample rate multiplied by timeWindow, treating
            // timeWindow as seconds, and it uses the count from before the increment. For example,
            // 100 earlier samples over 2 s with a 0.5 s window gives 50 × 0.5 = 25. On the first
            // sample the count is 0, so the size is 0, every sample is trimmed, and the else
            // branch passes the raw values through.
            int windowSize = (int) Math.ceil(filter.sampleCount++ / ((now - filter.startTime) / 1E09F) * filter.timeWindow);
            // A copy is stored so that later changes to the caller's array cannot alter the
            // averaged history.
            filter.samples.addLast(Arrays.copyOf(o, o.length));
            // Drops the oldest samples until at most windowSize remain.
            while (filter.samples.size() > windowSize) {
                filter.samples.removeFirst();
            }
            if (!filter.samples.isEmpty()) {
                ArrayDeque<float[]> samples = filter.samples;
                // The output length comes from the first sample, so every sample is assumed to
                // have the same length.
                int length = samples.getFirst().length;
                float[] average = new float[length];
                for (float[] sample : samples) {
                    for (int idx = 0; idx < sample.length; idx++) {
                        average[idx] += sample[idx];
                    }
                }
                for (int idx = 0; idx < length; idx++) {
                    average[idx] /= samples.size();
                }
                filter.smoothed = average;
            } else {
                filter.smoothed = new float[o.length];
                System.arraycopy(o, 0, filter.smoothed, 0, o.length);
            }
            // Each call publishes a freshly allocated array, so the display loop never reads one
            // that is still being summed.
            orientation = filter.smoothed;
        }
    };

    /**
     * Builds a default preview use case, selects the back camera, attaches previewView's surface
     * provider and binds the preview to this activity's lifecycle.
     */
    public void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {
        s0_2 options;
        h0_2.b_2 builder = new h0_2.b_2(options = s0_2.z());
        if (options.a(i0_2.b, null) != null && options.a(i0_2.d, null) != null) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
        h0_2 preview = new h0_2(builder.a());
        // Select the back-facing camera
        LinkedHashSet<l_2> cameraFilters = new LinkedHashSet<>();
        cameraFilters.add(new l0_2(1));
        n_2 cameraSelector = new n_2(cameraFilters);
        // Attach the preview view's surface provider to the preview use case
        h0_2.d_2 surfaceProvider = previewView.getSurfaceProvider();
        Executor executor = h0_2.s;
        // Setting the surface provider must happen on the main thread; any other thread fails this
        // check.
        androidx.core.util.Preconditions.checkState(android.os.Looper.getMainLooper() == android.os.Looper.myLooper(), "Not in application's main thread");
        // Without a provider, the preview is marked inactive and the state change is propagated;
        // otherwise the provider and executor are stored before the preview is marked active.
        if (surfaceProvider == null) {
            preview.l = null;
            preview.c_4 = p0_2.c_2.INACTIVE;
            preview.h();
        } else {
            preview.l = surfaceProvider;
            preview.m = executor;
            preview.c_4 = p0_2.c_2.ACTIVE;
            preview.h();
            if (preview.p) {
                if (preview.p()) {
                    preview.q();
                    preview.p = false;
                }
            } else if (preview.g != null) {
                preview.k = preview.o(preview.b(), preview.f, preview.g).d();
                preview.g();
            }
        }
        // This activity is passed as the lifecycle owner, so the preview follows its lifecycle.
        cameraProvider.a(this, cameraSelector, preview);
    }

}

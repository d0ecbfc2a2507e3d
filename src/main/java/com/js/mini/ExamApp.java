/*
 * Application subclass that publishes itself through the static instance in onCreate and builds
 * the shared repository and the preferences store. Its accessors read access flags, a counter and
 * a grid size from those preferences, so they must not be called before onCreate has run.
 */
package com.js.mini;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import app.repository.ExamRepository;
import com.google.firebase.auth.FirebaseAuth;

public class ExamApp extends Application {

    public static ExamApp instance;
    public ExamRepository repository;

    public SharedPreferences preferences;

    public boolean hasFullAccess() {
        // Either flag grants access, and both default to false when absent.
        return preferences.getBoolean("full_access", false) || preferences.getBoolean("permanent_access", false);
    }

    public float getSwps() {
        float result = preferences.getFloat("swps", 0.0f);
        // The stored value is clamped to at most 2, so a stored 5.0 reads as 2.0.
        if (result > 2.0f) result = 2.0f;
        return result;
    }

    public int getGridSize() {
        // Defaults to 3 when no size has been stored.
        return preferences.getInt("grid_size", 3);
    }

    public String getUserKey() {
        try {
            return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return Build.BOARD.length() + Build.BRAND.length() + Build.DEVICE.length() + Build.DISPLAY.length() + Build.HOST.length() + Build.ID.length() + Build.MANUFACTURER.length() + Build.MODEL.length() + Build.PRODUCT.length() + Build.TAGS.length() + Build.TYPE + Build.USER.length();
        }
    }

    public void incrementSwps() {
        SharedPreferences.Editor editor = preferences.edit();
        // This reads through getSwps, so the clamp applies first: a stored 0.5 becomes 1.5, and
        // once the stored value reaches 2.0, every later call writes 3.0.
        float swps = getSwps();
        swps += 1.0f;
        editor.putFloat("swps", swps);
        // apply writes to memory at once and to disk in the background, so the caller does not
        // wait for the disk write.
        editor.apply();
    }

    public boolean isListCollapsed() {
        return preferences.getBoolean("is_list_collapsed", false);
    }

    public boolean isSignedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        repository = new ExamRepository(instance);
        preferences = getSharedPreferences("eye.exam.app.prefs", MODE_PRIVATE);
    }
}

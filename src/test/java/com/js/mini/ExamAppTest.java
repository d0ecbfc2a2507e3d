/*
 * Checks two ExamApp rules kept in its preferences: full access holds while either full_access or
 * permanent_access is true, and the count from getSwps stops rising at two however often
 * incrementSwps is called.
 */
package com.js.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamAppTest {

    @Test
    public void fullAccessComesFromEitherStoredFlag() {
        ExamApp app = ExamApp.instance;
        // A fresh test application starts with neither flag set.
        assertFalse(app.hasFullAccess());
        app.preferences.edit().putBoolean("full_access", true).commit();
        assertTrue(app.hasFullAccess());
        app.preferences.edit().putBoolean("full_access", false).putBoolean("permanent_access", true).commit();
        assertTrue(app.hasFullAccess());
    }

    @Test
    public void freeExamCountIsCappedAtTwo() {
        ExamApp app = ExamApp.instance;
        assertEquals(0f, app.getSwps(), 0f);
        app.incrementSwps();
        assertEquals(1f, app.getSwps(), 0f);
        app.incrementSwps();
        app.incrementSwps();
        assertEquals(2f, app.getSwps(), 0f);
    }
}

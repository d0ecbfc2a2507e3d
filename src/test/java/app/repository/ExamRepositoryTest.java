/*
 * Exercises ExamRepository end to end under Robolectric. Writes go through insert,
 * insertWithCallback, save and delete, and results are read back through the examResults and
 * getExam LiveData, observed forever so no lifecycle owner is needed. Because the work runs on
 * other threads, every check first waits with waitFor. The second test writes a version 7 database
 * by hand and checks that opening a repository upgrades it and keeps its row.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.js.mini.ExamApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.exam.ExamMeasurement;
import app.model.ExamResult;
import measurement.MeasurementEntry;
import measurement.MeasurementPoint;

@RunWith(RobolectricTestRunner.class)
public class ExamRepositoryTest {

    /** Runs the main looper until the condition holds; the writes and queries run on other threads. */
    static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // At most 500 rounds, 10 ms apart, about five seconds in all; each round drains the main
        // looper so posted LiveData updates arrive before the condition is read again.
        for (int i = 0; i < 500 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.get());
    }

    static ExamResult exam(String name, long time) {
        ExamResult exam = new ExamResult();
        exam.examName = name;
        exam.examDate = new Date(time);
        return exam;
    }

    @Test
    public void examIsInsertedListedUpdatedFoundAndDeleted() throws Exception {
        ExamRepository repository = ExamApp.instance.repository;
        AtomicReference<List<ExamResult>> list = new AtomicReference<>();
        // list always holds the last value examResults emitted.
        repository.examResults.observeForever(list::set);

        ExamResult older = exam("Older", 1000L);
        ExamResult exam = exam("Anna", 2000L);
        exam.examImageUri = Uri.parse("file:///photo.png");
        MeasurementEntry entry = new MeasurementEntry(ExamMeasurement.PUPIL_DISTANCE);
        entry.getPoints().add(new MeasurementPoint(10f, 20f));
        entry.getPoints().add(new MeasurementPoint(110f, 20f));
        exam.measurements.put(ExamMeasurement.PUPIL_DISTANCE, entry);
        exam.examManualDistances.put(ExamMeasurement.LENS_HEIGHT, 31.5);
        AtomicReference<ExamResult> inserted = new AtomicReference<>();
        repository.insert(older);
        // The callback receives the inserted exam, whose id is later compared with the listed one
        // to show both are the same row.
        repository.insertWithCallback(exam, inserted::set);
        // Both the callback and a two-row list are awaited, since the plain insert of older gives
        // no signal of its own.
        waitFor(() -> inserted.get() != null && list.get() != null && list.get().size() == 2);

        // The later date comes first, so the list is newest first: Anna at 2000 ms before Older at
        // 1000 ms.
        ExamResult listed = list.get().get(0);
        assertEquals("Anna", listed.examName);
        assertEquals("Older", list.get().get(1).examName);
        assertEquals(inserted.get().id, listed.id);
        assertEquals(2000L, listed.examDate.getTime());
        assertEquals("file:///photo.png", listed.examImageUri.toString());
        // Points, the measured flag and hand distances all come back from storage, not only the
        // plain columns.
        assertEquals(110f, listed.measurements.get(ExamMeasurement.PUPIL_DISTANCE).getPoints().get(1).x, 0f);
        assertTrue(listed.measurements.get(ExamMeasurement.PUPIL_DISTANCE).isMeasured());
        assertEquals(31.5, listed.examManualDistances.get(ExamMeasurement.LENS_HEIGHT), 0.0);

        listed.examName = "Anna B";
        repository.save(listed);
        // Requiring a different object at the top shows the list was reloaded from storage rather
        // than still holding the edited instance.
        waitFor(() -> list.get().get(0) != listed && "Anna B".equals(list.get().get(0).examName));

        LiveData<ExamResult> byId = repository.getExam(listed.id);
        AtomicReference<ExamResult> found = new AtomicReference<>();
        byId.observeForever(found::set);
        waitFor(() -> found.get() != null);
        assertEquals("Anna B", found.get().examName);

        repository.delete(listed);
        waitFor(() -> list.get().size() == 1);
        assertEquals("Older", list.get().get(0).examName);
        // After the delete, the getExam result turns into null rather than keeping the old exam.
        waitFor(() -> found.get() == null || found.get().id != listed.id);
        assertNull(found.get());
    }

    @Test
    public void versionSevenDatabaseIsMigratedAndKeepsItsRows() throws Exception {
        ExamApp app = ExamApp.instance;
        // Removes any file under this name so the version 7 database is created from scratch.
        app.deleteDatabase("db-exam-eye");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("db-exam-eye"), null);
        old.execSQL("CREATE TABLE `entity_result` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inclinationAngle` INTEGER, `pantoscopicTilt` INTEGER, `textResultTypeA` INTEGER, `textResultTypeB` INTEGER, `textResultTypeC` INTEGER, `textResultTypeD` INTEGER, `exam_name` TEXT, `exam_lens_width` INTEGER NOT NULL, `exam_date` INTEGER, `exam_image_uri` TEXT, `exam_vertex_image_uri` TEXT, `exam_distances` TEXT, `exam_manual_distances` TEXT)");
        old.execSQL("INSERT INTO entity_result (exam_name, exam_lens_width, exam_date, inclinationAngle) VALUES (?, ?, ?, ?)", new Object[]{"Kept", 52, 5000L, 7});
        // Stamping the schema version as 7 makes the repository treat the file as old and upgrade
        // it when it is opened.
        old.setVersion(7);
        old.close();

        AtomicReference<List<ExamResult>> list = new AtomicReference<>();
        // A new repository opens the file, so the upgrade has run before the first list is
        // emitted.
        new ExamRepository(app).examResults.observeForever(list::set);
        waitFor(() -> list.get() != null);

        assertEquals(1, list.get().size());
        ExamResult kept = list.get().get(0);
        assertEquals("Kept", kept.examName);
        assertEquals(52, kept.examLensWidth);
        assertEquals(Integer.valueOf(7), kept.inclinationAngle);
        // The old row had no data for additionalManualData, and after the upgrade its firstEntry
        // is null.
        assertNull(kept.additionalManualData.firstEntry);
    }
}

/*
 * Builds the exam database by hand and exposes its results table as LiveData. The constructor
 * registers migrations that add columns, assembles a DatabaseConfiguration and creates the
 * generated ExamRoomDb implementation by reflection. Reads use LiveData that reruns its query
 * whenever entity_result changes. Insert, update and delete each run on an AsyncTask inside their
 * own transaction. Every task and query casts the shared examDao to ExamResultDaoImpl to reach its
 * database and adapters, so the constructor must finish before any other method is used.
 */
package app.repository;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.dao.ExamResultDao;
import app.dao.ExamResultDaoImpl;
import app.dao.ExamResultListQuery;
import app.dao.ExamResultQuery;
import app.model.ExamResult;

import com.js.mini.eyeexamapp.roomdb.ExamRoomDb;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class ExamRepository {
    /**
     * Each migration only adds nullable columns to entity_result. Room picks migrations by start
     * and end version, so an old file is carried step by step along 1 to 2, 2 to 4, 4 to 5, 5 to
     * 6, 6 to 7 and 7 to 8 as far as needed.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE entity_result  ADD COLUMN inclinationAngle INTEGER");
        }
    };
    /**
     * This migration spans two versions in one step, so a version 2 file reaches version 4 without
     * any step through 3.
     */
    public static final Migration MIGRATION_2_4 = new Migration(2, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE entity_result  ADD COLUMN pantoscopicTilt INTEGER");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE entity_result  ADD COLUMN exam_vertex_image_uri TEXT");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // All four statements run in this one migration, so a version 5 file gets all four
            // columns before it counts as version 6.
            database.execSQL("ALTER TABLE entity_result  ADD COLUMN textResultTypeA INTEGER");
            database.execSQL("ALTER TABLE entity_result  ADD COLUMN textResultTypeB INTEGER");
            database.execSQL("ALTER TABLE entity_result  ADD COLUMN textResultTypeC INTEGER");
            database.execSQL("ALTER TABLE entity_result  ADD COLUMN textResultTypeD INTEGER");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE entity_result  ADD COLUMN exam_manual_distances TEXT");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE entity_result  ADD COLUMN additional_manual_data TEXT");
        }
    };

    /**
     * Inserts only result[0] and ignores any extra arguments; a call with no arguments fails with
     * an index error on the background thread.
     */
    public static class InsertTask extends AsyncTask<ExamResult, Void, Void> {

        public ExamResultDao database;

        public InsertTask(ExamResultDao database) {
            this.database = database;
        }

        @Override
        public Void doInBackground(ExamResult... result) {
            // The cast bypasses the DAO interface to drive its database and insert adapter
            // directly, so any other ExamResultDao implementation throws ClassCastException here.
            ExamResultDaoImpl dao = (ExamResultDaoImpl) database;
            // Room throws here if this runs on the main thread, which doInBackground avoids.
            dao.database.assertNotMainThread();
            // If the insert throws, endTransaction runs without setTransactionSuccessful and the
            // write is rolled back.
            dao.database.beginTransaction();
            try {
                dao.insertAdapter.insert(result[0]);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            return null;
        }
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Works like InsertTask, but hands the inserted object, now carrying its new id, to the
     * callback on the main thread.
     */
    public static class InsertWithCallbackTask extends AsyncTask<ExamResult, Void, ExamResult> {

        public ExamResultDao database;
        public ResultCallback<ExamResult> callback;

        public InsertWithCallbackTask(ExamResultDao database, ResultCallback<ExamResult> callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public ExamResult doInBackground(ExamResult... result) {
            ExamResultDaoImpl dao = (ExamResultDaoImpl) database;
            dao.database.assertNotMainThread();
            dao.database.beginTransaction();
            long rowId;
            try {
                rowId = dao.insertAdapter.insertAndReturnId(result[0]);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            // The SQLite row id is a long narrowed to int, so an id of 2147483648 would become
            // -2147483648. The caller's own object is changed and then returned.
            result[0].id = (int) rowId;
            return result[0];
        }

        @Override
        public void onPostExecute(ExamResult result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    /**
     * Deletes the row whose primary key matches result[0], using the same cast and transaction
     * pattern as InsertTask.
     */
    public static class DeleteTask extends AsyncTask<ExamResult, Void, Void> {

        public ExamResultDao database;

        public DeleteTask(ExamResultDao database) {
            this.database = database;
        }

        @Override
        public Void doInBackground(ExamResult... result) {
            ExamResultDaoImpl dao = (ExamResultDaoImpl) database;
            dao.database.assertNotMainThread();
            dao.database.beginTransaction();
            try {
                dao.deleteAdapter.handle(result[0]);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            return null;
        }
    }

    /**
     * Overwrites the row whose primary key matches result[0]. If no row matches, nothing changes
     * and no error is raised.
     */
    public static class UpdateTask extends AsyncTask<ExamResult, Void, Void> {

        public ExamResultDao database;

        public UpdateTask(ExamResultDao database) {
            this.database = database;
        }

        @Override
        public Void doInBackground(ExamResult... result) {
            ExamResultDaoImpl dao = (ExamResultDaoImpl) database;
            dao.database.assertNotMainThread();
            dao.database.beginTransaction();
            try {
                dao.updateAdapter.handle(result[0]);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            return null;
        }
    }

    /**
     * Set once in the constructor; every task and query casts it to ExamResultDaoImpl.
     */
    public ExamResultDao examDao;
    /**
     * A single observable of every result, newest exam_date first, built once so all observers
     * share one query.
     */
    public LiveData<List<ExamResult>> examResults;

    public ExamRepository(Application application) {
        ExamRoomDb db;
        // Registration order does not matter, because Room looks migrations up by their version
        // pairs.
        RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
        migrations.addMigrations(MIGRATION_1_2);
        migrations.addMigrations(MIGRATION_2_4);
        migrations.addMigrations(MIGRATION_4_5);
        migrations.addMigrations(MIGRATION_5_6);
        migrations.addMigrations(MIGRATION_6_7);
        migrations.addMigrations(MIGRATION_7_8);

        // No executor is configured, so queries and transactions both use the IO executor.
        Executor queryExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Executor transactionExecutor = queryExecutor;
        // The automatic journal mode: write-ahead logging unless the device has little memory.
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
        // Combines the database file name, the framework SQLite open helper, the migrations, the
        // journal mode and the executors for the init call below.
        DatabaseConfiguration configuration = new DatabaseConfiguration(application, "db-exam-eye", new FrameworkSQLiteOpenHelperFactory(), migrations, null,
                false, journalMode, queryExecutor, transactionExecutor, false, true, false, null, null, null);

        // Instantiate the generated "<Name>_Impl" class of the database
        String packageName = ExamRoomDb.class.getPackage().getName();
        String canonicalName = ExamRoomDb.class.getCanonicalName();
        // For a top-level class p.ExamRoomDb, the package prefix and its dot are cut to give
        // ExamRoomDb. Dots in nested names become underscores (p.Outer.Inner gives Outer_Inner),
        // and _Impl is appended, so the class loaded is p.ExamRoomDb_Impl.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object instance;
        // Each reflection failure is rethrown unchecked, so a missing or inaccessible generated
        // class stops the constructor.
        try {
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                    .append(ExamRoomDb.class.getCanonicalName()).append(". ").append(implName)
                    .append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                    .append(ExamRoomDb.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                    .append(ExamRoomDb.class.getCanonicalName()).toString());
        }
        RoomDatabase roomDatabase = (RoomDatabase) instance;
        // init must run before any DAO is requested, since it hands the configuration above to the
        // database.
        roomDatabase.init(configuration);
        db = (ExamRoomDb) roomDatabase;

        examDao = db.examResultDao();
        ExamResultDaoImpl dao = (ExamResultDaoImpl) examDao;
        Objects.requireNonNull(dao);
        // The query has no bind arguments, so it acquires zero slots, and it returns results
        // newest exam_date first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM entity_result ORDER BY exam_date DESC", 0);
        // The LiveData reruns the query on the query executor whenever entity_result is
        // invalidated, and false keeps that query outside a transaction.
        examResults = dao.database.getInvalidationTracker().createLiveData(new String[]{"entity_result"}, false, new ExamResultListQuery(dao, query));
    }

    /**
     * Returns at once. AsyncTask.execute queues on a shared serial executor, so writes issued
     * through this class run one at a time in call order.
     */
    public void insert(ExamResult result) {
        new InsertTask(examDao).execute(result);
    }

    public void insertWithCallback(ExamResult result, ResultCallback<ExamResult> onResultCallback) {
        new InsertWithCallbackTask(examDao, onResultCallback).execute(result);
    }

    /**
     * Queued on the same serial executor, so a delete issued after an insert of the same exam runs
     * after that insert.
     */
    public void delete(ExamResult im) {
        new DeleteTask(examDao).execute(im);
    }

    public void save(ExamResult result) {
        // Writes every column of the row with the exam's id, asynchronously like insert.
        new UpdateTask(examDao).execute(result);
    }

    /**
     * Each call builds a new LiveData that reruns its lookup whenever entity_result changes.
     */
    public LiveData<ExamResult> getExam(int id) {
        ExamResultDaoImpl dao = (ExamResultDaoImpl) examDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM entity_result WHERE uid = ?", 1);
        // Binds the id to the single ? slot, which is index 1 because SQLite counts from one.
        query.bindLong(1, id);
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"entity_result"}, false, new ExamResultQuery(dao, query));
    }
}

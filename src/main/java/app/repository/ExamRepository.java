package app.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.b_2;

import app.dao.ExamResultDao;
import app.dao.ExamResultDaoImpl;
import app.dao.ExamResultListQuery;
import app.model.ExamResult;

import com.js.mini.eyeexamapp.roomdb.ExamRoomDb;

import j1.f_2;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class ExamRepository {
    /**
     * Each migration adds nullable columns to entity_result, and rows already present get NULL in
     * them.
     */
    public static final k1.a_2 MIGRATION_1_2 = new k1.a_2(1, 2) {
        @Override
        public void a(m1.a_2 s) {
            final n1.a_2 database = (n1.a_2) s;
            database.f.execSQL("ALTER TABLE entity_result  ADD COLUMN inclinationAngle INTEGER");
        }
    };
    /**
     * Goes from 2 straight to 4, so none of these migrations starts at version 3.
     */
    public static final k1.a_2 MIGRATION_2_4 = new k1.a_2(2, 4) {
        @Override
        public void a(m1.a_2 s) {
            final n1.a_2 database = (n1.a_2) s;
            database.f.execSQL("ALTER TABLE entity_result  ADD COLUMN pantoscopicTilt INTEGER");
        }
    };

    public static final k1.a_2 MIGRATION_4_5 = new k1.a_2(4, 5) {
        @Override
        public void a(m1.a_2 s) {
            final n1.a_2 database = (n1.a_2) s;
            database.f.execSQL("ALTER TABLE entity_result  ADD COLUMN exam_vertex_image_uri TEXT");
        }
    };

    public static final k1.a_2 MIGRATION_5_6 = new k1.a_2(5, 6) {
        @Override
        public void a(m1.a_2 s) {
            final n1.a_2 database = (n1.a_2) s;
            // If one of these statements throws, the ones after it do not run.
            database.f.execSQL("ALTER TABLE entity_result  ADD COLUMN textResultTypeA INTEGER");
            database.f.execSQL("ALTER TABLE entity_result  ADD COLUMN textResultTypeB INTEGER");
            database.f.execSQL("ALTER TABLE entity_result  ADD COLUMN textResultTypeC INTEGER");
            database.f.execSQL("ALTER TABLE entity_result  ADD COLUMN textResultTypeD INTEGER");
        }
    };

    public static final k1.a_2 MIGRATION_6_7 = new k1.a_2(6, 7) {
        @Override
        public void a(m1.a_2 s) {
            final n1.a_2 database = (n1.a_2) s;
            database.f.execSQL("ALTER TABLE entity_result  ADD COLUMN exam_manual_distances TEXT");
        }
    };

    public static final k1.a_2 MIGRATION_7_8 = new k1.a_2(7, 8) {
        @Override
        public void a(m1.a_2 s) {
            final n1.a_2 database = (n1.a_2) s;
            database.f.execSQL("ALTER TABLE entity_result  ADD COLUMN additional_manual_data TEXT");
        }
    };

    public static class InsertTask extends AsyncTask<ExamResult, Void, Void> {

        public ExamResultDao database;

        public InsertTask(ExamResultDao database) {
            this.database = database;
        }

        /**
         * Only result[0] is inserted. Extra arguments are ignored, and a call with none throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public Void doInBackground(ExamResult... result) {
            ExamResultDaoImpl dao = (ExamResultDaoImpl) database;
            dao.db.b();
            dao.db.c();
            try {
                dao.insertHandler.f(result[0]);
                // Reached only when the insert returned normally. The finally block runs f() in
                // both cases.
                dao.db.j();
            } finally {
                dao.db.f();
            }
            return null;
        }
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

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
            dao.db.b();
            dao.db.c();
            long rowId;
            try {
                j1.b_2 adapter = dao.insertionAdapter;
                n1.f_2 statement = adapter.a();
                try {
                    adapter.e(statement, result[0]);
                    rowId = statement.g.executeInsert();
                } catch (Throwable e) {
                    adapter.d(statement);
                    throw e;
                }
                // Release the shared statement once the insert succeeded
                if (statement == adapter.c) {
                    adapter.a.set(false);
                }
                dao.db.j();
            } finally {
                dao.db.f();
            }
            // The caller's own object gets the new row id and is returned. This happens only after
            // the transaction block finished without throwing.
            result[0].id = (int) rowId;
            return result[0];
        }

        /**
         * Runs on the main thread after doInBackground. A null callback means the insert still
         * happens, with no notification.
         */
        @Override
        public void onPostExecute(ExamResult result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    public static class DeleteTask extends AsyncTask<ExamResult, Void, Void> {

        public ExamResultDao database;

        public DeleteTask(ExamResultDao database) {
            this.database = database;
        }

        /**
         * As in InsertTask, only result[0] is used.
         */
        @Override
        public Void doInBackground(ExamResult... result) {
            ExamResultDaoImpl dao = (ExamResultDaoImpl) database;
            dao.db.b();
            dao.db.c();
            try {
                dao.deleteHandler.f(result[0]);
                dao.db.j();
            } finally {
                dao.db.f();
            }
            return null;
        }
    }

    public ExamResultDao examDatabase;
    public LiveData<List<ExamResult>> examResults;

    public ExamRepository(Application application) {
        ExamRoomDb db;
        b_2.a_2<ExamRoomDb> builder = new b_2.a_2<>(application, ExamRoomDb.class, "db-exam-eye");
        builder.a(MIGRATION_1_2);
        builder.a(MIGRATION_2_4);
        builder.a(MIGRATION_4_5);
        builder.a(MIGRATION_5_6);
        builder.a(MIGRATION_6_7);
        builder.a(MIGRATION_7_8);

        // Fill in missing executors so that both are set
        Executor configuredQueryExecutor = builder.d;
        Executor fallbackExecutor;
        // Both unset: both use j.a_2.d. Only the query executor set: the transaction executor
        // reuses it. Only the transaction executor set: the query executor reuses it. Both set:
        // left as they are.
        if (configuredQueryExecutor == null && builder.e == null) {
            fallbackExecutor = j.a_2.d;
            builder.e = fallbackExecutor;
            builder.d = fallbackExecutor;
        } else if (configuredQueryExecutor != null && builder.e == null) {
            builder.e = configuredQueryExecutor;
        } else if (configuredQueryExecutor == null) {
            fallbackExecutor = builder.e;
            if (fallbackExecutor != null) {
                builder.d = fallbackExecutor;
            }
        }
        if (builder.f == null) {
            builder.f = new n1.d_2();
        }
        // Resolved once here. The same mode decides the write-ahead flag below.
        b_2.c_2 journalMode = builder.g.resolve(application);
        Executor queryExecutor = builder.d;
        Executor transactionExecutor = builder.e;
        androidx.room.a_2 configuration = new androidx.room.a_2(application, "db-exam-eye", builder.f, builder.i, null,
                false, journalMode, queryExecutor, transactionExecutor, false, builder.h, false, null, null, null);

        // Instantiate the generated "<Name>_Impl" class of the database
        String packageName = ExamRoomDb.class.getPackage().getName();
        String canonicalName = ExamRoomDb.class.getCanonicalName();
        // The package prefix is dropped and nested-class dots become underscores. For example,
        // package "p" and class "p.Outer.Db" give "Outer_Db_Impl", loaded as "p.Outer_Db_Impl". An
        // empty package skips the prefix.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object instance;
        try {
            // The generated class needs a reachable no-argument constructor. Each failure below
            // becomes a RuntimeException naming the database class.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(androidx.activity.b_2.a("cannot find implementation for ")
                    .append(ExamRoomDb.class.getCanonicalName()).append(". ").append(implName)
                    .append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(androidx.activity.b_2.a("Cannot access the constructor")
                    .append(ExamRoomDb.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(androidx.activity.b_2.a("Failed to create an instance of ")
                    .append(ExamRoomDb.class.getCanonicalName()).toString());
        }
        b_2 roomDatabase = (b_2) instance;
        m1.b_2 openHelper = roomDatabase.e(configuration);
        roomDatabase.d = openHelper;
        if (openHelper instanceof j1.h_2) {
            ((j1.h_2) openHelper).f = configuration;
        }
        boolean writeAheadLogging = journalMode == b_2.c_2.WRITE_AHEAD_LOGGING;
        // True only when the resolved journal mode is WRITE_AHEAD_LOGGING. The same value is
        // stored on the database below.
        openHelper.a(writeAheadLogging);
        roomDatabase.h = null;
        roomDatabase.b = queryExecutor;
        roomDatabase.c = new j1.j_2(transactionExecutor);
        roomDatabase.f = false;
        roomDatabase.g = writeAheadLogging;
        db = (ExamRoomDb) roomDatabase;

        examDatabase = db.examResultDao();
        ExamResultDaoImpl dao = (ExamResultDaoImpl) examDatabase;
        Objects.requireNonNull(dao);
        // Takes no bind arguments, and rows come back newest exam_date first.
        f_2 query = f_2.n("SELECT * FROM entity_result ORDER BY exam_date DESC", 0);
        examResults = dao.db.e.b(new String[]{"entity_result"}, false, new ExamResultListQuery(dao, query));
    }

    public void insert(ExamResult result) {
        // Returns at once while the write runs on a background thread, so a read right after may
        // not see the new row.
        new InsertTask(examDatabase).execute(result);
    }

    public void insertWithCallback(ExamResult result, ResultCallback<ExamResult> onResultCallback) {
        // Use this when the generated id is needed. It reaches the callback after the insert task
        // finishes.
        new InsertWithCallbackTask(examDatabase, onResultCallback).execute(result);
    }

    public void delete(ExamResult im) {
        // Asynchronous like insert, so this returns before the row is removed.
        new DeleteTask(examDatabase).execute(im);
    }
}

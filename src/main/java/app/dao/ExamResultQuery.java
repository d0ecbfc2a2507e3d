/*
 * Runs a prepared Room query and maps at most one row to an ExamResult, returning null when the
 * query yields no rows. All 15 columns are located by name before any row is read. Nullable
 * numbers, the date and the string-encoded fields are converted the same way as in the list query,
 * using the converter instances held by the DAO so that reads match what its adapters wrote. The
 * cursor is closed on every exit, and the query is released only when this object is finalized.
 */
package app.dao;

import android.database.Cursor;

import app.model.ExamResult;
import androidx.room.util.CursorUtil;
import datetime.DateConverter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class ExamResultQuery implements Callable<ExamResult> {
        public final RoomSQLiteQuery roomSql;
        public final ExamResultDaoImpl dao;

        @Override
        public ExamResult call() {
            // Opens a cursor for roomSql, which the finally block closes on both return and
            // exception.
            final Cursor cursor = DBUtil.query(dao.database, roomSql, false, null);
            try {
                // Every column is looked up even when the result is empty, so a SELECT missing any
                // of them throws here rather than returning null.
                final int uidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                final int inclinationAngleColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "inclinationAngle");
                final int pantoscopicTiltColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "pantoscopicTilt");
                final int textResultTypeAColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "textResultTypeA");
                final int textResultTypeBColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "textResultTypeB");
                final int textResultTypeCColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "textResultTypeC");
                final int textResultTypeDColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "textResultTypeD");
                final int examNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exam_name");
                final int examLensWidthColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "exam_lens_width");
                final int examDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exam_date");
                final int examImageUriColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "exam_image_uri");
                final int examVertexImageUriColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "exam_vertex_image_uri");
                final int examDistancesColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "exam_distances");
                final int examManualDistancesColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "exam_manual_distances");
                final int additionalManualDataColumnIndex =
                        CursorUtil.getColumnIndexOrThrow(cursor, "additional_manual_data");
                final ExamResult _result;
                // Only the first row is read. If the query matches two rows, the second is
                // ignored; if it matches none, the result is null.
                if (cursor.moveToFirst()) {
                    _result = new ExamResult();
                    _result.id = cursor.getInt(uidColumnIndex);
                    // isNull is checked first so that a NULL column stays null instead of reading
                    // back as a number.
                    if (cursor.isNull(inclinationAngleColumnIndex)) {
                        _result.inclinationAngle = null;
                    } else {
                        _result.inclinationAngle = cursor.getInt(inclinationAngleColumnIndex);
                    }
                    if (cursor.isNull(pantoscopicTiltColumnIndex)) {
                        _result.pantoscopicTilt = null;
                    } else {
                        _result.pantoscopicTilt = cursor.getInt(pantoscopicTiltColumnIndex);
                    }
                    if (cursor.isNull(textResultTypeAColumnIndex)) {
                        _result.textResultTypeA = null;
                    } else {
                        _result.textResultTypeA = cursor.getInt(textResultTypeAColumnIndex);
                    }
                    if (cursor.isNull(textResultTypeBColumnIndex)) {
                        _result.textResultTypeB = null;
                    } else {
                        _result.textResultTypeB = cursor.getInt(textResultTypeBColumnIndex);
                    }
                    if (cursor.isNull(textResultTypeCColumnIndex)) {
                        _result.textResultTypeC = null;
                    } else {
                        _result.textResultTypeC = cursor.getInt(textResultTypeCColumnIndex);
                    }
                    if (cursor.isNull(textResultTypeDColumnIndex)) {
                        _result.textResultTypeD = null;
                    } else {
                        _result.textResultTypeD = cursor.getInt(textResultTypeDColumnIndex);
                    }
                    _result.examName = cursor.getString(examNameColumnIndex);
                    _result.examLensWidth = cursor.getInt(examLensWidthColumnIndex);
                    // A NULL date column gives a null timestamp to DateConverter; otherwise the
                    // stored long is passed.
                    final Long _tmp;
                    if (cursor.isNull(examDateColumnIndex)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getLong(examDateColumnIndex);
                    }
                    _result.examDate = DateConverter.fromTimestamp(_tmp);
                    final String _tmp_1;
                    _tmp_1 = cursor.getString(examImageUriColumnIndex);
                    // The shared uriConverter decodes both URI columns, matching the encoding used
                    // by the adapters.
                    _result.examImageUri = dao.uriConverter.fromColumn(_tmp_1);
                    final String _tmp_2;
                    _tmp_2 = cursor.getString(examVertexImageUriColumnIndex);
                    _result.examVertexImageUri = dao.uriConverter.fromColumn(_tmp_2);
                    final String _tmp_3;
                    _tmp_3 = cursor.getString(examDistancesColumnIndex);
                    _result.measurements = dao.distanceConverter.fromColumn(_tmp_3);
                    final String _tmp_4;
                    _tmp_4 = cursor.getString(examManualDistancesColumnIndex);
                    _result.examManualDistances = dao.manualDistanceConverter.fromColumn(_tmp_4);
                    final String _tmp_5;
                    _tmp_5 = cursor.getString(additionalManualDataColumnIndex);
                    _result.additionalManualData = dao.dataConverter.fromColumn(_tmp_5);
                } else {
                    // Callers must handle null, which is what they get when no row matches, for
                    // example an unknown id.
                    _result = null;
                }
                return _result;
            } finally {
                cursor.close();
            }
        }

        /**
         * Releasing only at finalization keeps roomSql valid across repeated calls to call.
         */
        @Override
        public void finalize() {
            roomSql.release();
        }

        public ExamResultQuery(final ExamResultDaoImpl dao, final RoomSQLiteQuery roomSql) {
            this.dao = dao;
            this.roomSql = roomSql;
        }
    }

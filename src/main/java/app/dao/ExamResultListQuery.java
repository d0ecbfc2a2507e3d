/*
 * Runs a prepared Room query on the DAO's database and turns every row of the result into an
 * ExamResult, returning them as a list. Column positions are looked up by name once, and then each
 * row is read field by field. Nullable numbers are checked for NULL, the date is rebuilt from its
 * stored long, and string columns pass through the DAO's converter instances, the same ones its
 * write adapters use. The cursor is closed at the end of each call, while the query itself is
 * released only when this object is finalized.
 */
package app.dao;

import android.database.Cursor;

import app.model.ExamResult;
import androidx.room.util.CursorUtil;
import datetime.DateConverter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ExamResultListQuery implements Callable<List<ExamResult>> {
        public final RoomSQLiteQuery roomSql;
        public final ExamResultDaoImpl dao;

        @Override
        public List<ExamResult> call() {
            // Opens a cursor for roomSql. The finally block closes it even if a column lookup or a
            // converter throws.
            final Cursor cursor = DBUtil.query(dao.database, roomSql, false, null);
            try {
                // Lookup by name throws if the result lacks any of these 15 columns, so the SELECT
                // must return all of them, in any order.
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
                // The list is presized to the row count. An empty result gives an empty list,
                // never null.
                final List<ExamResult> _result =
                        new ArrayList<ExamResult>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final ExamResult _item;
                    _item = new ExamResult();
                    _item.id = cursor.getInt(uidColumnIndex);
                    // isNull is checked before getInt, which has no way to return NULL. Without
                    // the check, a missing value would come back as a number instead of null.
                    if (cursor.isNull(inclinationAngleColumnIndex)) {
                        _item.inclinationAngle = null;
                    } else {
                        _item.inclinationAngle = cursor.getInt(inclinationAngleColumnIndex);
                    }
                    if (cursor.isNull(pantoscopicTiltColumnIndex)) {
                        _item.pantoscopicTilt = null;
                    } else {
                        _item.pantoscopicTilt = cursor.getInt(pantoscopicTiltColumnIndex);
                    }
                    if (cursor.isNull(textResultTypeAColumnIndex)) {
                        _item.textResultTypeA = null;
                    } else {
                        _item.textResultTypeA = cursor.getInt(textResultTypeAColumnIndex);
                    }
                    if (cursor.isNull(textResultTypeBColumnIndex)) {
                        _item.textResultTypeB = null;
                    } else {
                        _item.textResultTypeB = cursor.getInt(textResultTypeBColumnIndex);
                    }
                    if (cursor.isNull(textResultTypeCColumnIndex)) {
                        _item.textResultTypeC = null;
                    } else {
                        _item.textResultTypeC = cursor.getInt(textResultTypeCColumnIndex);
                    }
                    if (cursor.isNull(textResultTypeDColumnIndex)) {
                        _item.textResultTypeD = null;
                    } else {
                        _item.textResultTypeD = cursor.getInt(textResultTypeDColumnIndex);
                    }
                    _item.examName = cursor.getString(examNameColumnIndex);
                    _item.examLensWidth = cursor.getInt(examLensWidthColumnIndex);
                    final Long _tmp;
                    // The date column is read as a long and passed to DateConverter, with null
                    // passed when the column is NULL.
                    if (cursor.isNull(examDateColumnIndex)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getLong(examDateColumnIndex);
                    }
                    _item.examDate = DateConverter.fromTimestamp(_tmp);
                    final String _tmp_1;
                    _tmp_1 = cursor.getString(examImageUriColumnIndex);
                    // Both URI columns go through the one uriConverter that the insert and update
                    // adapters also use.
                    _item.examImageUri = dao.uriConverter.fromColumn(_tmp_1);
                    final String _tmp_2;
                    _tmp_2 = cursor.getString(examVertexImageUriColumnIndex);
                    _item.examVertexImageUri = dao.uriConverter.fromColumn(_tmp_2);
                    final String _tmp_3;
                    _tmp_3 = cursor.getString(examDistancesColumnIndex);
                    // Each encoded column is decoded by the converter that wrote it:
                    // exam_distances fills measurements, and the next two columns fill the manual
                    // fields.
                    _item.measurements = dao.distanceConverter.fromColumn(_tmp_3);
                    final String _tmp_4;
                    _tmp_4 = cursor.getString(examManualDistancesColumnIndex);
                    _item.examManualDistances = dao.manualDistanceConverter.fromColumn(_tmp_4);
                    final String _tmp_5;
                    _tmp_5 = cursor.getString(additionalManualDataColumnIndex);
                    _item.additionalManualData = dao.dataConverter.fromColumn(_tmp_5);
                    _result.add(_item);
                }
                return _result;
            } finally {
                cursor.close();
            }
        }

        /**
         * Release happens only at finalization, not at the end of call, so roomSql stays usable if
         * call runs more than once. When that happens depends on the garbage collector.
         */
        @Override
        public void finalize() {
            roomSql.release();
        }

        /**
         * Takes the DAO for its database and converters, and a query that must select every
         * entity_result column named in call.
         */
        public ExamResultListQuery(final ExamResultDaoImpl dao, final RoomSQLiteQuery roomSql) {
            this.dao = dao;
            this.roomSql = roomSql;
        }
    }

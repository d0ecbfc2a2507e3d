/*
 * Writes ExamResult objects to rows of the entity_result table. The constructor builds an insert
 * adapter, a delete adapter and an update adapter over the given database. Each adapter pairs a
 * SQL string with a bind method that copies entity fields into numbered placeholders. The
 * converter fields are shared state: the bind methods here use them to turn URIs, measurements and
 * manual data into column strings, and the query classes in this package read the same instances
 * through their dao field to turn those strings back. Writes and reads must therefore agree on
 * column names and converters for a value to survive a round trip.
 */
package app.dao;

import androidx.room.RoomDatabase;
import app.callbacks.ConverterCache;
import app.model.ExamResult;
import converters.DistanceConverter;
import converters.ManualDataConverter;
import converters.MeasurementsConverter;
import persistence.DeleteOrUpdateAdapter;
import persistence.InsertAdapter;
import sqlite.BoundStatement;

public final class ExamResultDaoImpl implements ExamResultDao {
    public final RoomDatabase database;

    public final InsertAdapter<ExamResult> insertAdapter;

    public final DeleteOrUpdateAdapter<ExamResult> deleteAdapter;

    public final DeleteOrUpdateAdapter<ExamResult> updateAdapter;

    /**
     * One converter instance serves both exam_image_uri and exam_vertex_image_uri, for writes here
     * and for reads in the query classes.
     */
    public final ConverterCache
            uriConverter = new ConverterCache(5);

    /**
     * Writes the measurements field into the exam_distances column, and the query classes use this
     * same object to rebuild it.
     */
    public final MeasurementsConverter distanceConverter = new MeasurementsConverter();

    /**
     * Handles exam_manual_distances in both directions, as dataConverter below does for
     * additional_manual_data.
     */
    public final DistanceConverter manualDistanceConverter = new DistanceConverter();

    public final ManualDataConverter dataConverter = new ManualDataConverter();

    public ExamResultDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter<ExamResult>(database) {
            @Override
            public String createQuery() {
                // Placeholder order fixes the bind indexes below: position 1 is uid and position
                // 15 is additional_manual_data. Adding or reordering a column means changing both
                // this list and every index in bind. nullif(?, 0) turns a bound id of 0 into NULL,
                // so an entity whose id is still 0 is not stored with a literal key of 0. OR ABORT
                // makes a constraint violation, such as a duplicate uid, fail this statement and
                // undo its changes.
                return "INSERT OR ABORT INTO `entity_result` (`uid`,`inclinationAngle`,`pantoscopicTilt`,`textResultTypeA`,`textResultTypeB`,`textResultTypeC`,`textResultTypeD`,`exam_name`,`exam_lens_width`,`exam_date`,`exam_image_uri`,`exam_vertex_image_uri`,`exam_distances`,`exam_manual_distances`,`additional_manual_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(BoundStatement statement, ExamResult entity) {
                // The id is bound as it is; the SQL, not this code, maps 0 to NULL.
                statement.delegate.bindLong(1, entity.id);
                // Each nullable numeric field is bound as SQL NULL when absent rather than as 0,
                // so a reader can tell missing from zero.
                if (entity.inclinationAngle == null) {
                    statement.delegate.bindNull(2);
                } else {
                    statement.delegate.bindLong(2, entity.inclinationAngle);
                }
                if (entity.pantoscopicTilt == null) {
                    statement.delegate.bindNull(3);
                } else {
                    statement.delegate.bindLong(3, entity.pantoscopicTilt);
                }
                if (entity.textResultTypeA == null) {
                    statement.delegate.bindNull(4);
                } else {
                    statement.delegate.bindLong(4, entity.textResultTypeA);
                }
                if (entity.textResultTypeB == null) {
                    statement.delegate.bindNull(5);
                } else {
                    statement.delegate.bindLong(5, entity.textResultTypeB);
                }
                if (entity.textResultTypeC == null) {
                    statement.delegate.bindNull(6);
                } else {
                    statement.delegate.bindLong(6, entity.textResultTypeC);
                }
                if (entity.textResultTypeD == null) {
                    statement.delegate.bindNull(7);
                } else {
                    statement.delegate.bindLong(7, entity.textResultTypeD);
                }
                if (entity.examName == null) {
                    statement.delegate.bindNull(8);
                } else {
                    statement.delegate.bindString(8, entity.examName);
                }
                statement.delegate.bindLong(9, entity.examLensWidth);
                final Long tmp;
                // The date is stored as its getTime() long value, and a null date stays NULL; the
                // query classes turn the number back through DateConverter.
                tmp = entity.examDate == null ? null : entity.examDate.getTime();
                if (tmp == null) {
                    statement.delegate.bindNull(10);
                } else {
                    statement.delegate.bindLong(10, tmp);
                }
                final String tmp_1;
                // A converter may return null for a value; the column is then bound as NULL
                // instead of calling bindString with null.
                tmp_1 = uriConverter.toColumn(entity.examImageUri);
                if (tmp_1 == null) {
                    statement.delegate.bindNull(11);
                } else {
                    statement.delegate.bindString(11, tmp_1);
                }
                final String tmp_2;
                tmp_2 = uriConverter.toColumn(entity.examVertexImageUri);
                if (tmp_2 == null) {
                    statement.delegate.bindNull(12);
                } else {
                    statement.delegate.bindString(12, tmp_2);
                }
                final String tmp_3;
                // Measurements go to exam_distances, not to a column named after the field, so
                // this pairing must match the query classes.
                tmp_3 = distanceConverter.toColumn(entity.measurements);
                if (tmp_3 == null) {
                    statement.delegate.bindNull(13);
                } else {
                    statement.delegate.bindString(13, tmp_3);
                }
                final String tmp_4;
                tmp_4 = manualDistanceConverter.toColumn(entity.examManualDistances);
                if (tmp_4 == null) {
                    statement.delegate.bindNull(14);
                } else {
                    statement.delegate.bindString(14, tmp_4);
                }
                final String tmp_5;
                tmp_5 = dataConverter.toColumn(entity.additionalManualData);
                if (tmp_5 == null) {
                    statement.delegate.bindNull(15);
                } else {
                    statement.delegate.bindString(15, tmp_5);
                }
            }
        };
        // Only the uid is bound, so the entity's other fields have no effect on which row is
        // removed.
        this.deleteAdapter = new DeleteOrUpdateAdapter<ExamResult>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `entity_result` WHERE `uid` = ?";
            }

            @Override
            public void bind(BoundStatement statement, ExamResult entity) {
                statement.delegate.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new DeleteOrUpdateAdapter<ExamResult>(database) {
            @Override
            public String createQuery() {
                // Sixteen placeholders: 1 to 15 set the columns in the same order as the insert,
                // and 16 selects the row by uid.
                return "UPDATE OR ABORT `entity_result` SET `uid` = ?,`inclinationAngle` = ?,`pantoscopicTilt` = ?,`textResultTypeA` = ?,`textResultTypeB` = ?,`textResultTypeC` = ?,`textResultTypeD` = ?,`exam_name` = ?,`exam_lens_width` = ?,`exam_date` = ?,`exam_image_uri` = ?,`exam_vertex_image_uri` = ?,`exam_distances` = ?,`exam_manual_distances` = ?,`additional_manual_data` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(BoundStatement statement, ExamResult entity) {
                // uid is both set and matched. For an entity with id 7, positions 1 and 16 are
                // both 7, giving SET uid = 7 WHERE uid = 7, so the key is unchanged. An id with no
                // matching row updates nothing.
                statement.delegate.bindLong(1, entity.id);
                if (entity.inclinationAngle == null) {
                    statement.delegate.bindNull(2);
                } else {
                    statement.delegate.bindLong(2, entity.inclinationAngle);
                }
                if (entity.pantoscopicTilt == null) {
                    statement.delegate.bindNull(3);
                } else {
                    statement.delegate.bindLong(3, entity.pantoscopicTilt);
                }
                if (entity.textResultTypeA == null) {
                    statement.delegate.bindNull(4);
                } else {
                    statement.delegate.bindLong(4, entity.textResultTypeA);
                }
                if (entity.textResultTypeB == null) {
                    statement.delegate.bindNull(5);
                } else {
                    statement.delegate.bindLong(5, entity.textResultTypeB);
                }
                if (entity.textResultTypeC == null) {
                    statement.delegate.bindNull(6);
                } else {
                    statement.delegate.bindLong(6, entity.textResultTypeC);
                }
                if (entity.textResultTypeD == null) {
                    statement.delegate.bindNull(7);
                } else {
                    statement.delegate.bindLong(7, entity.textResultTypeD);
                }
                if (entity.examName == null) {
                    statement.delegate.bindNull(8);
                } else {
                    statement.delegate.bindString(8, entity.examName);
                }
                statement.delegate.bindLong(9, entity.examLensWidth);
                final Long tmp;
                tmp = entity.examDate == null ? null : entity.examDate.getTime();
                if (tmp == null) {
                    statement.delegate.bindNull(10);
                } else {
                    statement.delegate.bindLong(10, tmp);
                }
                final String tmp_1;
                tmp_1 = uriConverter.toColumn(entity.examImageUri);
                if (tmp_1 == null) {
                    statement.delegate.bindNull(11);
                } else {
                    statement.delegate.bindString(11, tmp_1);
                }
                final String tmp_2;
                tmp_2 = uriConverter.toColumn(entity.examVertexImageUri);
                if (tmp_2 == null) {
                    statement.delegate.bindNull(12);
                } else {
                    statement.delegate.bindString(12, tmp_2);
                }
                final String tmp_3;
                tmp_3 = distanceConverter.toColumn(entity.measurements);
                if (tmp_3 == null) {
                    statement.delegate.bindNull(13);
                } else {
                    statement.delegate.bindString(13, tmp_3);
                }
                final String tmp_4;
                tmp_4 = manualDistanceConverter.toColumn(entity.examManualDistances);
                if (tmp_4 == null) {
                    statement.delegate.bindNull(14);
                } else {
                    statement.delegate.bindString(14, tmp_4);
                }
                final String tmp_5;
                tmp_5 = dataConverter.toColumn(entity.additionalManualData);
                if (tmp_5 == null) {
                    statement.delegate.bindNull(15);
                } else {
                    statement.delegate.bindString(15, tmp_5);
                }
                // Binds the WHERE value. Left unbound, SQLite would treat it as NULL and no row
                // would match.
                statement.delegate.bindLong(16, entity.id);
            }
        };
    }

}

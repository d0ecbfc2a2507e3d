package persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import sqlite.BoundStatement;

/**
 * Room's delete or update adapter, binding through a BoundStatement.
 */
public abstract class DeleteOrUpdateAdapter<T> extends EntityDeletionOrUpdateAdapter<T> {
    public DeleteOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(BoundStatement statement, T entity);

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        bind(new BoundStatement(statement), entity);
    }
}

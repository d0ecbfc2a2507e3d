package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The statement an adapter binds an entity to.
 */
public final class BoundStatement {
    public final SupportSQLiteStatement delegate;

    public BoundStatement(SupportSQLiteStatement delegate) {
        this.delegate = delegate;
    }
}

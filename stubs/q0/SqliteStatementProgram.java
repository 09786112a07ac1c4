package q0;

import android.database.sqlite.SQLiteStatement;
import p0.SqlProgram;

// Stand-in for AndroidX SQLite, renamed: only what the merged game classes use.
public class SqliteStatementProgram implements SqlProgram {
    public SQLiteStatement statement;
}

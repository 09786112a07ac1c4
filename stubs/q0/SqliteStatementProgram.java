package q0;

import android.database.sqlite.SQLiteStatement;
import p0.SqlProgram;

public class SqliteStatementProgram implements SqlProgram {
    public SQLiteStatement statement;
}

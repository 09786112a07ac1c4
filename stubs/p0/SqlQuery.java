package p0;

// Stand-in for AndroidX SQLite, renamed: only what the merged game classes use.
public interface SqlQuery {
    String getKey();
    void bindArgs(SqlProgram statement);
}


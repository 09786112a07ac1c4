package p0;

public interface SqlQuery {
    String getKey();
    void bindArgs(SqlProgram statement);
}


package q0;

public class SqliteStatementProgram {
}

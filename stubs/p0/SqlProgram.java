package p0;

public class SqlProgram {
}

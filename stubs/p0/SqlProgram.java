package p0;

public interface SqlProgram {
}

package b4;

public class TaskExecutors {
    public static Object getExecutor() { return null; }
}

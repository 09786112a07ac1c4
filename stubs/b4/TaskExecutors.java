package b4;

import java.util.concurrent.Executor;

public class TaskExecutors {
    public static Executor getExecutor() { return null; }
}

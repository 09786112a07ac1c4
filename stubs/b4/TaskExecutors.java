package b4;

import java.util.concurrent.Executor;

// Stand-in for the Google Play Services Tasks API, renamed: only what the merged game classes use.
public class TaskExecutors {
    public static Executor getExecutor() { return null; }
}

package lifecycle;

public class LifecycleListener {
    public void onCreated(Object a0) {}
}

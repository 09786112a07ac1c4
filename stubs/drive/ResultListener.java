package drive;

public interface ResultListener {
    void onFailure(Object result);
}


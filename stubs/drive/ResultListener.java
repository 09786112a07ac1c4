package drive;

// Stand-in for the Google Drive API (play-services-drive), renamed: only what the merged game classes use.
public interface ResultListener {
    void onFailure(Object result);
}


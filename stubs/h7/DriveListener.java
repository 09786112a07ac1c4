package h7;

// Stand-in for the Google Drive API (play-services-drive), renamed: only what the merged game classes use.
public interface DriveListener {
    void deliverContents(Object contents);
}


package h7;

public interface DriveListener {
    void deliverContents(Object contents);
}


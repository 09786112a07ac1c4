package h7;

public class DriveRequest {
    public boolean requestId;
    public Object client;
}

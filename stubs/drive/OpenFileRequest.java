package drive;

public class OpenFileRequest {
    public boolean fileId;
    public Object client;
}

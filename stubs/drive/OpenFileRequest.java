package drive;

import com.google.android.gms.internal.drive.zzch;

public class OpenFileRequest {
    public zzch client;
    public int fileId;
}

package drive;

import com.google.android.gms.internal.drive.zzch;

// Stand-in for the Google Drive API (play-services-drive), renamed: only what the merged game classes use.
public class OpenFileRequest {
    public zzch client;
    public int fileId;
}

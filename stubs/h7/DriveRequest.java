package h7;

import com.google.android.gms.internal.drive.zzch;

public class DriveRequest {
    public zzch client;
    public int requestId;
}

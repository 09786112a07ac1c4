package com.google.android.gms.drive;

// Stand-in for the Google Drive API (play-services-drive): only what the merged game classes use.
public class DriveId {
}

package com.google.android.gms.drive.metadata.internal;

import java.util.Set;

// Stand-in for the Google Drive API (play-services-drive): only what the merged game classes use.
public class MetadataBundle {
    public Set zzbg() { return null; }
}

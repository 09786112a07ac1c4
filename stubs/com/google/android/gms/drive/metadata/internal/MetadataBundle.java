package com.google.android.gms.drive.metadata.internal;

public class MetadataBundle {
    public java.util.Set zzbg() { return null; }
}

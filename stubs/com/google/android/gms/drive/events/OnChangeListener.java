package com.google.android.gms.drive.events;

// Stand-in for the Google Drive API (play-services-drive): only what the merged game classes use.
public interface OnChangeListener {
    void onChange(Object event);
}

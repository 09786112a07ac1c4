package com.google.android.gms.drive.events;

public interface OnChangeListener {
    void onChange(Object event);
}

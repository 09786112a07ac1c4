package com.google.android.gms.drive.events;

public interface ChangeListener {
    void onChange(Object event);
}

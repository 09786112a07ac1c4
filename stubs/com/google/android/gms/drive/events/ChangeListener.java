package com.google.android.gms.drive.events;

public class ChangeListener {
}

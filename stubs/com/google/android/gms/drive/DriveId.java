package com.google.android.gms.drive;

public class DriveId {
}

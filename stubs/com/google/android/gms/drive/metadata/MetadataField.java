package com.google.android.gms.drive.metadata;

public class MetadataField<T> {
}

package com.google.android.gms.dynamic;

public class LifecycleDelegate {
}

package com.google.android.gms.tasks;

// Stand-in for the Google Play Services Tasks API: only what the merged game classes use.
public class TaskCompletionSource<T> {
}

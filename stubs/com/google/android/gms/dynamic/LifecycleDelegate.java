package com.google.android.gms.dynamic;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public class LifecycleDelegate {
}

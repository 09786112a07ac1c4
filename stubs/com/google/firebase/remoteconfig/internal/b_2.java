package com.google.firebase.remoteconfig.internal;

// Stand-in for Firebase Remote Config: only what the merged game classes use.
public class b_2 {
}

package com.facebook.appevents;

// Stand-in for the Facebook Android SDK: only what the merged game classes use.
public class AccessTokenAppIdPair {
}

package com.facebook.appevents;

public class AccessTokenAppIdPair {
}

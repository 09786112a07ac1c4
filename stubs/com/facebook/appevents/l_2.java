package com.facebook.appevents;

public class l_2 {
    public l_2(com.facebook.internal.a_2 attributionId, String anonymousId) {}
}

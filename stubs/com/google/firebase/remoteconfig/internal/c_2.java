package com.google.firebase.remoteconfig.internal;

public class c_2 {
    public Object f(long a0) { return null; }
}

package com.facebook.internal;

import java.util.concurrent.Callable;

// Stand-in for the Facebook Android SDK: only what the merged game classes use.
public class x_2 implements Callable {
    public x_2(Object a0, Callable a1) {}
    public Object call() { return null; }
}

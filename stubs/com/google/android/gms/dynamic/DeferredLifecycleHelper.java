package com.google.android.gms.dynamic;

import java.util.LinkedList;

// Stand-in for Google Play Services base (play-services-basement): only what the merged game classes use.
public class DeferredLifecycleHelper {
    public LifecycleDelegate a;
    public Object b;
    public LinkedList c;
}

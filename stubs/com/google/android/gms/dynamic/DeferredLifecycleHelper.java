package com.google.android.gms.dynamic;

import java.util.LinkedList;

public class DeferredLifecycleHelper {
    public LifecycleDelegate a;
    public Object b;
    public LinkedList c;
}

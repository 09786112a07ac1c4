package com.facebook.internal;

public class x_2 {
    public x_2(Object a0, java.util.concurrent.Callable a1) {}
}

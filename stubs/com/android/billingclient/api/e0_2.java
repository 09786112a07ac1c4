package com.android.billingclient.api;

public class e0_2 {
    public boolean c;
    public Object d;
    public e0_2(Object a0, com.android.billingclient.api.o_2 a1, com.android.billingclient.api.c0_2 a2) {}
}

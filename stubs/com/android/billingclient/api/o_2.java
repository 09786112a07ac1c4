package com.android.billingclient.api;

public class o_2 {
}

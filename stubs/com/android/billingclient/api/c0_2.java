package com.android.billingclient.api;

public class c0_2 {
}

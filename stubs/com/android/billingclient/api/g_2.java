package com.android.billingclient.api;

public class g_2 {
}

package com.android.billingclient.api;

// Stand-in for the Google Play Billing Library: only what the merged game classes use.
public class c0_2 {
}

package com.google.android.gms.internal.consent_sdk;

public class zzav {
}

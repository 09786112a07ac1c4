package com.google.android.gms.internal.common;

public class zzo {
}

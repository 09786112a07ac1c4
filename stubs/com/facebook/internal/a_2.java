package com.facebook.internal;

import android.content.Context;

public class a_2 {
    public static a_2 c(Context context) { return null; }
}

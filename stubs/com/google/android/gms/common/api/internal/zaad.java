package com.google.android.gms.common.api.internal;

import java.util.Set;

public class zaad {
    public Set b;
}

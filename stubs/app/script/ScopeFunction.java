package app.script;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public interface ScopeFunction {
    zzg apply(zzap value);
}


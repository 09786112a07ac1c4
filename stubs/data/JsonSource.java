package data;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public interface JsonSource {
    zzg bindValue(zzap value);
}


package j7;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public interface CallbackTarget {
    zzg putParams(zzap params);
}


package analytics;

import android.database.sqlite.SQLiteDatabase;
import com.google.android.gms.measurement.internal.zzfy;
import java.util.List;

// Stand-in for Google Analytics for Firebase (play-services-measurement), renamed: only what the merged game classes use.
public class BundleStore {
    public zzfy zzs;
    public void zzw() {}
    public void zzg() {}
    public void zzW() {}
    public void zzC() {}
    public void endTransaction() {}
    public SQLiteDatabase getDatabase() { return null; }
    public void retryBundles(List rowIds) {}
}

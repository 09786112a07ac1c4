package analytics;

public class BundleStore {
    public void zzw() {}
    public void zzg() {}
    public void zzW() {}
    public android.database.sqlite.SQLiteDatabase getDatabase() { return null; }
    public Object zzs;
    public void zzC() {}
    public void endTransaction() {}
    public void retryBundles(java.util.List a0) {}
}

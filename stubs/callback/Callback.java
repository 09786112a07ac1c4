package callback;

// Stand-in for the Google Mobile Ads SDK (play-services-ads), renamed: only what the merged game classes use.
public interface Callback {
    void zza(int code, int width, int height, int receivedWidth);
    void zzc();
    void zzb();
}


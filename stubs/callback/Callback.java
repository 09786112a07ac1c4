package callback;

public interface Callback {
    void zza(int code, int width, int height, int receivedWidth);
    void zzc();
    void zzb();
}


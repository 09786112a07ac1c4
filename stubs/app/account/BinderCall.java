package app.account;

import android.os.IBinder;
import android.os.RemoteException;
import com.google.android.gms.auth.GoogleAuthException;
import java.io.IOException;

// Stand-in for Google Play Services auth (play-services-auth-base), renamed: only what the merged game classes use.
public interface BinderCall {
    Object zza(IBinder binder) throws RemoteException, GoogleAuthException, IOException;
}


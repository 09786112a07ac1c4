package app.account;

import android.os.IBinder;
import android.os.RemoteException;
import com.google.android.gms.auth.GoogleAuthException;
import java.io.IOException;

public interface BinderCall {
    Object zza(IBinder binder) throws RemoteException, GoogleAuthException, IOException;
}


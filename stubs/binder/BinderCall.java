package binder;

import android.os.IBinder;
import android.os.RemoteException;
import java.io.IOException;

public interface BinderCall {
    Object zza(IBinder binder) throws RemoteException, IOException;
}


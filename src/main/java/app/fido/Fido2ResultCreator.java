/*
 * Rebuilds a zzat from a parcel by reading a single string and passing it to zzat.zza, and makes
 * zzat arrays of the requested size.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzas;
import com.google.android.gms.fido.fido2.api.common.zzat;

public final class Fido2ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = parcel.readString();
        try {
            return zzat.zza(str);
        } catch (zzas e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzat[size];
    }
}

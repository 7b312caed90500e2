/*
 * Client-side binder proxy for the advertising-id service. Each method gets a token-stamped
 * request from the base class, sends it with its own transaction code (1 for the id, 2 for the
 * tracking-enabled query, 6 for the limited flag), reads one value from the reply and recycles the
 * reply. The base class recycles the request parcel.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxyBase implements AdvertisingIdService {
    public AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final boolean isAdTrackingEnabledRequest() throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // Only the tracking-enabled request carries an argument: one int written after the
        // interface token.
        newRequestParcel.writeInt(1);
        newRequestParcel = transact(2, newRequestParcel);
        boolean result = newRequestParcel.readInt() != 0;
        newRequestParcel.recycle();
        return result;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel transact = transact(1, newRequestParcel());
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel transact = transact(6, newRequestParcel());
        boolean result = transact.readInt() != 0;
        transact.recycle();
        return result;
    }
}

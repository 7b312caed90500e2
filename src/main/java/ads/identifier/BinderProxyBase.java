/*
 * Wraps a remote binder and supplies the request and reply handling shared by proxies.
 * newRequestParcel returns a parcel that already carries the service interface token. transact
 * sends that parcel and returns the reply, rethrowing any exception the remote side wrote into it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {
    public final IBinder remote;

    public BinderProxyBase(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return obtain;
    }

    /**
     * The request is recycled in every case. On success the caller owns the reply and must recycle
     * it; on a RuntimeException, including one raised by readException, the reply is recycled here
     * first.
     */
    public final Parcel transact(int code, Parcel request) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, request, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException runtimeException) {
            obtain.recycle();
            throw runtimeException;
        } finally {
            request.recycle();
        }
    }
}

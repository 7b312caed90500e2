/*
 * Binder interface for reading an advertising id and two ad-tracking flags from a remote service.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    boolean isAdTrackingEnabledRequest() throws RemoteException;
    String getId() throws RemoteException;
    boolean isAdTrackingLimited() throws RemoteException;
}

/*
 * Abstract binder-side base for the advertising-id interface; it adds only a transaction constant
 * set to zero.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService, IInterface {
    public static final int TRANSACTION_ID;

    static {
        TRANSACTION_ID = 0;
    }
}

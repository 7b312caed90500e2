// Stand-in for the Play services parcel helper.
package parcel;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ParcelHelper {
    // A reply must be read to its end.
    public static void checkParcel(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new BadParcelableException("Unread parcel data: " + parcel.dataAvail());
        }
    }
}

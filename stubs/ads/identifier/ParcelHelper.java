// Stand-in for the Play services parcel helper of the advertising-id service.
package ads.identifier;

public final class ParcelHelper {
    public static int state;
}

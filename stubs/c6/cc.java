// Stand-in for a Play services measurement flag: no fetched config, so it reads empty.
package c6;

public final class cc {
    public static final cc w = new cc();
    private final Values values = new Values();

    public Values zza_6() {
        return values;
    }

    public static final class Values {
        public Object zzh() {
            return "";
        }
    }
}

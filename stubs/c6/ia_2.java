// Stand-in for a Play services measurement flag: no fetched config, so it reads 0.
package c6;

public final class ia_2 {
    public static final ia_2 w = new ia_2();
    private final Values values = new Values();

    public Values zza_6() {
        return values;
    }

    public static final class Values {
        public long zzf() {
            return 0L;
        }

        public long zzj() {
            return 0L;
        }
    }
}

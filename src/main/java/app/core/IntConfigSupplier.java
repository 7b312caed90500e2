/*
 * Each zza_5 call returns the value from ia_2.w.zza_6().zzf(), narrowed to int and boxed.
 */
package app.core;

import c6.ia_2;

import app.core.k2_2;

public final class IntConfigSupplier implements k2_2 {
    public static final IntConfigSupplier instance = new IntConfigSupplier();

    @Override
    public final Object zza_5() {
        return Integer.valueOf((int) ia_2.w.zza_6().zzf());
    }
}

/*
 * Each zza_5 call returns whatever cc.w.zza_6().zzh() yields, through one shared instance.
 */
package app.core;

import c6.cc;

import app.core.k2_2;

public final class ObjectConfigSupplier implements k2_2 {
    public static final ObjectConfigSupplier instance = new ObjectConfigSupplier();

    @Override
    public final Object zza_5() {
        return cc.w.zza_6().zzh();
    }
}

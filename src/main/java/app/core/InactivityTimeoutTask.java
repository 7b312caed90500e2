/*
 * When b runs, calls h on the stored client and, only if its n returns true, reports an inactivity
 * message and calls its y.
 */
package app.core;

import app.core.m6_2;
import app.core.n_2;
import app.core.v4_2;

public final class InactivityTimeoutTask extends n_2 {
    public final m6_2 client;

    public InactivityTimeoutTask(m6_2 client, v4_2 owner) {
        super(owner);
        this.client = client;
    }

    @Override
    public final void b() {
        m6_2 target = this.client;
        target.h();
        if (target.n()) {
            target.v.d().I.a("Inactivity, disconnecting from the service");
            target.y();
        }
    }
}

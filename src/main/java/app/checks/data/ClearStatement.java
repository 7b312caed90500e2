package app.checks.data;

import r3.a0_2;
import r3.u_2;

public final class ClearStatement extends a0_2 {
    public ClearStatement(final u_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // Deletes every row in checkEntry. There are no placeholders to fill.
        return "DELETE FROM checkEntry";
    }
}

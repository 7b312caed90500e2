package app.checks.data;

import app.check.Check;

import r3.k_2;
import r3.u_2;
import u3.e_2;

public final class DeletionAdapter extends k_2<Check> {
    public DeletionAdapter(final u_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // Deletes by _id only. e() fills the single placeholder with rowId.
        return "DELETE FROM `checkEntry` WHERE `_id` = ?";
    }

    @Override
    public void e(final e_2 statement, final Check entity) {
        statement.I(1, entity.rowId);
    }
}

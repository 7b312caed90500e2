package app.checks.data;

import app.check.Check;

import r3.k_2;
import r3.u_2;
import u3.e_2;

public final class UpdateAdapter extends k_2<Check> {
    public UpdateAdapter(final u_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // OR IGNORE skips an update that would break a constraint instead of failing. The row is
        // then left unchanged.
        return "UPDATE OR IGNORE `checkEntry` SET `_id` = ?,`bankAccountId` = ?,`date` = ?,`payee` = ?,`amountNumbers` = ?,`amountWords` = ?,`memo` = ?,`signature` = ?,`checkNumber` = ?,`writingDate` = ? WHERE `_id` = ?";
    }

    @Override
    public void e(final e_2 statement, final Check entity) {
        // Position 1 sets _id from rowId and position 11 matches on the same rowId, so the key is
        // rewritten with its own value.
        statement.I(1, entity.rowId);
        statement.I(2, entity.bankAccountId);
        statement.I(3, entity.date);
        // Null text fields go through q with the same index. Non-null fields go through m.
        if (entity.payee == null) {
            statement.q(4);
        } else {
            statement.m(4, entity.payee);
        }
        if (entity.amountNumbers == null) {
            statement.q(5);
        } else {
            statement.m(5, entity.amountNumbers);
        }
        if (entity.amountWords == null) {
            statement.q(6);
        } else {
            statement.m(6, entity.amountWords);
        }
        if (entity.memo == null) {
            statement.q(7);
        } else {
            statement.m(7, entity.memo);
        }
        if (entity.signature == null) {
            statement.q(8);
        } else {
            statement.m(8, entity.signature);
        }
        if (entity.checkNumber == null) {
            statement.q(9);
        } else {
            statement.m(9, entity.checkNumber);
        }
        statement.I(10, entity.writingDate);
        statement.I(11, entity.rowId);
    }
}

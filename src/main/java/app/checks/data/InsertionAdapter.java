package app.checks.data;

import app.check.Check;

import r3.k_2;
import r3.u_2;
import u3.e_2;

/**
 * Builds the insert for one Check. e() fills placeholders 1 to 10 in the same order as the column
 * list in c().
 */
public final class InsertionAdapter extends k_2<Check> {
    public InsertionAdapter(final u_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // nullif(?, 0) sends a rowId of 0 as NULL rather than 0. OR IGNORE skips a row that breaks
        // a constraint, such as an existing _id, instead of failing.
        return "INSERT OR IGNORE INTO `checkEntry` (`_id`,`bankAccountId`,`date`,`payee`,`amountNumbers`,`amountWords`,`memo`,`signature`,`checkNumber`,`writingDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void e(final e_2 statement, final Check entity) {
        // A rowId of 0 is passed through unchanged here and becomes NULL only inside the SQL.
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
    }
}

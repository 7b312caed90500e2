package org.alvetro.checkwriter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import app.check.BankAccount;
import app.check.Check;
import org.alvetro.checkwriter.helpers.database.AppDatabase;
import org.robolectric.RuntimeEnvironment;

/** Shared helpers for the checkbook and backup tests: a fresh database, sample rows, waiting. */
final class H8Support {
    private H8Support() {
    }

    /** Drops the database singleton left by an earlier test (statics outlive Robolectric's app). */
    static AppDatabase freshDb() throws Exception {
        for (Field f : AppDatabase.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == AppDatabase.class) {
                f.setAccessible(true);
                if (f.get(null) != null) {
                    ((AppDatabase) f.get(null)).close();
                }
                f.set(null, null);
            }
        }
        return AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    static long account(AppDatabase db, String nickname, String bank) {
        BankAccount a = new BankAccount();
        a.accountNickname = nickname;
        a.bankName = bank;
        a.firstPayer = "Pat Payer";
        a.routingNumber = "011000015";
        a.accountNumber = "123456";
        a.startingCheckNumber = 1001;
        return db.getBackupDao().insert(a);
    }

    static long check(AppDatabase db, long accountId, String payee, String amount, long writingDate) {
        Check c = new Check();
        c.bankAccountId = accountId;
        c.payee = payee;
        c.amountNumbers = amount;
        c.writingDate = writingDate;
        c.date = writingDate;
        c.checkNumber = String.valueOf(writingDate);
        return db.getCheckDao().insert(c);
    }

    /** Runs the main looper until the condition holds (Room and coroutines answer off the main thread). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }
}

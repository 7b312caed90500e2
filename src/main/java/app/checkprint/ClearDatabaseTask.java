/*
 * Runnable that replaces the bank account, check and payee tables with supplied lists and reports
 * success by writing into a shared Kotlin ObjectRef passed in by its creator.
 */
package app.checkprint;

import android.content.Context;

import java.util.List;

import org.alvetro.checkwriter.helpers.database.AppDatabase;

import app.check.VersionCheckResult;
import kotlin.jvm.internal.Ref;

public final class ClearDatabaseTask implements Runnable {
    public final Context context;
    public final List bankAccounts;
    public final List checks;
    public final List payees;
    /**
     * Out-parameter shared with the creator; run sets element to SUCCESS only after all six DAO
     * calls return.
     */
    public final Ref.ObjectRef resultCode;

    public ClearDatabaseTask(Context context, List bankAccounts, List checks, List payees, Ref.ObjectRef resultCode) {
        this.context = context;
        this.bankAccounts = bankAccounts;
        this.checks = checks;
        this.payees = payees;
        this.resultCode = resultCode;
    }

    // Replaces the stored bank accounts, checks and payees with the given lists.
    @Override
    public final void run() {
        Context context = this.context;
        List bankAccounts = this.bankAccounts;
        List checks = this.checks;
        List payees = this.payees;
        Ref.ObjectRef resultCode = this.resultCode;
        AppDatabase.Companion companion = AppDatabase.Companion;
        // Each table is emptied before its list is inserted. If a later step throws, earlier
        // tables stay replaced and element is left unset.
        companion.getInstance(context).getBankAccountDao().deleteAll();
        companion.getInstance(context).getBankAccountDao().insertAll(bankAccounts);
        companion.getInstance(context).getCheckDao().deleteAll();
        companion.getInstance(context).getCheckDao().insertAll(checks);
        companion.getInstance(context).getPayeeDao().deleteAll();
        companion.getInstance(context).getPayeeDao().insertAll(payees);
        resultCode.element = VersionCheckResult.SUCCESS;
    }
}

/*
 * Reads and writes the JSON backup of bank accounts, checks and payees, and adds small helpers for
 * streams, coroutine delays and floats packed into longs. A restore opens the source with
 * openBackupStream, which can Base64-decode and unzip it, and can move to the first file with
 * nextNonDirectoryEntry. readBackupVersion stores the detected format in the static backupVersion,
 * and parseBackupJson takes a version number and fills caller-supplied lists. writeBackupJson
 * emits the layout parseBackupJson walks: metadata keys first, then the account, check and payee
 * arrays. Both JSON methods rethrow any failure unchecked through sneakyRethrow and leave closing
 * streams to the caller.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64InputStream;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.view.MotionEvent;

import app.check.BankAccount;
import app.check.Check;
import app.check.Payee;
import app.checkprint.AppUtils;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Rect;

import c6.ia_2;

import com.google.android.gms.instantapps.InstantApps;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.core.k2_2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BackupHelper implements k2_2, w5.s0_2 {
    /**
     * Result of the last readBackupVersion call. It is reset to 0 at the start of each call and
     * stays 0 when an IOException stops the read before a version is found.
     */
    public static int backupVersion;
    /**
     * Two separate instances of the same class; it has no instance fields, so they differ only by
     * identity.
     */
    public static final BackupHelper instance = new BackupHelper();
    public static final BackupHelper altInstance = new BackupHelper();

    /**
     * Puts the raw bits of f in the high 32 bits and those of f2 in the low 32, the layout that
     * centerPoint and toRect read back; packFloats(1.0f, 2.0f) gives 0x3F800000_40000000.
     */
    public static final long packFloats(float f, float f2) {
        // The mask stops sign extension: -1.0f has bits 0xBF800000, which widened to long would
        // otherwise fill the high half with ones.
        long low = 4294967295L & Float.floatToIntBits(f2);
        // The cast to long happens before the shift; an int shifted by 32 would come back
        // unchanged instead of moving into the high half.
        return low | ((long) Float.floatToIntBits(f) << 32);
    }

    /**
     * A null argument is ignored, and an IOException from close is logged rather than thrown;
     * other exceptions still propagate.
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                AppUtils.logException(e, false);
            }
        }
    }

    /**
     * Suspends for millis and resumes through the Delay found for the continuation's context. Zero
     * or a negative value returns Unit at once without suspending.
     */
    public static final Object delay(long millis, Continuation continuation) {
        if (millis <= 0) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        // Cancellability must be set up before the resume is scheduled below.
        cancellable.initCancellability();
        // For Long.MAX_VALUE nothing is scheduled, so the coroutine stays suspended until it is
        // cancelled.
        if (millis < Long.MAX_VALUE) {
            getDelayDispatcher(cancellable.getContext()).scheduleResumeAfterDelay(millis, cancellable);
        }
        Object result = cancellable.getResult();
        // A suspended result is passed straight up to the caller. Any other result completes with
        // Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Falls back to the default Delay when the context's interceptor is not a Delay.
     */
    public static final Delay getDelayDispatcher(CoroutineContext context) {
        CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
        Delay dispatcher = element instanceof Delay ? (Delay) element : null;
        return dispatcher == null ? DefaultExecutorKt.getDefaultDelay() : dispatcher;
    }

    /**
     * True only when every bit of source is also set in the event's source; a mask with two bits
     * fails if the event carries just one of them.
     */
    public static boolean hasSource(MotionEvent motionEvent, int source) {
        return (motionEvent.getSource() & source) == source;
    }

    /**
     * Moves past directory entries and returns the first file entry, or null for a null stream or
     * when no entries remain. An IOException is logged rather than thrown, and the result is then
     * whatever getNextEntry last returned before the failure.
     */
    public static final ZipEntry nextNonDirectoryEntry(ZipInputStream zipInputStream) {
        ZipEntry zipEntry = null;
        if (zipInputStream != null) {
            try {
                do {
                    zipEntry = zipInputStream.getNextEntry();
                } while (zipEntry != null && zipEntry.isDirectory());
            } catch (IOException e) {
                AppUtils.logException(e, false);
            }
        }
        return zipEntry;
    }

    /**
     * Logs the named event with the three list sizes stored as longs under bankAccounts, checks
     * and payees. All three lists must be non-null.
     */
    public static final void logBackupCounts(Context context, String eventName, List accounts, List checks, List payees) {
        Bundle bundle = new Bundle();
        bundle.putLong("bankAccounts", accounts.size());
        bundle.putLong("checks", checks.size());
        bundle.putLong("payees", payees.size());
        AppUtils.logEventWithBundle(context, eventName, bundle);
    }

    /**
     * Layers the streams in a fixed order: the content resolver stream, then Base64 decoding when
     * base64 is set, then a ZipInputStream when zipped is set. A Base64-encoded zip is therefore
     * decoded before it is unzipped. With zipped set, the caller must move the stream to an entry,
     * for example with nextNonDirectoryEntry, before reading data. The caller owns the returned
     * stream and must close it.
     */
    public static final InputStream openBackupStream(Context context, Uri uri, boolean base64, boolean zipped) {
        InputStream inputStream;
        try {
            InputStream rawStream = context.getContentResolver().openInputStream(uri);
            // Flag value 0 is Base64.DEFAULT.
            int flags = 0;
            if (base64) {
                inputStream = new Base64InputStream(rawStream, flags);
            } else {
                inputStream = rawStream;
            }
            if (zipped) {
                return new ZipInputStream(inputStream);
            }
            return inputStream;
        } catch (Throwable th) {
            // Failures such as a missing file leave unchecked, so this method declares no
            // exceptions.
            throw sneakyRethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // After erasure the cast is unchecked, so the original exception object is thrown
        // unchanged. The RuntimeException return type exists only so callers can write throw
        // sneakyRethrow(th) and the compiler treats that branch as ending.
        throw (T) thrown;
    }

    /**
     * Same layout as packFloats, but the low half holds 1 or 0 in place of a second float;
     * packFloatWithFlag(0.5f, true) gives 0x3F000000_00000001.
     */
    public static final long packFloatWithFlag(float f, boolean flag) {
        return ((flag ? 1L : 0L) & 4294967295L) | ((long) Float.floatToIntBits(f) << 32);
    }

    /**
     * Reads the width from the high 32 bits and the height from the low 32 bits of a size packed
     * as by packFloats, and returns an Offset at half of each; a 200 by 100 size gives (100, 50).
     */
    public static final long centerPoint(long size) {
        // (int) size keeps the low half. size >> 32 moves the high half down, and the int cast
        // drops the sign bits the arithmetic shift adds.
        return OffsetKt.Offset(Float.intBitsToFloat((int) (size >> 32)) / 2.0f, Float.intBitsToFloat((int) size) / 2.0f);
    }

    /**
     * Fills accounts, checks and payees from one backup object and returns the reader unclosed.
     * Below version 4 nothing is read and the lists are left unchanged. Fields missing from an
     * entry keep the defaults set before its loop, unknown fields are skipped, and a repeated
     * field keeps its last value. Any exception is rethrown unchecked.
     */
    public static final JsonReader parseBackupJson(InputStream inputStream, int version, List accounts, List checks, List payees) {
        try {
            JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
            if (version >= 4) {
                String[] sectionNames = {"bankAccountEntry", "checkEntry", "payeeEntry"};
                jsonReader.beginObject();
                // Skips top-level keys, such as the metadata, until the first section name. Once a
                // section is found, the inner loop leaves only by returning or throwing, so this
                // loop does not go round again after that.
                while (true) {
                    boolean hasNext = jsonReader.hasNext();
                    // Counts the sections handled by the inner loop; the third one ends parsing.
                    int section = 1;
                    String name;
                    if (hasNext) {
                        name = jsonReader.nextName();
                        if (ArraysKt.indexOf(sectionNames, name) < 0) {
                            jsonReader.skipValue();
                            continue;
                        }
                        Intrinsics.checkNotNullExpressionValue(name, "name");
                    } else {
                        // When the object has no section key at all, parsing continues as if
                        // bankAccountEntry came next. beginArray then meets the end of the object,
                        // and that error is rethrown.
                        name = "bankAccountEntry";
                    }
                    // The three sections follow one another; the object ends after the third
                    while (true) {
                        // Sections may come in any order, and a repeated section appends to the
                        // same list again. After the first section, the next two keys must also be
                        // section names: any other name reaches the default branch with its value
                        // unread, and the following nextName call fails.
                        switch (name) {
                            case "bankAccountEntry":
                                jsonReader.beginArray();
                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject();
                                    // An account without startingCheckNumber gets 1000; text
                                    // fields default to an empty string and _id to 0.
                                    long startingCheckNumber = 1000L;
                                    String accountNickname = "";
                                    String background = "";
                                    String checkLogo = "";
                                    String firstPayer = "";
                                    String secondPayer = "";
                                    String payerAddressLine1 = "";
                                    String payerAddressLine2 = "";
                                    String payerExtraLine = "";
                                    String fraction1 = "";
                                    String fraction2 = "";
                                    String voidMessage = "";
                                    String bankLogo = "";
                                    String bankName = "";
                                    String bankAddressLine1 = "";
                                    String bankAddressLine2 = "";
                                    String bankExtraLine = "";
                                    String routingNumber = "";
                                    String accountNumber = "";
                                    long id = 0L;
                                    while (jsonReader.hasNext()) {
                                        String field = jsonReader.nextName();
                                        if (field != null) {
                                            switch (field) {
                                                case "voidMessage":
                                                    voidMessage = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(voidMessage, "jsonReader.nextString()");
                                                    continue;
                                                case "bankLogo":
                                                    bankLogo = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(bankLogo, "jsonReader.nextString()");
                                                    continue;
                                                case "bankName":
                                                    bankName = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(bankName, "jsonReader.nextString()");
                                                    continue;
                                                case "routingNumber":
                                                    routingNumber = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(routingNumber, "jsonReader.nextString()");
                                                    continue;
                                                case "payerAddressLine1":
                                                    payerAddressLine1 = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(payerAddressLine1, "jsonReader.nextString()");
                                                    continue;
                                                case "payerAddressLine2":
                                                    payerAddressLine2 = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(payerAddressLine2, "jsonReader.nextString()");
                                                    continue;
                                                case "background":
                                                    background = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(background, "jsonReader.nextString()");
                                                    continue;
                                                case "bankExtraLine":
                                                    bankExtraLine = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(bankExtraLine, "jsonReader.nextString()");
                                                    continue;
                                                case "payerExtraLine":
                                                    payerExtraLine = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(payerExtraLine, "jsonReader.nextString()");
                                                    continue;
                                                case "accountNumber":
                                                    accountNumber = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(accountNumber, "jsonReader.nextString()");
                                                    continue;
                                                case "startingCheckNumber":
                                                    startingCheckNumber = jsonReader.nextLong();
                                                    continue;
                                                case "firstPayer":
                                                    firstPayer = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(firstPayer, "jsonReader.nextString()");
                                                    continue;
                                                case "_id":
                                                    id = jsonReader.nextLong();
                                                    continue;
                                                case "secondPayer":
                                                    secondPayer = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(secondPayer, "jsonReader.nextString()");
                                                    continue;
                                                case "fraction1":
                                                    fraction1 = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(fraction1, "jsonReader.nextString()");
                                                    continue;
                                                case "fraction2":
                                                    fraction2 = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(fraction2, "jsonReader.nextString()");
                                                    continue;
                                                case "checkLogo":
                                                    checkLogo = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(checkLogo, "jsonReader.nextString()");
                                                    continue;
                                                case "accountNickname":
                                                    accountNickname = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(accountNickname, "jsonReader.nextString()");
                                                    continue;
                                                case "bankAddressLine1":
                                                    bankAddressLine1 = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(bankAddressLine1, "jsonReader.nextString()");
                                                    continue;
                                                case "bankAddressLine2":
                                                    bankAddressLine2 = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(bankAddressLine2, "jsonReader.nextString()");
                                                    continue;
                                                default:
                                                    break;
                                            }
                                        }
                                        // Only unmatched or null field names get here, because
                                        // every matched case continues the loop first. Skipping
                                        // the value keeps the reader positioned on the next name.
                                        jsonReader.skipValue();
                                    }
                                    jsonReader.endObject();
                                    // Each account is added once its object closes, so the list
                                    // keeps file order; field order inside the object does not
                                    // matter.
                                    accounts.add(new BankAccount(id, accountNickname, background, checkLogo, firstPayer,
                                            secondPayer, payerAddressLine1, payerAddressLine2, payerExtraLine, fraction1,
                                            fraction2, voidMessage, bankLogo, bankName, bankAddressLine1, bankAddressLine2,
                                            bankExtraLine, routingNumber, accountNumber, startingCheckNumber));
                                }
                                jsonReader.endArray();
                                break;
                            case "checkEntry":
                                jsonReader.beginArray();
                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject();
                                    String payee = "";
                                    String amountNumbers = "";
                                    String amountWords = "";
                                    String memo = "";
                                    String signature = "";
                                    String checkNumber = "";
                                    // Ids and both dates default to 0 and text fields to empty
                                    // strings when they are absent.
                                    long id = 0L;
                                    long bankAccountId = 0L;
                                    long date = 0L;
                                    long writingDate = 0L;
                                    while (jsonReader.hasNext()) {
                                        String field = jsonReader.nextName();
                                        if (field != null) {
                                            switch (field) {
                                                case "amountNumbers":
                                                    amountNumbers = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(amountNumbers, "jsonReader.nextString()");
                                                    continue;
                                                case "amountWords":
                                                    amountWords = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(amountWords, "jsonReader.nextString()");
                                                    continue;
                                                case "_id":
                                                    id = jsonReader.nextLong();
                                                    continue;
                                                case "date":
                                                    date = jsonReader.nextLong();
                                                    continue;
                                                case "memo":
                                                    memo = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(memo, "jsonReader.nextString()");
                                                    continue;
                                                case "payee":
                                                    payee = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(payee, "jsonReader.nextString()");
                                                    continue;
                                                case "checkNumber":
                                                    checkNumber = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(checkNumber, "jsonReader.nextString()");
                                                    continue;
                                                case "signature":
                                                    signature = jsonReader.nextString();
                                                    Intrinsics.checkNotNullExpressionValue(signature, "jsonReader.nextString()");
                                                    continue;
                                                case "writingDate":
                                                    writingDate = jsonReader.nextLong();
                                                    continue;
                                                case "bankAccountId":
                                                    bankAccountId = jsonReader.nextLong();
                                                    continue;
                                                default:
                                                    break;
                                            }
                                        }
                                        jsonReader.skipValue();
                                    }
                                    jsonReader.endObject();
                                    checks.add(new Check(id, bankAccountId, date, payee, amountNumbers, amountWords, memo,
                                            signature, checkNumber, writingDate));
                                }
                                jsonReader.endArray();
                                break;
                            case "payeeEntry":
                                jsonReader.beginArray();
                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject();
                                    long id = 0L;
                                    String payee = "";
                                    while (jsonReader.hasNext()) {
                                        String field = jsonReader.nextName();
                                        // Intrinsics.areEqual compares with equals and accepts a
                                        // null name, which then falls through to skipValue.
                                        if (Intrinsics.areEqual(field, "_id")) {
                                            id = jsonReader.nextLong();
                                        } else if (Intrinsics.areEqual(field, "payee")) {
                                            payee = jsonReader.nextString();
                                            Intrinsics.checkNotNullExpressionValue(payee, "jsonReader.nextString()");
                                        } else {
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endObject();
                                    payees.add(new Payee(id, payee));
                                }
                                jsonReader.endArray();
                                break;
                            default:
                                break;
                        }
                        // Trace: the first section is handled with section 1, the next name is
                        // read and section becomes 2, and the same happens for 3. After the third
                        // section, endObject runs and the reader is returned. Any key after the
                        // third section makes endObject fail.
                        if (section != 3) {
                            name = jsonReader.nextName();
                            Intrinsics.checkNotNullExpressionValue(name, "jsonReader.nextName()");
                        } else {
                            jsonReader.endObject();
                            return jsonReader;
                        }
                        section++;
                    }
                }
            }
            // Versions below 4 reach here with nothing read from the stream.
            return jsonReader;
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    /**
     * Scans the top-level object for an integer backupVersion, stores it in the static field and
     * returns the reader after the scan. The scan reads from the stream, so parsing the entries
     * needs the stream opened again.
     */
    public static final JsonReader readBackupVersion(InputStream inputStream) {
        boolean parsed = false;
        backupVersion = 0;
        boolean wellFormed = true;
        JsonReader jsonReader = null;
        try {
            jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (Intrinsics.areEqual(jsonReader.nextName(), "backupVersion")) {
                    backupVersion = jsonReader.nextInt();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            parsed = true;
        } catch (IllegalStateException e) {
            AppUtils.logException(e, false);
            wellFormed = false;
            parsed = true;
        } catch (IOException e2) {
            AppUtils.logException(e2, false);
        }
        // Without a version field: 3 if the structure was unexpected, else 4
        if (parsed && backupVersion == 0) {
            // A backupVersion field that is present but 0 is treated the same as a missing one.
            if (!wellFormed) {
                backupVersion = 3;
            } else {
                backupVersion = 4;
            }
        }
        return jsonReader;
    }

    /**
     * Builds a Rect from the origin to the packed width and height, in the same layout as
     * packFloats; a 200 by 100 size gives left 0, top 0, right 200, bottom 100.
     */
    public static final Rect toRect(long size) {
        return new Rect(0f, 0f, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size));
    }

    @Override
    public Object zza_5() {
        return ia_2.w.zza_6().zzj();
    }

    /**
     * Writes one indented JSON object: metadata first, then the bankAccountEntry, checkEntry and
     * payeeEntry arrays in that order. The writer is flushed, so all output reaches outputStream,
     * but it is not closed; closing the returned writer, and with it the stream, is up to the
     * caller. The lists must hold BankAccount, Check and Payee objects respectively, or the casts
     * fail.
     */
    public static final JsonWriter writeBackupJson(Context context, List accounts, List checks, List payees, OutputStream outputStream) {
        try {
            JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            jsonWriter.setIndent("  ");
            jsonWriter.beginObject();
            jsonWriter.name("os").value("Android");
            // The date written is the wall-clock time of the export, in milliseconds.
            jsonWriter.name("date").value(System.currentTimeMillis());
            String flavor;
            if (InstantApps.isInstantApp(context)) {
                flavor = "instant";
            } else {
                flavor = "installed";
            }
            jsonWriter.name("appFlavor").value(flavor);
            jsonWriter.name("encoding").value("none");
            jsonWriter.name("appVersionCode").value(55L);
            jsonWriter.name("appVersionName").value("4.0.19");
            jsonWriter.name("databaseVersion").value(5L);
            // readBackupVersion reads this value back; any value of 4 or more takes the full parse
            // path in parseBackupJson.
            jsonWriter.name("backupVersion").value(6L);
            jsonWriter.name("bankAccountEntry");
            jsonWriter.beginArray();
            Iterator it = accounts.iterator();
            while (it.hasNext()) {
                BankAccount bankAccount = (BankAccount) it.next();
                jsonWriter.beginObject();
                // Each key written here has a matching case in parseBackupJson; a field added on
                // one side only is skipped on restore.
                jsonWriter.name("_id").value(bankAccount.rowId);
                jsonWriter.name("accountNickname").value(bankAccount.accountNickname);
                jsonWriter.name("background").value(bankAccount.background);
                jsonWriter.name("checkLogo").value(bankAccount.checkLogo);
                jsonWriter.name("firstPayer").value(bankAccount.firstPayer);
                jsonWriter.name("secondPayer").value(bankAccount.secondPayer);
                jsonWriter.name("payerAddressLine1").value(bankAccount.payerAddressLine1);
                jsonWriter.name("payerAddressLine2").value(bankAccount.payerAddressLine2);
                jsonWriter.name("payerExtraLine").value(bankAccount.payerExtraLine);
                jsonWriter.name("fraction1").value(bankAccount.fraction1);
                jsonWriter.name("fraction2").value(bankAccount.fraction2);
                jsonWriter.name("voidMessage").value(bankAccount.voidMessage);
                jsonWriter.name("bankLogo").value(bankAccount.bankLogo);
                jsonWriter.name("bankName").value(bankAccount.bankName);
                jsonWriter.name("bankAddressLine1").value(bankAccount.bankAddressLine1);
                jsonWriter.name("bankAddressLine2").value(bankAccount.bankAddressLine2);
                jsonWriter.name("bankExtraLine").value(bankAccount.bankExtraLine);
                jsonWriter.name("routingNumber").value(bankAccount.routingNumber);
                jsonWriter.name("accountNumber").value(bankAccount.accountNumber);
                jsonWriter.name("startingCheckNumber").value(bankAccount.startingCheckNumber);
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
            jsonWriter.name("checkEntry");
            jsonWriter.beginArray();
            Iterator it2 = checks.iterator();
            while (it2.hasNext()) {
                Check check = (Check) it2.next();
                jsonWriter.beginObject();
                jsonWriter.name("_id").value(check.rowId);
                jsonWriter.name("bankAccountId").value(check.bankAccountId);
                jsonWriter.name("date").value(check.date);
                jsonWriter.name("payee").value(check.payee);
                jsonWriter.name("amountNumbers").value(check.amountNumbers);
                jsonWriter.name("amountWords").value(check.amountWords);
                jsonWriter.name("memo").value(check.memo);
                jsonWriter.name("signature").value(check.signature);
                jsonWriter.name("checkNumber").value(check.checkNumber);
                jsonWriter.name("writingDate").value(check.writingDate);
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
            jsonWriter.name("payeeEntry");
            jsonWriter.beginArray();
            Iterator it3 = payees.iterator();
            while (it3.hasNext()) {
                Payee payee = (Payee) it3.next();
                jsonWriter.beginObject();
                jsonWriter.name("_id").value(payee.rowId);
                jsonWriter.name("payee").value(payee.payee);
                jsonWriter.endObject();
            }
            jsonWriter.endArray();
            jsonWriter.endObject();
            // Flushing moves the OutputStreamWriter's buffered bytes into outputStream before the
            // writer is returned.
            jsonWriter.flush();
            return jsonWriter;
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    // Returns the code whose zero-based position equals the given value, or 1
    public static int mapVersionCode(int ordinal) {
        int[] iArr = {1, 2, 3, 4, 5, 6};
        // Trace: ordinal 2 matches code 3, whose position is 2, and returns 3; an ordinal outside
        // 0 to 5, such as 6 or -1, leaves the loop and returns 1.
        for (int index = 0; index < 6; index++) {
            int code = iArr[index];
            int position = code - 1;
            if (code == 0) {
                throw null;
            }
            if (position == ordinal) {
                return code;
            }
        }
        return 1;
    }
}

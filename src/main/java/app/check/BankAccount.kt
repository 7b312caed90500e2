/*
 * Room entity for the bank_accounts table that holds one account's check layout text: payer and
 * bank lines, fraction lines, logos, void message, routing and account numbers, and a starting
 * check number. Every string defaults to empty and rowId defaults to 0, so a new instance can be
 * inserted and Room assigns the id.
 */
package app.check

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on accountNickname rejects a second row with the same nickname. What the insert
 * then does depends on the conflict strategy of the DAO call.
 */
@Entity(indices = [Index(value = ["accountNickname"], unique = true)], tableName = "bank_accounts")
data class BankAccount(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "bank_account_id") @JvmField var rowId: Long = 0,
    @JvmField
    @ColumnInfo var accountNickname: String = "",
    @JvmField
    @ColumnInfo var background: String = "",
    @JvmField
    @ColumnInfo var checkLogo: String = "",
    @JvmField
    @ColumnInfo var firstPayer: String = "",
    @JvmField
    @ColumnInfo var secondPayer: String = "",
    @JvmField
    @ColumnInfo var payerAddressLine1: String = "",
    @JvmField
    @ColumnInfo var payerAddressLine2: String = "",
    @JvmField
    @ColumnInfo var payerExtraLine: String = "",
    @JvmField
    @ColumnInfo var fraction1: String = "",
    @JvmField
    @ColumnInfo var fraction2: String = "",
    @JvmField
    @ColumnInfo var voidMessage: String = "",
    @JvmField
    @ColumnInfo var bankLogo: String = "",
    @JvmField
    @ColumnInfo var bankName: String = "",
    @JvmField
    @ColumnInfo var bankAddressLine1: String = "",
    @JvmField
    @ColumnInfo var bankAddressLine2: String = "",
    @JvmField
    @ColumnInfo var bankExtraLine: String = "",
    @JvmField
    @ColumnInfo var routingNumber: String = "",
    @JvmField
    @ColumnInfo var accountNumber: String = "",
    @JvmField
    @ColumnInfo var startingCheckNumber: Long = 0L
)

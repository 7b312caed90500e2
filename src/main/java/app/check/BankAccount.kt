package app.check

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Nicknames must be unique, so a second account saved with the default empty nickname conflicts on
 * insert. bank_account_id is the parent key of checks, whose rows are deleted with their account.
 */
@Entity(indices = [Index(value = ["accountNickname"], unique = true)], tableName = "bank_accounts")
data class BankAccount(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "bank_account_id") var _id: Long = 0,
    @ColumnInfo var accountNickname: String = "",
    @ColumnInfo var background: String = "",
    @ColumnInfo var checkLogo: String = "",
    @ColumnInfo var firstPayer: String = "",
    @ColumnInfo var secondPayer: String = "",
    @ColumnInfo var payerAddressLine1: String = "",
    @ColumnInfo var payerAddressLine2: String = "",
    @ColumnInfo var payerExtraLine: String = "",
    @ColumnInfo var fraction1: String = "",
    @ColumnInfo var fraction2: String = "",
    @ColumnInfo var voidMessage: String = "",
    @ColumnInfo var bankLogo: String = "",
    @ColumnInfo var bankName: String = "",
    @ColumnInfo var bankAddressLine1: String = "",
    @ColumnInfo var bankAddressLine2: String = "",
    @ColumnInfo var bankExtraLine: String = "",
    @ColumnInfo var routingNumber: String = "",
    @ColumnInfo var accountNumber: String = "",
    @ColumnInfo var startingCheckNumber: Long = 0L
)

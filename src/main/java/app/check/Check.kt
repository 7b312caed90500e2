package app.check

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a bank account cascades to its checks; the bank_account_id index avoids a full table
 * scan for that.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = BankAccount::class,
            parentColumns = arrayOf("bank_account_id"),
            childColumns = arrayOf("bank_account_id"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [(Index(value = ["bank_account_id"]))],
    tableName = "checks"
)
data class Check(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "check_id") var _id: Long = 0L,
    @ColumnInfo(name = "bank_account_id") var bankAccountId: Long = 0L,
    @ColumnInfo var date: Long = 0L,
    @ColumnInfo var payee: String = "",
    @ColumnInfo var amountNumbers: String = "",
    @ColumnInfo var amountWords: String = "",
    @ColumnInfo var memo: String = "",
    @ColumnInfo var signature: String = "",
    @ColumnInfo var checkNumber: String = "",
    @ColumnInfo var writingDate: Long = 0L
)

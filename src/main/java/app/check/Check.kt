/*
 * Room entity for the checks table: one written check, tied to its bank account through the
 * bank_account_id column.
 */
package app.check

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE deletes every check of an account when that account row is deleted. A check whose
 * bankAccountId names no existing account breaks the foreign key. The index on bank_account_id
 * serves these parent lookups.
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
/**
 * date and writingDate are stored as Long values, while checkNumber is stored as text. LinearCheck
 * formats date for printing.
 */
data class Check(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "check_id") @JvmField var rowId: Long = 0L,
    @JvmField
    @ColumnInfo(name = "bank_account_id") var bankAccountId: Long = 0L,
    @JvmField
    @ColumnInfo var date: Long = 0L,
    @JvmField
    @ColumnInfo var payee: String = "",
    @JvmField
    @ColumnInfo var amountNumbers: String = "",
    @JvmField
    @ColumnInfo var amountWords: String = "",
    @JvmField
    @ColumnInfo var memo: String = "",
    @JvmField
    @ColumnInfo var signature: String = "",
    @JvmField
    @ColumnInfo var checkNumber: String = "",
    @JvmField
    @ColumnInfo var writingDate: Long = 0L
)

/*
 * Room entity for the payees table; the unique index on payee stores each name once, and a rowId
 * of 0 lets Room assign the id.
 */
package app.check

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(value = ["payee"], unique = true)], tableName = "payees")
data class Payee(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "payee_id") @JvmField var rowId: Long = 0L,
        @JvmField
        @ColumnInfo var payee: String = ""
)

/*
 * Room data access for bank accounts, adding reads to the shared insert, update and delete
 * methods; both list reads sort by first payer, then bank name, then nickname.
 */
package app.checks.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.check.BankAccount

@Dao
interface BankAccountDao : BaseDao<BankAccount> {

    /**
     * Room emits this sorted list again whenever the table changes.
     */
    @Query("SELECT * FROM bankAccountEntry ORDER BY firstPayer, bankName, accountNickname")
    fun observeAll(): LiveData<List<BankAccount>>

    @Query("SELECT * FROM bankAccountEntry ORDER BY firstPayer, bankName, accountNickname")
    fun getAll(): List<BankAccount>

    @Query("SELECT COUNT(*) FROM bankAccountEntry")
    fun getCount(): Int

    @Query("SELECT * FROM bankAccountEntry WHERE _id = :id")
    fun getById(id: Long): BankAccount?

    @Query("DELETE FROM bankAccountEntry")
    fun deleteAll()
}

/*
 * Room data access for saved payees: a live or one-time list sorted by name, plus a full clear, on
 * top of the base methods.
 */
package app.checks.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.check.Payee

@Dao
interface PayeeEntryDao : BaseDao<Payee> {

    @Query("SELECT * FROM payeeEntry ORDER BY payee")
    fun observeAll(): LiveData<List<Payee>>

    @Query("SELECT * FROM payeeEntry ORDER BY payee")
    fun getAll(): List<Payee>

    @Query("DELETE FROM payeeEntry")
    fun deleteAll()
}

/*
 * Room data access for checks: plain reads, LiveData lists sorted by writing date, payee or amount
 * in either direction, and single, bulk or full deletes on top of the shared base methods.
 */
package app.checks.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import app.check.Check

@Dao
interface CheckEntryDao : BaseDao<Check> {

    /**
     * Sorts by the date column, not by writingDate as the LiveData sorts below do.
     */
    @Query("SELECT * FROM checkEntry ORDER BY date")
    fun getAll(): List<Check>

    @Query("SELECT COUNT(*) FROM checkEntry")
    fun getCount(): Int

    /**
     * Null when no row has the id, for example after the check was deleted.
     */
    @Query("SELECT * FROM checkEntry WHERE _id = :id")
    fun getById(id: Long): Check?

    @Query("DELETE FROM checkEntry")
    fun deleteAll()

    @Query("SELECT * FROM checkEntry ORDER BY writingDate ASC")
    fun getChecksByDateAscending(): LiveData<List<Check>>

    @Query("SELECT * FROM checkEntry ORDER BY writingDate DESC")
    fun getChecksByDateDescending(): LiveData<List<Check>>

    @Query("SELECT * FROM checkEntry ORDER BY payee ASC")
    fun getChecksByPayeeAscending(): LiveData<List<Check>>

    @Query("SELECT * FROM checkEntry ORDER BY payee DESC")
    fun getChecksByPayeeDescending(): LiveData<List<Check>>

    /**
     * Amounts sort by value: commas are stripped and the text is cast to REAL.
     */
    @Query("SELECT * FROM checkEntry ORDER BY CAST(`REPLACE`(amountNumbers, ',', '') as REAL) ASC")
    fun getChecksByAmountAscending(): LiveData<List<Check>>

    /**
     * Example: the text "1,250.50" becomes 1250.5 and so sorts after "999", where plain text order
     * would put it first.
     */
    @Query("SELECT * FROM checkEntry ORDER BY CAST(`REPLACE`(amountNumbers, ',', '') as REAL) DESC")
    fun getChecksByAmountDescending(): LiveData<List<Check>>

    /**
     * Returns how many of the given rows were deleted.
     */
    @Delete
    fun deleteChecks(checks: List<Check>): Int
}

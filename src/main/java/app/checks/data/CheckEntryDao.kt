package app.checks.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.check.Check

@Dao
interface CheckEntryDao : BaseDao<Check> {

    /**
     * date is epoch milliseconds, so this lists the oldest checks first.
     */
    @Query("SELECT * FROM checkEntry ORDER BY date")
    fun observeAll(): LiveData<List<Check>>

    @Query("SELECT * FROM checkEntry ORDER BY date")
    fun getAll(): List<Check>

    @Query("SELECT COUNT(*) FROM checkEntry")
    fun getCount(): Int

    /**
     * The return type is non-null, so a missing id cannot be reported as null here.
     */
    @Query("SELECT * FROM checkEntry WHERE _id = :id")
    fun getById(id: Long): Check

    @Query("DELETE FROM checkEntry")
    fun deleteAll()

    /**
     * checkNumber is TEXT, so the order is lexical. For example, "999" sorts above "1000" in
     * descending order.
     */
    @Query("SELECT * FROM checkEntry ORDER BY checkNumber DESC")
    fun observeByCheckNumber(): LiveData<List<Check>>

    @Query("SELECT * FROM checkEntry ORDER BY bankAccountId")
    fun observeByAccount(): LiveData<List<Check>>

    @Query("SELECT * FROM checkEntry ORDER BY payee")
    fun observeByPayee(): LiveData<List<Check>>

    @Query("SELECT * FROM checkEntry ORDER BY date")
    fun observeRecent(): LiveData<List<Check>>

    @Query("SELECT * FROM checkEntry WHERE clear = 1 ORDER BY date")
    fun observeCleared(): LiveData<List<Check>>
}

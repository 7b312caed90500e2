/*
 * Generic insert, update and delete methods that each DAO here inherits for its own entity type.
 */
package app.checks.data

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    /**
     * A row whose key clashes is replaced rather than failing; the returned value is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(t: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(values: List<T>): List<Long>

    @Update
    fun update(t: T): Int

    @Update
    fun updateAll(values: List<T>): Int

    @Delete
    fun delete(t: T) : Int
}

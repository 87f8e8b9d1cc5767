/*
 * Caches service categories in service_categories: getAll reads every row, and clearAndInsert
 * deletes all rows before inserting, so only the new list's entries remain.
 */
package kz.calsavo.app.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kz.calsavo.app.data.db.entity.ServiceCategoryEntity

@Dao
abstract class ServiceCategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(services: List<ServiceCategoryEntity>)

    @Query("SELECT * FROM service_categories")
    abstract fun getAll(): List<ServiceCategoryEntity>

    @Query("DELETE FROM service_categories")
    abstract fun deleteAll()

    fun clearAndInsert(list: List<ServiceCategoryEntity>) {
        deleteAll()
        insert(list)
    }

}

/*
 * Caches preloaded services per category in services_preloads: isCategoryExist checks for at least
 * one row of a category, and clearAndInsert refreshes one category.
 */
package kz.calsavo.app.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kz.calsavo.app.data.db.entity.PreloadedServiceEntity

@Dao
abstract class PreloadServiceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(services: List<PreloadedServiceEntity>)

    @Query("SELECT * FROM services_preloads WHERE category_id = :categoryId")
    abstract fun get(categoryId: String): List<PreloadedServiceEntity>

    @Query(value = "DELETE FROM services_preloads WHERE category_id = :categoryId")
    abstract fun deleteByCategoryId(categoryId: String)

    @Query("SELECT EXISTS(SELECT 1 FROM services_preloads WHERE category_id= :categoryId)")
    abstract fun isCategoryExist(categoryId: String): Boolean

    /**
     * Only the rows of categoryId are deleted; the list is inserted as given, so rows land under
     * whatever category_id each entity carries.
     */
    fun clearAndInsert(categoryId: String, list: List<PreloadedServiceEntity>) {
        deleteByCategoryId(categoryId)
        insert(list)
    }
}

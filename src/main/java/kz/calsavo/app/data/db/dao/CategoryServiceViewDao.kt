/*
 * Caches service entries per category in category_services, keyed by category_id: isCategoryExist
 * tells whether a category is cached, get reads it, and clearAndInsert replaces it.
 */
package kz.calsavo.app.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kz.calsavo.app.data.db.entity.CategoryServiceViewEntity

@Dao
abstract class CategoryServiceViewDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(services: List<CategoryServiceViewEntity>)

    @Query("SELECT * FROM category_services WHERE category_id= :categoryId")
    abstract fun get(categoryId: String): List<CategoryServiceViewEntity>

    @Query("DELETE FROM category_services WHERE category_id= :categoryId")
    abstract fun deleteByCategoryId(categoryId: String)

    @Query("SELECT EXISTS(SELECT 1 FROM category_services WHERE category_id= :categoryId)")
    abstract fun isCategoryExist(categoryId: String): Boolean

    fun clearAndInsert(categoryId: String, list: List<CategoryServiceViewEntity>) {
        deleteByCategoryId(categoryId)
        // Each entity is copied with serviceCategoryId set to categoryId, so the new rows carry
        // the same id used for the delete, whatever the input held.
        insert(services = list.map { it.copy(serviceCategoryId = categoryId) })
    }

}

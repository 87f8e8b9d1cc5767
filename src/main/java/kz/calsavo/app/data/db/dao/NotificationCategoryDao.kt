/*
 * Stores notification categories and their read flags in notification_categories. Reads come back
 * as Flows ordered by sort_order, and Room emits them again after each write to the table. Changes
 * from save, update or the read-status queries therefore reach observers without a new query.
 * clearAndSave replaces the whole set.
 */
package kz.calsavo.app.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.data.model.notification.NotificationCategoryEntity

@Dao
abstract class NotificationCategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(categories: List<NotificationCategoryEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(categoryEntity: NotificationCategoryEntity)

    @Query("DELETE FROM notification_categories")
    abstract fun deleteAllCategories()

    @Query("SELECT * FROM notification_categories ORDER BY sort_order")
    abstract fun getCategories(): Flow<List<NotificationCategoryEntity>>

    @Query("SELECT * FROM notification_categories WHERE is_editable == 1 ORDER BY sort_order")
    abstract fun getConfigurableCategories(): Flow<List<NotificationCategoryEntity>>

    /**
     * updateReadStatus and resetReadStatus move is_read between 1 and 0 for one category; an
     * unknown categoryId changes no row.
     */
    @Query("UPDATE notification_categories SET is_read = 1 WHERE category_id = :categoryId")
    abstract fun updateReadStatus(categoryId: String)

    @Query("UPDATE notification_categories SET is_read = 0 WHERE category_id = :categoryId")
    abstract fun resetReadStatus(categoryId: String)

    @Query("SELECT COUNT(*) FROM notification_categories")
    abstract fun categoriesCount(): Int

    /**
     * The table is emptied before saving, so categories missing from the list are dropped, and an
     * empty list leaves no categories at all.
     */
    fun clearAndSave(categories: List<NotificationCategoryEntity>) {
        deleteAllCategories()
        save(categories)
    }
}

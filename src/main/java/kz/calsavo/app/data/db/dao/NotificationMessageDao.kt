/*
 * Stores notification messages per category and reads them newest first by created_date.
 * getMessages streams a whole category as a Flow. getNewMessages and getOldMessages fetch bounded
 * pages on either side of a timestamp, and getNewestMessage and getOldestMessage (null when a
 * category is empty) give the bounds to page from. clearAndSave swaps one category's messages.
 */
package kz.calsavo.app.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import kz.calsavo.app.data.model.notification.NotificationMessageEntity

@Dao
abstract class NotificationMessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(item: NotificationMessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(items: List<NotificationMessageEntity>)

    @Query("DELETE FROM notification_messages")
    abstract fun deleteAllMessages()

    @Query("DELETE FROM notification_messages WHERE category_id = :categoryId")
    abstract fun deleteAllMessages(categoryId: String)

    @Query(
        """
        SELECT * 
        FROM notification_messages 
        WHERE category_id = :categoryId 
        ORDER BY created_date DESC
    """
    )
    abstract fun getMessages(categoryId: String): Flow<List<NotificationMessageEntity>>

    @Query(
        """
        SELECT *
        FROM notification_messages
        WHERE category_id = :categoryId AND created_date > :fromDate
        ORDER BY created_date DESC
        LIMIT :limit
    """
    )
    /**
     * Only messages strictly later than fromDate come back, newest first, so the limit keeps the
     * newest rather than those nearest fromDate: for dates 10, 20, 30, 40, fromDate 20 and limit 1
     * give 40.
     */
    abstract fun getNewMessages(categoryId: String, fromDate: Long, limit: Int): List<NotificationMessageEntity>?

    @Query(
        """
        SELECT *
        FROM notification_messages
        WHERE category_id = :categoryId AND created_date < :fromDate
        ORDER BY created_date DESC
        LIMIT :limit
    """
    )
    /**
     * Passing the oldest loaded created_date pages backwards: for dates 10, 20, 30, 40, fromDate
     * 30 and limit 2 give 20 then 10. A message dated exactly fromDate is skipped here and by
     * getNewMessages.
     */
    abstract fun getOldMessages(categoryId: String, fromDate: Long, limit: Int): List<NotificationMessageEntity>?

    @Query(
        """
        SELECT *
        FROM notification_messages
        WHERE category_id = :categoryId
        ORDER BY created_date DESC
        LIMIT 1
    """
    )
    abstract fun getNewestMessage(categoryId: String): NotificationMessageEntity?

    @Query(
        """
        SELECT *
        FROM notification_messages
        WHERE category_id = :categoryId
        ORDER BY created_date
        LIMIT 1
    """
    )
    abstract fun getOldestMessage(categoryId: String): NotificationMessageEntity?

    @Query(
        """
        SELECT COUNT(*)
        FROM notification_messages
        WHERE category_id = :categoryId
    """
    )
    abstract fun getCategoryMessageCount(categoryId: String): Int

    @Query(
        """
        UPDATE notification_messages
        SET is_deleted = 1
        WHERE category_id = :categoryId
    """
    )
    /**
     * Flags every message of the category without removing rows; none of the read queries here
     * filter on is_deleted.
     */
    abstract fun setMessagesDeleteStatus(categoryId: String)

    fun clearAndSave(categoryId: String, messages: List<NotificationMessageEntity>) {
        deleteAllMessages(categoryId)
        save(messages)
    }
}

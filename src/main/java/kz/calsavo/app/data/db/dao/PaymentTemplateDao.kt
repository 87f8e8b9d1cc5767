/*
 * Caches payment templates in payment_templates. Inserts replace a row with the same primary key,
 * delete removes one template by id, and clearAndInsert swaps the whole table for a new list.
 */
package kz.calsavo.app.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kz.calsavo.app.data.db.entity.PaymentTemplateEntity

@Dao
abstract class PaymentTemplateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(paymentTemplate: PaymentTemplateEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(paymentTemplates: List<PaymentTemplateEntity>)

    @Query("SELECT * FROM payment_templates")
    abstract fun getAll(): List<PaymentTemplateEntity>

    @Query("DELETE FROM payment_templates")
    abstract fun deleteAll()

    @Query("DELETE FROM payment_templates WHERE id = :id")
    abstract fun delete(id: String)

    /**
     * Everything is deleted first, so templates absent from the list are gone afterwards.
     */
    fun clearAndInsert(list: List<PaymentTemplateEntity>) {
        deleteAll()
        insert(list)
    }
}

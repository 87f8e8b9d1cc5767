/*
 * Keeps one products record: clearAndInsert empties the table before inserting, and getAll returns
 * the row with the given id, or null when none matches.
 */
package kz.calsavo.app.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kz.calsavo.app.data.db.entity.ProductsEntity

@Dao
abstract class ProductsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(products: ProductsEntity)

    @Query("SELECT * FROM products WHERE id = :id")
    abstract fun getAll(id: String): ProductsEntity?

    @Query("DELETE FROM products")
    abstract fun deleteAll()

    fun clearAndInsert(products: ProductsEntity) {
        deleteAll()
        insert(products)
    }
}

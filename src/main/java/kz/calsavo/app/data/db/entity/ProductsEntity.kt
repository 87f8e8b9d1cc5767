/*
 * Stores a cards response and an account list together as one row in products_table, under an id
 * chosen by the caller. Room needs type converters for both of these non-column types.
 */
package kz.calsavo.app.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kz.calsavo.app.domain.products.CardsResponseDTO
import kz.calsavo.app.entity.Account

@Entity(tableName = "products_table")
class ProductsEntity constructor(
    @PrimaryKey val id: String,
    val cards: CardsResponseDTO,
    val accounts: List<Account>
)

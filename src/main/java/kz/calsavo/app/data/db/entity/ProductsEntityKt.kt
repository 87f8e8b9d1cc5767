/*
 * Turns a stored products row back into ProductsResponseDTO and builds rows from either that DTO
 * or the domain Products. The caller always supplies the row id.
 */
@file:JvmName("ProductsEntityKt")

package kz.calsavo.app.data.db.entity

import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.CardsResponseDTO
import kz.calsavo.app.domain.products.ProductsResponseDTO

/**
 * The row id is dropped, so the returned DTO does not record which row it came from.
 */
fun ProductsEntity.toDomain(): ProductsResponseDTO =
    ProductsResponseDTO(cards = this.cards, accounts = this.accounts)

fun ProductsResponseDTO.toRoom(id: String): ProductsEntity {
    return ProductsEntity(id = id, cards = this.cards, accounts = this.accounts)
}

/**
 * The cards are wrapped in a new CardsResponseDTO whose own accounts list is empty. The accounts
 * are kept only in the entity's separate accounts field.
 */
fun Products.toRoom(id: String): ProductsEntity {
    return ProductsEntity(
        id = id,
        cards = CardsResponseDTO(cards = this.cards, accounts = mutableListOf()),
        accounts = this.accounts
    )
}

/*
 * Query for a registry lookup: a required category and an optional currency.
 */
package kz.calsavo.app.domain.products

data class ProductRegistryParams(
    val category: String,
    val currency: String?
)

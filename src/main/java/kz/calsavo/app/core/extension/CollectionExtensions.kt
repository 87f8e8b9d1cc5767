/*
 * Filters and reorders domain collections for screens that search or pick products, services and
 * transfers. Each search function keeps only the elements whose name, alias, title or number
 * contains the query, ignoring case, and returns them as a new list. A null alias or title never
 * matches. The remaining functions filter by payment system or currency, replace one element, or
 * move one element to a new position.
 */
package kz.calsavo.app.core.extension

import kz.calsavo.app.core.view.TransferSourceDTO
import kz.calsavo.app.data.db.entity.ServicePoint
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CategoryServiceView
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferTemplate

/**
 * An empty query keeps every product with a non-null title, since any string contains the empty
 * string.
 */
fun Collection<Product>.searchProduct(query: String) =
    filter { it.productTitle?.contains(other = query, ignoreCase = true) == true }

fun Collection<PaymentProduct>.searchPaymentProduct(query: String) =
    filter { it.alias.contains(other = query, ignoreCase = true) }

/**
 * An element matches if either its alias or its product number contains the query, so a null alias
 * still allows a match by number.
 */
fun Collection<TransferDTO>.searchTransferDTO(query: String) =
    filter { product ->
        product.alias?.contains(other = query, ignoreCase = true) == true ||
                product.product.productNumber.contains(other = query, ignoreCase = true)
    }

fun Collection<TransferSourceDTO>.searchTransferSourceDTO(query: String) =
    filter { product ->
        product.alias?.contains(other = query, ignoreCase = true) == true ||
                product.product.productNumber.contains(other = query, ignoreCase = true)
    }

fun Collection<Service>.searchService(query: String) =
    filter { it.name.contains(other = query, ignoreCase = true) }

fun Collection<CategoryServiceView>.searchCategoryServiceView(query: String) =
    filter { it.name.contains(other = query, ignoreCase = true) }

fun Collection<ServiceCategory>.searchServiceCategory(query: String) =
    filter { it.name.contains(other = query, ignoreCase = true) }

fun Collection<PreloadedService>.searchPreloadedService(query: String) =
    filter { it.name.contains(other = query, ignoreCase = true) }

fun Collection<TransferTemplate>.searchTransferTemplate(query: String) =
    filter { it.name.contains(other = query, true) }

fun Collection<ServicePoint>.searchServicePoint(query: String) =
    filter { it.name.contains(other = query, ignoreCase = true) }

/**
 * Only CardRegistry entries are tested against the payment system, and every other registry kind
 * passes through.
 */
fun Collection<ProductRegistry>.filterProductRegistry(paymentSystem: String) =
    filter { productRegistry ->
        when(productRegistry) {
            is CardRegistry -> productRegistry.paymentSystem.contains(paymentSystem, true)
            else -> true
        }
    }

/**
 * The value indexOfFirst returns when no element satisfies the predicate.
 */
private const val NO_ELEMENT_INDEX = -1

/**
 * A null currency disables filtering and returns a copy of all products.
 */
fun Collection<Product>.filterByCurrency(currency: String?) = when (currency != null) {
    // A card is checked only by its first available balance, so with currency "KZT" a card whose
    // balances are [USD, KZT] is dropped, and a card with null or empty balances compares null to
    // the currency and is dropped too.
    true -> filter { product ->
        when (product) {
            is CardEntity -> product
                .takeIf { it.availableBalances.isNullOrEmpty().not() }
                ?.availableBalances
                ?.get(0)
                ?.currency == currency

            is Account -> product
                .availableBalance
                ?.currency == currency

            // Products without a balance are not filtered out
            else -> true
        }
    }

    else -> toList()
}

/** Returns a **new** [List] with the [newValue] haven been placed at the position of the first element that satisfies the [prediction]
 * or without any changes if there is no element that satisfies the [prediction] */
fun <T> List<T>.replaceFirst(newValue: T, prediction: (T, T) -> Boolean): List<T> {
    // The prediction receives the existing element first and newValue second, so it can match them
    // by a shared key.
    val replaceAtIndex = indexOfFirst { element -> prediction(element, newValue) }
    return when (replaceAtIndex == NO_ELEMENT_INDEX) {
        // With no match, the receiver itself is returned rather than a copy.
        true -> this
        else -> toMutableList().also { it[replaceAtIndex] = newValue }
    }
}

/**
 * For [a, b, c], moving a to index 2 removes it to get [b, c], then inserts it at 2 to get [b, c,
 * a]; an index valid for the original list stays valid after the removal.
 */
fun <T> List<T>.findFirstAndMoveToIndex(index: Int, predicate: (T) -> Boolean): List<T> {
    // An out-of-range target index or a missing item leaves the receiver returned unchanged.
    if (index !in indices) return this

    val itemIndex = indexOfFirst (predicate)
    if (itemIndex == NO_ELEMENT_INDEX) return this

    val item = get(itemIndex)
    return toMutableList().apply {
        removeAt(itemIndex)
        add(index, item)
    }.toList()
}

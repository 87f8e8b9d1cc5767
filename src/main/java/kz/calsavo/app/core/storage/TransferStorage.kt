/*
 * Keeps two in-memory lists of transfer products, one of possible sources and one of possible
 * destinations, in a single shared object. Callers fill each list with its setter, which replaces
 * the old contents, and `clearData` empties both. The category methods return filtered views in
 * which the product already chosen on the other side of the transfer is left out. The source view
 * also mixes header strings with converted items, and the lookups return the first product that
 * matches an id or IBAN, or null if none does.
 */
package kz.calsavo.app.core.storage

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.hasBalance
import kz.calsavo.app.core.extension.hasCurrency
import kz.calsavo.app.core.extension.isAccount
import kz.calsavo.app.core.extension.isCard
import kz.calsavo.app.core.extension.noBalance
import kz.calsavo.app.core.view.toSourceDTO
import kz.calsavo.app.entity.transfer.ForeignCard
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct

object TransferStorage {

	/**
	 * Being inside an object, this list is shared by every caller and stays filled until a setter
	 * or `clearData` replaces it.
	 */
	private val sourceProducts: MutableList<TransferDTO> = mutableListOf()

	private val destinationProducts: MutableList<TransferDTO> = mutableListOf()

	/**
	 * Clears before adding, so loading the same list twice leaves no duplicates.
	 */
	fun setSourceProducts(products: List<TransferDTO>) {
		sourceProducts.clear()
		sourceProducts.addAll(products)
	}

	fun isContainsSourceProducts(): Boolean = sourceProducts.isNotEmpty()

	fun setDestinationProducts(products: List<TransferDTO>) {
		destinationProducts.clear()
		destinationProducts.addAll(products)
	}

	fun isContainsDestinationProducts(): Boolean = destinationProducts.isNotEmpty()

	fun clearData() {
		sourceProducts.clear()
		destinationProducts.clear()
	}

	/**
	 * Builds a flat list for display in which each group starts with a localized header `String`
	 * and is followed by its `toSourceDTO` items. A group that filters to nothing adds no header,
	 * so two balance-bearing Forte cards alone give three entries: the cards header and two items.
	 */
	fun getSourceProductsCategory(context: Context, destinationProduct: TransferProduct?): MutableList<Any> {
		val data = mutableListOf<Any>()

		// Forte cards
		val cardDTOs = sourceProducts
				.filter { it.product is ForteCard }
				.filterNot { it.product == destinationProduct }
				.filter { it.product.hasBalance() }

		if(cardDTOs.isNotEmpty()) {
			data.add(context.getString(R.string.my_cards))
			data.addAll(cardDTOs.map { it.toSourceDTO() })
		}

		// Forte accounts
		val accountDTOs = sourceProducts
				.filter { it.product is ForteAccount }
				.filterNot { it.product == destinationProduct }
				.filter { it.product.hasBalance() }

		if(accountDTOs.isNotEmpty()) {
			data.add(context.getString(R.string.my_accounts))
			data.addAll(accountDTOs.map { it.toSourceDTO() })
		}

		// Foreign cards
		val foreginCardDTOs = sourceProducts
				.filter { it.product is ForeignCard }
				.filterNot { it.product == destinationProduct }
				.filter { it.product.hasBalance() }

		if(foreginCardDTOs.isNotEmpty()) {
			data.add(context.getString(R.string.other_bank_cards))
			data.addAll(foreginCardDTOs.map { it.toSourceDTO() })
		}

		// No balance
		val noBalanceDTOs = sourceProducts
				.filterNot { it.product == destinationProduct }
				.filter { it.product.noBalance() }

		if(noBalanceDTOs.isNotEmpty()) {
			data.addAll(noBalanceDTOs.map { it.toSourceDTO() })
		}

		return data
	}

	/**
	 * A null currency turns off the currency filter. These items are returned as stored
	 * `TransferDTO`s and are not converted, unlike the source list.
	 */
	fun getDestinationAccountsCategory(sourceProduct: TransferProduct?, currency: String?): MutableList<Any> {
		val data = mutableListOf<Any>()
		val dtos = destinationProducts
				.filter { it.product.isAccount() }
				.filterNot { it.product == sourceProduct }
				.filter { currency == null || it.product.hasCurrency(currency) }

		if(dtos.isNotEmpty()) {
			data.addAll(dtos)
		}

		return data
	}

	fun getDestinationCardsCategory(sourceProduct: TransferProduct?): MutableList<Any> {
		val data = mutableListOf<Any>()
		val dtos = destinationProducts
				.filter { it.product.isCard() }
				.filterNot { it.product == sourceProduct }

		if(dtos.isNotEmpty()) {
			data.addAll(dtos)
		}

		return data
	}

	/**
	 * Accounts come before cards in the new combined list, with no currency filter.
	 */
	fun getDestinationCardsAndAccountsCategory(sourceProduct: TransferProduct?): List<Any> {
		return getDestinationAccountsCategory(sourceProduct, null) + getDestinationCardsCategory(sourceProduct)
	}

	fun getSourceProduct(productId: String): TransferDTO? {
		return sourceProducts
				.find { it.product.productId == productId }
	}

	fun getDestinationProduct(productId: String): TransferDTO? {
		return destinationProducts
				.find { it.product.productId == productId }
	}

	fun getDestinationProductByIban(iban: String): TransferDTO? {
		return destinationProducts.find { it.product.getIban() == iban }
	}

	/**
	 * Only `ForteAccount` entries are checked, using the currency of their balance rather than
	 * `hasCurrency`.
	 */
	fun isDestinationAccountExists(currency: String): Boolean {
		for (dto in destinationProducts) {
			val product = dto.product
			if (product is ForteAccount && product.productDetails.balance.currency == currency) {
				return true
			}
		}
		return false
	}

	fun isMine(product: TransferProduct?): Boolean {
		// Membership is decided by productId alone. A null product matches only a source whose
		// productId is null.
		return sourceProducts.find { it.product.productId == product?.productId } != null
	}

}

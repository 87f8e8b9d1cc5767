/*
 * Builds the list of cards a loan can be repaid from. getProducts runs the repayment-source use
 * case on the default dispatcher. A failure is passed on with the same throwable, and a success is
 * mapped. Mapping keeps only ForteCard products and filters each card's accounts. It drops cards
 * left with no usable account and labels each remaining card by masked PAN or masked IBAN,
 * depending on the card state. Every item carries its filtered account list, with the first
 * account preselected.
 */
package kz.calsavo.app.ui.products.loans.repayment.helper

import kotlinx.coroutines.withContext
import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.core.extension.cardLayout
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentTransferProduct
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.GetRepaymentSourceProductsUseCase

class RepaymentTransferProductMapper(
	private val coroutineContextProvider: CoroutineContextProvider,
	private val getRepaymentSourceProductsUseCase: GetRepaymentSourceProductsUseCase
) {
	suspend fun getProducts(): Either<Throwable, List<RepaymentTransferProduct>> =
		withContext(coroutineContextProvider.default) {
			// A Left is rewrapped as a new Left holding the same throwable, so callers never see
			// the raw use-case result.
			when (val result = getRepaymentSourceProductsUseCase()) {
				is Either.Left -> Either.Left(result.a)
				is Either.Right -> result.right(result.b.mapProducts())
			}
		}

	private fun List<TransferDTO>.mapProducts(): List<RepaymentTransferProduct> =
		map { it.product }
			.filterIsInstance<ForteCard>()
			.mapNotNull { product ->
				val accountList = product.productDetails
					.cardAccounts
					.filter {
						// An account is usable only when it is open and its type is debit or
						// absent.
						it.productDetails.state == AccountState.OPEN
								&& (it.productDetails.cardAccountType == null
								|| it.productDetails.cardAccountType == CardAccountType.DEBIT)
					}
				if (accountList.isEmpty()) return@mapNotNull null
				// A card with no usable account is dropped. An open card shows its PAN tail, so a
				// PAN ending 1234 becomes ••1234.
				if (product.productDetails.state == CardState.OPEN) {
					// The item takes the card's own id.
					RepaymentTransferProduct(
						product.productId,
						MASKING_DOTS + product.productDetails.maskedCardPan.takeLast(
							CARD_VISIBLE_SUFFIX
						),
						product.productType.name,
						product.productDetailedType?.toString().orEmpty(),
						product.cardLayout?.url.orEmpty(),
						accountList,
						accountList.first()
					)
				} else {
					// A card that isn't open is shown by its first usable account
					val account = accountList.first()
					// The item takes the account's id instead of the card's. Its label keeps two
					// characters from each end of the IBAN, so an IBAN starting "AB" and ending
					// "90" shows as "AB••90".
					RepaymentTransferProduct(
						account.productId,
						"${
							account.productDetails.iban?.take(
								ACCOUNT_VISIBLE_PREFIX
							)
						}$MASKING_DOTS${
							account.productDetails.iban?.takeLast(ACCOUNT_VISIBLE_SUFFIX)
						}",
						account.productType.name,
						account.productDetailedType?.name.orEmpty(),
						account.cardLayout?.url.orEmpty(),
						accountList,
						account
					)
				}
			}

	/**
	 * Set how many characters stay visible around the mask in each kind of label.
	 */
	private companion object {
		const val CARD_VISIBLE_SUFFIX = 4
		const val ACCOUNT_VISIBLE_PREFIX = 2
		const val ACCOUNT_VISIBLE_SUFFIX = 2
		const val MASKING_DOTS = "••"
	}
}

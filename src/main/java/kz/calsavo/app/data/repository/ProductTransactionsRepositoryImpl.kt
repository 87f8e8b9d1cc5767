/*
 * Fetches one page of transactions for a card or account product from ProductsApi and reshapes it
 * as a plain list, a categorized list, or black-card categories. The three public methods send the
 * same request, built by the createParams overloads: a card uses its first account, an open
 * account uses its own fields, and anything else yields null. They differ in what they do when
 * there are no params. The first two return an IllegalArgumentException as a Left, while the
 * black-card variant returns a success built from an empty list. Loan accounts also get the last
 * three days of repayment applications before the transactions request.
 */
package kz.calsavo.app.data.repository

import java.util.Calendar
import java.util.Locale

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper
import kz.calsavo.app.data.remote.model.product.loan.LoanRepaymentItem
import kz.calsavo.app.domain.repository.ProductTransactionsRepository
import kz.calsavo.app.domain.repository.ProductsType
import kz.calsavo.app.domain.repository.TransactionsParams
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountState
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.transactions.Transaction

class ProductTransactionsRepositoryImpl(
    private val productsApi: ProductsApi
) : BaseRepository(), ProductTransactionsRepository {

    companion object {
        /**
         * A single request is made with no page cursor, so at most this many repayment
         * applications are fetched.
         */
        private const val LOAN_REPAYMENT_APPLICATIONS_PAGE_SIZE = 100
    }

    /**
     * lastTransactionId is passed unchanged as the nextPage cursor, and the product type name is
     * lowercased with the device locale.
     */
    override fun getTransactions(product: Product, lastTransactionId: String?): Either<Throwable, List<Transaction>> {

        val params = createParams(product) ?: return Either.Left(IllegalArgumentException())

       return apiCallSync { productsApi.getProductTransactions(
            product = params.productType.name.lowercase(Locale.getDefault()),
            iban = params.iban,
            type = params.accountType?.name,
            accountNumber = params.accountNumber,
            pageSize = params.pageSize,
            nextPage = lastTransactionId) }.map { ProductsUtils.getFilteredList(product,it) }
    }

    /**
     * For a loan, the repayment request runs first and blocks, so two calls happen in series; any
     * Left from it becomes null and the transactions are still fetched.
     */
    override fun getTransactionsWithCategories(product: Product, lastTransactionId: String?): Either<Throwable, List<Any>> {

        val params = createParams(product) ?: return Either.Left(IllegalArgumentException())

        // Repayment applications are optional: a failed request just leaves them out
        val loanRepaymentApplications = (product as? LoanAccount)?.let { getLoanRepaymentApplications(it) }
            ?.let { (it as? Either.Right)?.b }

        return apiCallSync { productsApi.getProductTransactions(
            product = params.productType.name.lowercase(Locale.getDefault()),
            iban = params.iban,
            type = params.accountType?.name,
            accountNumber = params.accountNumber,
            pageSize = params.pageSize,
            nextPage = lastTransactionId) }
            .map { ProductsUtils.getCategoriesByProduct(product, it, loanRepaymentApplications) }
    }

    override fun getTransactionsWithBlackCardCategories(
        product: Product,
        lastTransactionId: String?
    ): Either<Throwable, List<Any>> {

        // Missing params do not count as an error here: closed accounts and unsupported products
        // still get a success, built from an empty transaction list.
        val params = createParams(product) ?: return Either.Right(ProductsUtils.getTransactionCategoriesByBlackCard(product, emptyList()))

        return apiCallSync { productsApi.getProductTransactions(
            product = params.productType.name.lowercase(Locale.getDefault()),
            iban = params.iban,
            type = params.accountType?.name,
            accountNumber = params.accountNumber,
            pageSize = params.pageSize,
            nextPage = lastTransactionId
        ) }.map { ProductsUtils.getTransactionCategoriesByBlackCard(product, it) }
    }

    private fun getLoanRepaymentApplications(loanAccount: LoanAccount): Either<Throwable, List<LoanRepaymentItem>> {

        // Now minus three days in the device calendar, e.g. the 10th at 14:00 becomes the 7th at
        // 14:00.
        val dateFrom = Calendar.getInstance().run {
            add(Calendar.DAY_OF_MONTH, -3)
            time
        }
        val formattedDateFrom = DateUtils.formatToISOWithTimeZone(dateFrom)

        return apiCallSync {
            productsApi.getLoanRepaymentApplications(
                loanAccount.contractNumber.orEmpty(),
                formattedDateFrom,
                pageSize = LOAN_REPAYMENT_APPLICATIONS_PAGE_SIZE
            )
        }.map { with(LoansAndInstallmentMapper) { it.toDomain() } }
    }

    /**
     * Each branch smart-casts the product, so the call resolves to the matching private overload
     * below.
     */
    private fun createParams(product: Product): TransactionsParams? = when (product) {
        is CardEntity -> createParams(product)
        is Account -> {
            // Closed accounts yield null, so callers stop before any network call.
            if (product.accountState == AccountState.CLOSED) null else createParams(product)
        }
        else -> null
    }

    private fun createParams(card: CardEntity): TransactionsParams {
        // Requires the card to have at least one account, since first() throws on an empty list;
        // only that first account is queried.
        return createParams(card.accounts.first())
    }

    private fun createParams(account: Account): TransactionsParams {
        // The product type is always ACCOUNTS, even for cards, and an account number is sent only
        // for a CardAccount.
        return TransactionsParams(
            productType = ProductsType.ACCOUNTS,
            iban = account.productId,
            accountType = account.accountType,
            accountNumber = (account as? CardAccount)?.accountNumber
        )
    }
}

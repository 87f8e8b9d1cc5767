/*
 * Builds the mixed lists that product screens display, plus display and balance-check helpers.
 * getCategoriesByProduct and getTransactionCategoriesByBlackCard return List<Any> values. These
 * hold header objects such as TransactionsCategory or TransactionsBlackCardCategory, followed by
 * Transaction rows. toUiModel sets Date(0) on each row that shares its calendar day with the row
 * before it, so a run of same-day rows keeps its date only once. The remaining functions draw
 * product numbers with a payment-system icon and choose drawable or string resources. They also
 * trim name-and-balance labels and check whether a balance covers an amount.
 */
package kz.calsavo.app.core.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getPaymentSystem
import kz.calsavo.app.core.extension.getCardDescription
import kz.calsavo.app.core.extension.getDescription
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.isAccount
import kz.calsavo.app.core.extension.isCard
import kz.calsavo.app.core.extension.isForeign
import kz.calsavo.app.data.remote.model.product.loan.LoanRepaymentItem
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CreditCard
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isCreditCard
import kz.calsavo.app.entity.isForteCard
import kz.calsavo.app.entity.payment.PaymentAccount
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentForeignCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.entity.transactions.TransactionStatus
import kz.calsavo.app.entity.transactions.TransactionType
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.main.home.model.TransactionStatement
import kz.calsavo.app.ui.main.home.model.TransactionsBlackCardCategory
import kz.calsavo.app.ui.main.home.model.TransactionsCategory
import kz.calsavo.app.ui.products.productList.view.UpcomingPayment
import kz.calsavo.app.ui.products.productList.view.UpcomingPaymentTotalCategory
import kz.calsavo.app.ui.products.productList.view.UpcomingPaymentType

object ProductsUtils {

    /**
     * Returns only the rows, with repeated-day dates blanked and the visibility flag copied from
     * the product, and with no header category.
     */
    fun getFilteredList(product: Product, transactions: List<Transaction>) =
        toUiModel(transactions, product)

    fun getCategoriesByProduct(
        product: Product,
        transactions: List<Transaction>,
        loanRepaymentApplications: List<LoanRepaymentItem>? = null
    ): MutableList<Any> {
        // The screen shows entries in list order, so the order of the add calls below sets the
        // display order.
        val categoryList = mutableListOf<Any>()
        when {
            product is LoanAccount -> {
                // Null and empty application lists both skip this category. When present, the
                // applications become the items of a category with an empty title.
                if (!loanRepaymentApplications.isNullOrEmpty()) {
                    categoryList.add(TransactionsCategory(
                        title = TextResource.create(""),
                        items = loanRepaymentApplications,
                        TransactionStatement.LOAN_REPAYMENT_APPLICATIONS
                    )
                    )
                }
                // The upcoming-payments group needs all four loan fields. If any is null, the loan
                // shows only its application category and its rows.
                if (product.nextPaymentDate != null && product.totalNextPaymentAmount != null && product.interestAmount != null && product.mainDebt != null) {
                    val paymentCategories = listOf(
                        UpcomingPayment(
                            title = TextResource.create(R.string.text_main_debt),
                            date = product.nextPaymentDate!!,
                            amount = product.mainDebt!!,
                            type = UpcomingPaymentType.ACCOUNT
                        ),
                        UpcomingPayment(
                            title = TextResource.create(R.string.text_interest_debt),
                            date = product.nextPaymentDate!!,
                            amount = product.interestAmount!!,
                            type = UpcomingPaymentType.ACCOUNT,
                        )
                    )
                    // The group total comes from totalNextPaymentAmount and is not recomputed as
                    // main debt plus interest.
                    val balance = Balance(
                        amount = product.totalNextPaymentAmount!!.amount,
                        currency = product.totalNextPaymentAmount!!.currency,
                    )

                    categoryList.add(
                        TransactionsCategory(
                            title = TextResource.create(R.string.history),
                            items = listOf(
                                UpcomingPaymentTotalCategory(
                                    title = TextResource.create(R.string.upcoming_payments),
                                    amount = balance,
                                    items = paymentCategories
                                )
                            ),
                            TransactionStatement.UPCOMING_PAYMENTS
                        )
                    )
                }
                // Loan rows get no date header and no empty-state category. A loan with no
                // transactions therefore ends right after its payment categories.
                categoryList.addAll(toUiModel(transactions, product))
            }
            product is CardEntity -> {
                // A null isCardOwner counts as not the owner. Only owned credit cards with both
                // minimum-payment fields get an upcoming payment.
                if (product.isCardOwner == true && product is CreditCard && product.minMonthPaymentAmount != null && product.minMonthPaymentDate != null) {
                    val payment = UpcomingPayment(
                        title = TextResource.create(R.string.text_payment),
                        date = product.minMonthPaymentDate!!,
                        amount = product.minMonthPaymentAmount!!,
                        type = UpcomingPaymentType.CARD
                    )
                    categoryList.add(
                        TransactionsCategory(
                            title = TextResource.create(R.string.upcoming_payments),
                            items = listOf(payment),
                            TransactionStatement.UPCOMING_PAYMENTS
                        )
                    )
                }
                // Card rows go through the same header and empty-state logic as other non-loan
                // products.
                categoryList.addAll(getTransactionCategories(product, transactions))
            }
            else -> {
                categoryList.addAll(
                    getTransactionCategories(product, transactions)
                )
            }
        }

        return categoryList
    }

    /**
     * Returns one header category followed by the rows. For a non-empty list, the header is titled
     * "today" or the first row's formatted date, and it also holds the rows as items. For an empty
     * list, it is an empty-state category. Products that are neither cards nor accounts get an
     * empty list.
     */
    private fun getTransactionCategories(product: Product, transactions: List<Transaction>):
            List<Any> {
        val categoryList = mutableListOf<Any>()
        val list = toUiModel(transactions, product).toMutableList()
        val category = when (transactions.isNotEmpty()) {
            true -> {
                // Compares the DateUtils.format output for now with the first row's date.
                // toUiModel compares index 0 against Date(0), so the first row keeps its real date
                // unless it falls on that same day.
                val headerRes = if (DateUtils.format(Calendar.getInstance().time) ==
                    DateUtils.format(list[0].date)
                ) {
                    TextResource.create(R.string.today)
                } else {
                    TextResource.create(DateUtils.format(list[0].date))
                }
                // The first row's date is blanked after it is used for the header, so the row does
                // not show the heading a second time.
                list[0] = list[0].copy(
                    date = Date(0)
                )
                TransactionsCategory(
                    title = headerRes,
                    items = list,
                    type = TransactionStatement.TRANSACTIONS
                )
            }
            false -> TransactionsCategory(
                title = when (product) {
                    is CardEntity -> TextResource.create(R.string.card_transactions_are_empty)
                    is Account -> TextResource.create(R.string.account_transactions_are_empty)
                    else -> return emptyList()
                },
                items = transactions,
                type = TransactionStatement.EMPTY_TRANSACTIONS
            )
        }
        categoryList.add(category)
        // The rows are added after the header, even though the header already holds them as items.
        categoryList.addAll(list)
        return categoryList
    }

    /**
     * Always starts with a TransactionsBlackCardCategory over all rows. cardType falls back to
     * DEBIT when the product is not a CardAccount or has no type. An empty-state category follows
     * only when there are no transactions.
     */
    fun getTransactionCategoriesByBlackCard(
        product: Product,
        transactions: List<Transaction>
    ):
            List<Any> {
        val categoryList = mutableListOf<Any>()
        val list = toUiModel(transactions, product).toMutableList()
        val cardAccount = product as? CardAccount
        categoryList.add(
            TransactionsBlackCardCategory(
                items = list,
                type = TransactionStatement.TRANSACTIONS,
                cardType = cardAccount?.cardAccountType ?: CardAccountType.DEBIT
            )
        )
        if (transactions.isEmpty()) {
            categoryList.add(
                TransactionsCategory(
                    title = when (product) {
                        is CardEntity -> TextResource.create(R.string.card_transactions_are_empty)
                        is Account -> TextResource.create(R.string.account_transactions_are_empty)
                        else -> return emptyList()
                    },
                    items = transactions,
                    type = TransactionStatement.EMPTY_TRANSACTIONS
                )
            )
        }
        // No today or date header is built here, so the first row keeps the date that toUiModel
        // left it.
        categoryList.addAll(list)
        return categoryList
    }

    private fun toUiModel(
        list: List<Transaction>,
        product: Product
    ): List<Transaction> {
        // Each row is compared with the unmodified previous row. Index 0 is compared with Date(0)
        // because getOrNull(-1) is null. Same-day rows are grouped only where they are adjacent in
        // the input order.
        return list.mapIndexed { index, transaction ->
            val dateToCompare = list.getOrNull(index - 1)?.date ?: Date(0)
            transaction.copy(
                date = if (getYearMonth(dateToCompare) == getYearMonth(transaction.date)) {
                    Date(0)
                } else {
                    transaction.date
                },
                isVisibleOnMain = product.balanceIsVisibleOnMain
            )
        }
    }

    /**
     * The key includes the day: year*10000 + zero-based month*100 + day of month, in the default
     * time zone. The month is at most 11 and the day at most 31, so the low part stays below
     * 10000; for example, month 11 and day 31 give 1131. Equal keys therefore mean the same
     * calendar day.
     */
    fun getYearMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.YEAR) * 10000 +
                calendar.get(Calendar.MONTH) * 100 +
                calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun getProductDetailsName(product: Product): TextResource {
        // CardEntity is matched first, so a card never reaches the account branches. Anything that
        // is not a card, deposit or loan gets the generic account title.
        return when (product) {
            is CardEntity -> {
                if (product.isCreditCard()) {
                    TextResource.create(R.string.credit_card_details)
                } else {
                    TextResource.create(R.string.card_details)
                }
            }
            is DepositAccount -> TextResource.create(R.string.deposit_details)
            is LoanAccount -> TextResource.create(R.string.credit_details)
            else -> TextResource.create(R.string.account_details)
        }
    }

    fun getProductNameAndBalance(product: Product): String {
        val balance = product.getBalance()
        // A null product title becomes an empty name.
        return getNameAndBalance(balance, product.productTitle.orEmpty())
    }

    fun getTransferProductNumber(product: TransferProduct?, context: Context): SpannableString {
        return when {
            // Accounts show their product id with no icon. Products that are neither accounts nor
            // cards give an empty string.
            product.isAccount() -> SpannableString(product?.productId)
            product.isCard() -> {
                if (product.getPaymentSystem() != PaymentSystem.UNKNOWN) {
                    // Five trailing spaces are added, and the ImageSpan covers only the last one,
                    // drawing the icon there. For example, a 10-character description makes 15
                    // characters, and the span covers index 14 to 15.
                    SpannableString("${product.getDescription()}     ").apply {
                        val paymentPlSystem = product.getPaymentSystem()
                        setSpan(
                            ImageSpan(
                                context,
                                getPaymentSystemIcon(paymentPlSystem),
                                ImageSpan.ALIGN_BASELINE,
                            ),
                            length - 1,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    SpannableString(product.getDescription())
                }
            }
            else -> SpannableString("")
        }
    }

    fun getPaymentProductNumber(product: PaymentProduct, context: Context): SpannableString {
        return when (product) {
            is PaymentAccount -> {
                SpannableString(product.productId)
            }
            is PaymentCard,
            is PaymentForeignCard -> {
                if (product.getPaymentSystem() == PaymentSystem.UNKNOWN) {
                    SpannableString(product.getCardDescription())
                } else {
                    // Same layout as getTransferProductNumber, but with six trailing spaces, so
                    // five spaces separate the text from the icon.
                    SpannableString("${product.getCardDescription()}      ").apply {
                        setSpan(
                            ImageSpan(
                                context,
                                getPaymentSystemIcon(product.getPaymentSystem()),
                                ImageSpan.ALIGN_BASELINE,
                            ),
                            length - 1,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            else -> SpannableString("")
        }
    }

    /**
     * Returns a drawable resource id. UNKNOWN maps to the Visa icon, but both callers above check
     * for UNKNOWN and skip the icon before reaching this. The when has no else, so any new
     * PaymentSystem value must be handled here.
     */
    fun getPaymentSystemIcon(paymentSystem: PaymentSystem) =
        when (paymentSystem) {
            PaymentSystem.MASTER_CARD -> R.drawable.ic_master_card
            PaymentSystem.VISA -> R.drawable.ic_visa
            PaymentSystem.UNKNOWN -> R.drawable.ic_visa
        }

    fun getTransactionIcon(transaction: Transaction): Int {
        // Status is checked first. Failed and held transactions get their own icons whatever their
        // type, and only successful ones are split by type. Incoming transfers and income share
        // one icon. Neither when has an else, so every value must be listed.
        return when (transaction.status) {
            TransactionStatus.FAILED -> R.drawable.ic_transaction_error

            TransactionStatus.HOLD -> R.drawable.ic_transaction_hold

            TransactionStatus.SUCCESS -> when (transaction.type) {
                TransactionType.TRANSFER_IN, TransactionType.INCOME -> R.drawable.ic_transaction_transfer_in

                TransactionType.PURCHASE -> R.drawable.ic_transaction_purchase

                TransactionType.TRANSFER_OUT -> R.drawable.ic_transaction_transfer_out

                TransactionType.WITHDRAWAL -> R.drawable.ic_transaction_withdrawal

                TransactionType.PAYMENT -> R.drawable.ic_transaction_payment
            }
        }
    }

    fun getNameAndBalance(
        balance: Balance,
        title: String?,
        maxLength: Int = 30
    ) = buildString {
        val name = title.orEmpty()
        // freeSpace is what remains of maxLength after the balance's string form. For example,
        // maxLength 30 and a 12-character balance leave 18, so a 25-character name becomes its
        // first 18 characters plus "...". maxLength limits only the name and balance text; the
        // dots, space and parentheses are added on top.
        val freeSpace = maxLength - balance.toString().length
        if (freeSpace >= name.length)
            append(name)
        else
            append(name.substring(0, maxLength - balance.toString().length) + "...")
        append(" ($balance)")
    }


    fun getNumberAndBankName(number: String, bankName: String?) =
        buildString {
            append(number)
            bankName?.let {
                append(", ")
                // A null bank name adds nothing, not even the comma. Names longer than 20
                // characters start on a new line after the ", ".
                if (bankName.length > 20) {
                    append("\n")
                }
                append(bankName)
            }
        }


    fun validateBalance(product: Product, amount: Double) =
        if (product is CardEntity && !product.isForteCard()) {
            true
        } else {
            product.getBalance().amount >= amount
        }

    fun validateBalance(product: TransferProduct, amount: Double) =
        if (product.isForeign()) {
            true
        } else {
            product.getBalance().amount >= amount
        }

    fun validateBalance(product: PaymentProduct, amount: Double, bonusAmount: BigDecimal?): Boolean {
        val balanceAmount = product.getBalance().amount
        // Foreign payment cards always pass. Otherwise, a non-null bonus is added to the balance
        // and compared in BigDecimal, where valueOf builds each value from the double's decimal
        // string. With no bonus, the doubles are compared directly.
        return if (product is PaymentForeignCard) {
            true
        } else {
            bonusAmount?.let { it.add(BigDecimal.valueOf(balanceAmount)) >= BigDecimal.valueOf(amount) }
                ?: (balanceAmount >= amount)
        }
    }
}

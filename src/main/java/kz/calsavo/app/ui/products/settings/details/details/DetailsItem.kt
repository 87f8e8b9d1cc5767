/*
 * Turns a product into the ordered label and value rows of its details screen. getDetailsByProduct
 * picks a row set by the product's runtime type and takes each label from string resources.
 * Amounts become text through string templates and dates through DateUtils.format. DetailsFragment
 * then drops rows whose text is null, "null" or empty. Open-date rows put the date inside their
 * title and keep an empty text, which that filter lets through. Cards either list one row per
 * account or a fixed set of card fields, and credit card rows are spliced in by position.
 */
package kz.calsavo.app.ui.products.settings.details.details

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CreditCard
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isMultiCard

/**
 * Builds a new list on each call. A product matching none of the branches gives an empty list, and
 * so an empty screen. Kotlin's when takes the first matching is-branch, so the order of the
 * branches decides which rows a product matching several types gets. Nothing is checked here. A
 * null amount in a template becomes the text "null", and a null string property stays null;
 * DetailsFragment later hides both kinds of row, while the other rows keep their relative order.
 */
fun getDetailsByProduct(product: Product, context: Context): List<DetailsItem> {
    // Rows are collected in display order; the card branches depend on fixed indices into this
    // list when they insert rows.
    val list = arrayListOf<DetailsItem>()
    when (product) {
        is CurrentAccount -> {
            // Seven rows for a current account: name, contract number, last activity date as
            // dd.MM.yyyy, IBAN, currency, the balance through its toString, and the open date. The
            // open date is passed as the format argument of account_open_date. The row's title
            // therefore shows the date itself, and its text is left as "" on purpose.
            list.addAll(
                arrayListOf(
                    DetailsItem(
                        context.getString(R.string.details_product_name),
                        product.productTitle,
                        Detail.PRODUCT_NAME
                    ),
                    DetailsItem(
                        context.getString(R.string.agreement_number),
                        product.contractNumber,
                        Detail.AGREEMENT_NUMBER
                    ),
                    DetailsItem(
                        context.getString(R.string.details_last_account_activity_date),
                        DateUtils.format(product.lastActivityDate, "dd.MM.yyyy"),
                        Detail.ACCOUNT_LAST_ACTIVITY_DATE
                    ),
                    DetailsItem(
                        context.getString(R.string.iban),
                        product.iban,
                        Detail.IBAN
                    ),
                    DetailsItem(
                        context.getString(R.string.account_currency),
                        product.balance.currency,
                        Detail.ACCOUNT_CURRENCY
                    ),
                    DetailsItem(
                        context.getString(R.string.details_available_balance),
                        "${product.balance}",
                        Detail.AGREEMENT_NUMBER
                    ),
                    DetailsItem(
                        context.getString(
                            R.string.account_open_date,
                            DateUtils.format(product.openDate)
                        ),
                        "",
                        Detail.OPEN_DATE
                    ),
                )
            )
        }
        is PrepaymentAccount -> {
            // Built from the same fields and in the same order as the current account rows above.
            // Changing one list does not change the other, so the two screens stay alike only if
            // both are edited.
            list.addAll(
                arrayListOf(
                    DetailsItem(
                        context.getString(R.string.details_product_name),
                        product.productTitle,
                        Detail.PRODUCT_NAME
                    ),
                    DetailsItem(
                        context.getString(R.string.agreement_number),
                        product.contractNumber,
                        Detail.AGREEMENT_NUMBER
                    ),
                    DetailsItem(
                        context.getString(R.string.details_last_account_activity_date),
                        DateUtils.format(product.lastActivityDate, "dd.MM.yyyy"),
                        Detail.ACCOUNT_LAST_ACTIVITY_DATE
                    ),
                    DetailsItem(
                        context.getString(R.string.iban),
                        product.iban,
                        Detail.IBAN
                    ),
                    DetailsItem(
                        context.getString(R.string.account_currency),
                        product.balance.currency,
                        Detail.ACCOUNT_CURRENCY
                    ),
                    DetailsItem(
                        context.getString(R.string.details_available_balance),
                        "${product.balance}",
                        Detail.AGREEMENT_NUMBER
                    ),
                    DetailsItem(
                        context.getString(
                            R.string.account_open_date,
                            DateUtils.format(product.openDate)
                        ),
                        "",
                        Detail.OPEN_DATE
                    ),
                )
            )
        }
        is CardAccount -> {
            // The status text is null when there is no account state or its res is null, and a
            // null text hides the row. The last incoming and outgoing amounts are read through
            // `?.` on the transaction. With no transaction the template gives "null" and the row
            // is hidden. The matching dates are formatted with seconds, as dd.MM.yyyy HH:mm:ss.
            // Unlike the other account types, this branch adds no open-date row.
            list.addAll(
                arrayListOf(
                    DetailsItem(
                        context.getString(R.string.details_account_status),
                        product.accountState?.res?.let { context.resources.getString(it) },
                        Detail.ACCOUNT_STATE
                    ),
                    DetailsItem(
                        context.getString(R.string.details_available_balance),
                        product.balance.toString(),
                        Detail.AVAILABLE_BALANCE
                    ),
                    DetailsItem(
                        context.getString(R.string.details_lending_limit),
                        "${product.creditLimitAmount}",
                        Detail.CREDIT_LIMIT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_blocking_amount),
                        "${product.blockedIncomeAmount}",
                        Detail.BLOCKED_INCOME_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_blocking_expenses),
                        "${product.blockedOutcomeAmount}",
                        Detail.BLOCKED_OUTCOME_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_last_inpayment),
                        "${product.lastIncomeTransaction?.balance}",
                        Detail.LAST_INCOME_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_last_inpayment_time),
                        DateUtils.format(
                            product.lastIncomeTransaction?.date,
                            "dd.MM.yyyy HH:mm:ss"
                        ),
                        Detail.LAST_INCOME_DATE
                    ),
                    DetailsItem(
                        context.getString(R.string.details_last_expenses_amount),
                        "${product.lastOutcomeTransaction?.balance}",
                        Detail.LAST_OUTCOME_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_last_expenses_time),
                        DateUtils.format(
                            product.lastOutcomeTransaction?.date,
                            "dd.MM.yyyy HH:mm:ss"
                        ),
                        Detail.LAST_OUTCOME_DATE
                    ),
                )
            )
        }

        is LoanAccount -> {
            // Twenty-one loan rows, ending with the open date placed in the credit_open_date
            // title. Most values go through templates, so any null amount, duration or rate gives
            // "null" and its row is hidden. The interest rate is shown exactly as its template
            // text, with no percent sign added, unlike the credit card rate row. The repayment
            // account and method are nullable strings passed straight through, so a null in either
            // also hides its row.
            list.addAll(
                arrayListOf(
                    DetailsItem(
                        context.getString(R.string.details_product_name),
                        product.productTitle,
                        Detail.PRODUCT_NAME
                    ),
                    DetailsItem(
                        context.getString(R.string.account_currency),
                        product.balance.currency,
                        Detail.ACCOUNT_CURRENCY
                    ),
                    DetailsItem(
                        context.getString(R.string.details_period_in_months),
                        "${product.durationInMonths}",
                        Detail.AGREEMENT_NUMBER
                    ),
                    DetailsItem(
                        context.getString(R.string.details_contract_start_date),
                        DateUtils.format(product.contractStartDate, "dd.MM.yyyy"),
                        Detail.AGREEMENT_START_DATE
                    ),
                    DetailsItem(
                        context.getString(R.string.details_contract_end_date),
                        DateUtils.format(product.contractEndDate, "dd.MM.yyyy"),
                        Detail.AGREEMENT_END_DATE
                    ),
                    DetailsItem(
                        context.getString(R.string.details_contract_amount),
                        "${product.contractAmount}",
                        Detail.AGREEMENT_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.agreement_number),
                        product.contractNumber,
                        Detail.AGREEMENT_NUMBER
                    ),
                    DetailsItem(
                        context.getString(R.string.details_overdue_dept_amount),
                        "${product.overduePrincipalAmount}",
                        Detail.OVERDUE_DEBT_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_overdue_intetest_amount),
                        "${product.overdueInterestAmount}",
                        Detail.OVERDUE_PERCENT_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_overdue_fee_amount),
                        "${product.overdueCommissionAmount}",
                        Detail.OVERDUE_COMMISSION_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_fee_due_amount),
                        "${product.commissionAmount}",
                        Detail.EXPOSED_TO_REDEMPTION_FEE_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_payable_due_amount),
                        "${product.outstandingDebtAmount}",
                        Detail.EXPOSED_TO_REPAYMENT_OD_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_payable_perc_amount),
                        "${product.interestAmount}",
                        Detail.EXPOSED_TO_REPAYMENT_PERCENT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_fine_amount),
                        "${product.penaltyAmount}",
                        Detail.EXPOSED_TO_REPAYMENT_FINE_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_next_payment_amount),
                        "${product.nextPaymentAmount}",
                        Detail.NEXT_PAYMENT_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_next_payment_total_amount),
                        "${product.totalNextPaymentAmount}",
                        Detail.NEXT_PAYMENT_TOTAL_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_next_payment_date),
                        DateUtils.format(product.nextPaymentDate, "dd.MM.yyyy"),
                        Detail.UPCOMING_PAYMENT_DATE
                    ),
                    DetailsItem(
                        context.getString(R.string.interest_rate_label),
                        "${product.interestRate}",
                        Detail.INTEREST_RATE
                    ),
                    DetailsItem(
                        context.getString(R.string.details_loan_payment_account),
                        product.repaymentAccount,
                        Detail.ACCOUNT_FOR_REPAYMENT_LOAN
                    ),
                    DetailsItem(
                        context.getString(R.string.details_loan_payment_method),
                        product.repaymentMethod,
                        Detail.REDEMPTION_METHOD_LOAN
                    ),
                    DetailsItem(
                        context.getString(
                            R.string.credit_open_date,
                            DateUtils.format(product.openDate)
                        ),
                        "",
                        Detail.OPEN_DATE
                    ),
                )
            )
        }
        is DepositAccount -> {
            // Fifteen deposit rows. There are two balance rows: actualBalance through a template
            // and balance through toString. The duration uses the EXPIRATION_MONTH detail and the
            // same label as the loan duration. The open date goes into the deposit_open_date title
            // with an empty text, as for the other products.
            list.addAll(
                arrayListOf(
                    DetailsItem(
                        context.getString(R.string.details_product_name),
                        product.productTitle,
                        Detail.PRODUCT_NAME
                    ),
                    DetailsItem(
                        context.getString(R.string.account_currency),
                        product.balance.currency,
                        Detail.ACCOUNT_CURRENCY
                    ),
                    DetailsItem(
                        context.getString(R.string.actual_balance),
                        "${product.actualBalance}",
                        Detail.ACTUAL_BALANCE
                    ),
                    DetailsItem(
                        context.getString(R.string.details_available_remainder),
                        product.balance.toString(),
                        Detail.AVAILABLE_BALANCE
                    ),
                    DetailsItem(
                        context.getString(R.string.iban),
                        product.iban,
                        Detail.IBAN
                    ),
                    DetailsItem(
                        context.getString(R.string.details_period_in_months),
                        "${product.durationInMonths}",
                        Detail.EXPIRATION_MONTH
                    ),
                    DetailsItem(
                        context.getString(R.string.details_contract_start_date),
                        DateUtils.format(product.contractStartDate, "dd.MM.yyyy"),
                        Detail.AGREEMENT_START_DATE
                    ),
                    DetailsItem(
                        context.getString(R.string.details_contract_end_date),
                        DateUtils.format(product.contractEndDate, "dd.MM.yyyy"),
                        Detail.AGREEMENT_END_DATE
                    ),
                    DetailsItem(
                        context.getString(R.string.details_initial_contract_amount),
                        "${product.initialAmount}",
                        Detail.AGREEMENT_INITIAL_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.agreement_number),
                        product.contractNumber,
                        Detail.AGREEMENT_NUMBER
                    ),
                    DetailsItem(
                        context.getString(R.string.details_accued_amount),
                        "${product.accruedAmount}",
                        Detail.ACCRUED_AMOUNT_BY_PERCENT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_rate),
                        "${product.interestRate}",
                        Detail.INTEREST_RATE
                    ),
                    DetailsItem(
                        if (product.isWithdrawalAllowed == true) context.getString(R.string.details_minimum_balance_amount) else context.getString(
                            R.string.details_minimum_amount_required
                        ),
                        "${product.minBalance?.amount}",
                        Detail.MINIMAL_BALANCE_AMOUNT
                    ),
                    DetailsItem(
                        context.getString(R.string.details_intetest_payment_amount),
                        product.interestPaymentAccount,
                        Detail.ACCOUNT_FOR_FEE
                    ),
                    DetailsItem(
                        context.getString(
                            R.string.deposit_open_date,
                            DateUtils.format(product.openDate)
                        ),
                        "",
                        Detail.OPEN_DATE
                    ),
                )
            )
        }

        is CardEntity -> {
            // isMultiCard chooses the layout. A multi-card shows only its name, one row per
            // account and the open date. Other cards show a single account's fields, plus extra
            // rows for a CreditCard.
            if (product.isMultiCard()) {
                // The account rows are built separately so they can be inserted between the name
                // and the open date once both exist.
                val elementList = arrayListOf<DetailsItem>()
                // Each row's label is the card account string, then a space and the account's
                // currency code, and its text is that account's IBAN. With no accounts, no rows
                // are added here.
                product.accounts.forEach { account ->
                    elementList.add(
                        DetailsItem(
                            context.getString(R.string.details_card_account) + " ${account.balance.currency}",
                            account.iban,
                            Detail.MULTI_CARD_ACCOUNT
                        )
                    )
                }
                // The name goes in at index 0 and the open date at index 1. Inserting the account
                // rows at index 1 below pushes the open date to the end. For example, with KZT and
                // USD accounts the order is: name, KZT account, USD account, open date.
                list.addAll(
                    arrayListOf(
                        DetailsItem(
                            context.getString(R.string.details_product_name),
                            product.productTitle,
                            Detail.PRODUCT_NAME
                        ),
                        DetailsItem(
                            context.getString(
                                R.string.card_open_date,
                                DateUtils.format(product.openDate)
                            ),
                            "",
                            Detail.OPEN_DATE
                        )
                    )
                )
                // Card accounts are listed right after the product name
                list.addAll(1, elementList)
            } else {
                // The account number is the IBAN of the first accountRefs entry. It is "" when
                // accountRefs is null or empty, and the fragment's filter then hides the row. The
                // currency and balance rows read the card's own balance, not one of its accounts.
                // Before the credit card insert, the order is: name 0, account number 1, currency
                // 2, status 3, balance 4.
                list.addAll(
                    arrayListOf(
                        DetailsItem(
                            context.getString(R.string.details_product_name),
                            product.productTitle,
                            Detail.PRODUCT_NAME
                        ),
                        DetailsItem(
                            context.getString(R.string.accountNumber),
                            if (product.accountRefs != null && product.accountRefs!!.isNotEmpty()) product.accountRefs!![0].iban else "",
                            Detail.ACCOUNT_NUMBER
                        ),
                        DetailsItem(
                            context.getString(R.string.account_currency),
                            product.balance.currency,
                            Detail.ACCOUNT_CURRENCY
                        ),
                        DetailsItem(
                            context.getString(R.string.details_account_status),
                            if (product.accounts.isNotEmpty()) {
                                // Only the first account's state is used. With no accounts, or no
                                // state on the first one, the text is "" and the row is hidden.
                                product.accounts.first().accountState?.let { context.getString(it.res) } ?: ""
                            } else {
                                ""
                            },
                            Detail.ACCOUNT_STATE
                        ),
                        DetailsItem(
                            context.getString(R.string.details_available_balance),
                            product.balance.toString(),
                            Detail.AVAILABLE_BALANCE
                        ),
                        DetailsItem(
                            context.getString(R.string.details_lending_limit),
                            "${product.creditLimitAmount}",
                            Detail.CREDIT_LIMIT
                        ),
                        DetailsItem(
                            context.getString(R.string.details_blocking_amount),
                            "${product.blockedIncomeAmount}",
                            Detail.BLOCKED_INCOME_AMOUNT
                        ),
                        DetailsItem(
                            context.getString(R.string.details_blocking_expenses),
                            "${product.blockedOutcomeAmount}",
                            Detail.BLOCKED_OUTCOME_AMOUNT
                        ),
                        DetailsItem(
                            context.getString(R.string.details_last_inpayment),
                            "${product.lastIncomeTransaction?.balance}",
                            Detail.LAST_INCOME_AMOUNT
                        ),
                        DetailsItem(
                            context.getString(R.string.details_last_inpayment_time),
                            DateUtils.format(
                                product.lastIncomeTransaction?.date,
                                "dd.MM.yyyy HH:mm:ss"
                            ),
                            Detail.LAST_INCOME_DATE
                        ),
                        DetailsItem(
                            context.getString(R.string.details_last_expenses_amount),
                            "${product.lastOutcomeTransaction?.balance}",
                            Detail.LAST_OUTCOME_AMOUNT
                        ),
                        DetailsItem(
                            context.getString(R.string.details_last_expenses_time),
                            DateUtils.format(
                                product.lastOutcomeTransaction?.date, "dd.MM.yyyy HH:mm:ss"
                            ),
                            Detail.LAST_OUTCOME_DATE
                        ),
                        DetailsItem(
                            context.getString(
                                R.string.card_open_date,
                                DateUtils.format(product.openDate)
                            ),
                            "",
                            Detail.OPEN_DATE
                        ),
                    )
                )
                // Index 4 is counted on the list before filtering. The rate and the minimum
                // payment take indices 4 and 5, and the available balance moves from 4 to 6. Rows
                // hidden later by the fragment do not change this relative order. The rate text
                // gets a trailing percent sign, so a rate of 12.5 shows as "12.5%".
                if (product is CreditCard) {
                    // Credit card rows go right after the account status
                    list.addAll(
                        4, arrayListOf(
                            DetailsItem(
                                context.getString(R.string.payment_rate),
                                "${product.interestRate}%",
                                Detail.INTEREST_RATE
                            ),
                            DetailsItem(
                                context.getString(R.string.details_minimum_monthly_payment),
                                "${product.minMonthPaymentAmount}",
                                Detail.MINIMAL_MONTH_PAYMENT
                            )
                        )
                    )
                }
            }
        }
    }
    // Returned without filtering; DetailsFragment.updateData removes the rows that have no value.
    return list
}

/**
 * One label and value row. text is nullable because some product fields passed in are nullable
 * strings. detail tells the kind of row, and the fragment's filter uses it to keep OPEN_DATE rows
 * even though their text is empty. As a data class, two items are equal only when all three fields
 * match.
 */
data class DetailsItem(val title: String, val text: String?, val detail: Detail)

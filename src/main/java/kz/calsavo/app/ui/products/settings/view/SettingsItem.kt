/*
 * Builds the rows of a product's settings screen as one flat list of headers and items, and maps
 * widget load states to widget rows. getSettingsForProduct checks the product's concrete type and
 * flags and picks the AccountOperation values that apply, in display order. It then passes them to
 * getSettings. getSettings turns each operation into a SettingsItem with a title, description,
 * icon and checked or disabled state. Both functions read ProfileStorage: one for the stored
 * default account id, the other for whether the signed-in profile is a child. So the same product
 * can give different rows for different users. The two widget functions turn a Resource into a
 * Data, Error or Shimmer variant, or into null.
 */
package kz.calsavo.app.ui.products.settings.view

import android.content.Context
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardIssueState
import kz.calsavo.app.entity.CardState
import kz.calsavo.app.entity.ClosingState
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isBlueVisaCard
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isCreditCard
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isForteCard
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.entity.isVirtualCard
import kz.calsavo.app.ui.main.home.adapter.SettingsHeader
import kz.calsavo.app.ui.main.home.model.ClosingCardSettingsItem
import kz.calsavo.app.ui.main.home.model.LoungeWidgetSettingsItem
import kz.calsavo.app.ui.main.home.model.SoloWidgetSettingsItem

/**
 * Returns headers and SettingsItem rows for one product, plus a ClosingCardSettingsItem when a
 * card account is closing. The when tests the specific account types first. Any product that
 * matches none of them is cast to CardEntity, so passing some other Product type throws
 * ClassCastException. creditOperation is used only for Forte credit-debit cards and is ignored
 * otherwise. isChildWithOneCard only decides whether the owner of a child card gets the
 * default-card row.
 */
fun getSettingsForProduct(
    product: Product,
    context: Context,
    creditOperation: AccountOperation?,
    isChildWithOneCard: Boolean
): List<Any> {
    // Typed as Any because it mixes section headers, the closing banner item and SettingsItem
    // rows.
    val settings = mutableListOf<Any>()

    when (product) {
        is CurrentAccount -> {
            val itemList = mutableListOf<AccountOperation>()
            // The default-account row is offered only for tenge balances. A null balance, or any
            // other currency, skips it. The order of the adds below is the order of the rows on
            // screen.
            if (product.availableBalance?.currency == "KZT") {
                itemList.add(AccountOperation.USE_ACCOUNT_BY_DEFAULT)
            }
            itemList.add(AccountOperation.GET_CERTIFICATE)
            itemList.add(AccountOperation.CHANGE_ACCOUNT_NAME)
            itemList.add(AccountOperation.CLOSE_ACCOUNT)
            // The spread operator passes the built list as the vararg of getSettings.
            settings.addAll(getSettings(product, context, *itemList.toTypedArray()))
        }
        is PrepaymentAccount -> {
            // Prepayment accounts get the rename row only, under the settings header.
            settings.addAll(getSettings(product, context, AccountOperation.CHANGE_ACCOUNT_NAME))
        }
        is DepositAccount -> {
            val itemList = mutableListOf<AccountOperation>()
            itemList.add(AccountOperation.GET_CERTIFICATE)
            // Compared with true, so a null isWithdrawalAllowed hides the partial-withdrawal row
            // just as false does.
            if (product.isWithdrawalAllowed == true) {
                itemList.add(AccountOperation.PARTIAL_WITHDRAW)
            }
            itemList.add(AccountOperation.CHANGE_DEPOSIT_NAME)
            itemList.add(AccountOperation.CLOSE_DEPOSIT)
            settings.addAll(getSettings(product, context, *itemList.toTypedArray()))
        }
        is LoanAccount -> {
            // Loans always get the same three rows in this order. Their certificate text would be
            // the loan one, but GET_CERTIFICATE is not requested here.
            settings.addAll(
                getSettings(
                    product,
                    context,
                    AccountOperation.TAKE_NEW_CREDIT,
                    AccountOperation.EARLY_REPAYMENT,
                    AccountOperation.CHANGE_LOAN_NAME,
                )
            )
        }
        is CardAccount -> {
            // While the card account is closing, the closing banner is put ahead of the settings
            // header. The close-account row below is also left out.
            val isClosing = product.closingStatus == ClosingState.CLOSING
            if (isClosing) {
                settings.add(ClosingCardSettingsItem())
            }

            val itemList = mutableListOf<AccountOperation>()
            // Same tenge-only rule as for current accounts.
            if (product.availableBalance?.currency == "KZT") {
                itemList.add(AccountOperation.USE_ACCOUNT_BY_DEFAULT)
            }
            itemList.add(AccountOperation.CHANGE_ACCOUNT_NAME)
            if (!isClosing) itemList.add(AccountOperation.CLOSE_ACCOUNT)
            settings.addAll(getSettings(product, context, *itemList.toTypedArray()))
        }
        else -> {
            // Only Forte cards get the rule-driven list below. Any other card gets just the delete
            // and certificate rows.
            val card = product as CardEntity
            if (card.isForteCard()) {
                val itemList = mutableListOf<AccountOperation>()
                // The default-card row is shown for any non-child card. It is also shown for a
                // child card whose isCardOwner is exactly true, provided isChildWithOneCard is
                // false. A null isCardOwner on a child card hides it.
                if (!card.isChildCard() ||
                    (card.isCardOwner == true && !isChildWithOneCard)
                ) {
                    itemList.add(AccountOperation.USE_CARD_BY_DEFAULT)
                }
                // Limits are hidden for virtual cards and for cards that isCreditCard(false)
                // reports as credit.
                if (!card.isVirtualCard() && !card.isCreditCard(false)) {
                    itemList.add(AccountOperation.LIMITS)
                }
                // PIN change is shown for credit-debit cards, or for a child card when the
                // signed-in profile is itself a child.
                if (card.isCreditDebitCard() ||
                    (card.isChildCard() && ProfileStorage.isChild())
                ) {
                    itemList.add(AccountOperation.CHANGE_PIN_CODE)
                }
                itemList.add(AccountOperation.CHANGE_CARD_NAME)
                // The caller's credit action is placed right after the rename row, and only on
                // credit-debit cards. A null creditOperation adds nothing.
                if (card.isCreditDebitCard() && creditOperation != null) {
                    itemList.add(creditOperation)
                }
                // Child profiles never get the open-child-card row.
                if (!ProfileStorage.isChild()) {
                    itemList.add(AccountOperation.OPEN_CHILD_CARD)
                }
                // Always added for Forte cards. In getSettings it also inserts the security
                // header, so every row added after it appears under that header.
                itemList.add(AccountOperation.TEMPORARY_BLOCK)
                // Reissue needs all of these: no courier delivery, isBlueVisaCard false, and
                // either a non-child card or one whose isCardOwner is exactly false. The issue
                // state must also be WITH_PLASTIC. Example: a plastic child card with isCardOwner
                // true gets no reissue row.
                if (card.cardIssueState != CardIssueState.DELIVERING_BY_COURIER
                    && !card.isBlueVisaCard()
                    && (!card.isChildCard() || card.isCardOwner == false)
                ) {
                    if (card.cardIssueState == CardIssueState.WITH_PLASTIC) {
                        itemList.add(AccountOperation.REISSUE_CARD)
                    }
                }
                // Same ownership test as for reissue. A child card with isCardOwner true or null
                // gets no close row.
                if (!card.isChildCard() || card.isCardOwner == false) {
                    itemList.add(AccountOperation.CLOSE_CARD)
                }
                settings.addAll(getSettings(product, context, *itemList.toTypedArray()))
            } else {
                // DELETE_CARD has no case of its own in getSettings, so its else branch renders
                // it.
                settings.addAll(
                    getSettings(
                        product,
                        context,
                        AccountOperation.DELETE_CARD,
                        AccountOperation.GET_CERTIFICATE
                    )
                )
            }
        }
    }

    return settings
}

/**
 * Turns operations into display objects. A settings header comes first, then one row per operation
 * in the given order, and ORDER_PLASTIC_CARD may be appended last. Duplicate operations give
 * duplicate rows. An empty vararg still yields the header, plus the order-plastic row for an
 * eligible card. Only a CardEntity can read as blocked or get the order-plastic row; other
 * products get false for both.
 */
fun getSettings(
    product: Product,
    context: Context,
    vararg operations: AccountOperation
): List<Any> {
    val list = mutableListOf<Any>()
    // Temporary block state of a card. It is false for non-card products or a null cardState. It
    // disables both default rows and sets the temporary-block toggle as checked.
    val isBlocked =
        (product as? CardEntity)?.cardState?.isTemporaryBlocked() ?: false
    // One flag serves both the default-card and the default-account rows. It is true when the
    // stored default id equals this product's id.
    val isDefault = ProfileStorage.getDefaultAccountId() == product.productId
    // Copied into a mutable list because the vararg array cannot grow, and ORDER_PLASTIC_CARD may
    // need to be added.
    val itemList =
        (operations.toMutableList())
    // True when the card is not a child card, or when its isCardOwner is exactly false. For a
    // non-card product both sides are null, so it is false.
    val isNotChild = (product as? CardEntity)?.isChildCard() == false || (product as? CardEntity)?.isCardOwner == false
    // The order-plastic row needs an open card issued without plastic, isBlueVisaCard false, and
    // isNotChild. It is appended after the caller's operations, so it always shows last. When
    // TEMPORARY_BLOCK was passed, it sits below the security header.
    if ((product as? CardEntity)?.cardIssueState == CardIssueState.WITHOUT_PLASTIC && (product as? CardEntity)?.cardState == CardState.OPEN) {
        if ((product as? CardEntity)?.isBlueVisaCard() == false && isNotChild) {
            itemList.add(AccountOperation.ORDER_PLASTIC_CARD)
        }
    }

    // The settings header always opens the list, even when no operation follows.
    list.add(SettingsHeader(R.string.section_settings))
    // Chosen once before the loop, and only the GET_CERTIFICATE row uses it. A loan certificate
    // shows the debt description; any other product shows the account-existence description.
    val loanDescription = if (product is LoanAccount) {
        context.getString(R.string.debt_on_loan_desc)
    } else {
        context.getString(R.string.on_account_existence_desc)
    }

    itemList.forEach { item ->
        when (item) {
            // Checked when this product is the default, and disabled while the card is temporarily
            // blocked.
            AccountOperation.USE_CARD_BY_DEFAULT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.card_by_default),
                        "",
                        AccountOperation.USE_CARD_BY_DEFAULT,
                        R.drawable.ic_round_default_card,
                        isDefault,
                        isBlocked
                    )
                )
            }
            // Uses the same default and blocked flags as the card variant, but with the account
            // title. For non-card accounts isBlocked is always false.
            AccountOperation.USE_ACCOUNT_BY_DEFAULT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.account_by_default),
                        "",
                        AccountOperation.USE_ACCOUNT_BY_DEFAULT,
                        R.drawable.ic_round_default_card,
                        isDefault,
                        isBlocked
                    )
                )
            }
            // The credit offer and activation rows below carry no checked or disabled state. Only
            // their titles differ.
            AccountOperation.TAKE_NEW_CREDIT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.take_new_credit),
                        "",
                        AccountOperation.TAKE_NEW_CREDIT,
                        R.drawable.ic_add_circle_round,
                        false,
                        false
                    )
                )
            }
            AccountOperation.ACTIVATE_CREDIT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.activate_credit),
                        "",
                        AccountOperation.ACTIVATE_CREDIT,
                        R.drawable.ic_add_circle_round,
                        false,
                        false
                    )
                )
            }
            AccountOperation.ACTIVATE_CARD_CREDIT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.activate_card_credit),
                        "",
                        AccountOperation.ACTIVATE_CARD_CREDIT,
                        R.drawable.ic_add_circle_round,
                        false,
                        false
                    )
                )
            }
            AccountOperation.ACTIVATE_CASH_CREDIT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.activate_cash_credit),
                        "",
                        AccountOperation.ACTIVATE_CASH_CREDIT,
                        R.drawable.ic_add_circle_round,
                        false,
                        false
                    )
                )
            }
            // Reached only through the append above, since getSettingsForProduct never passes this
            // operation itself.
            AccountOperation.ORDER_PLASTIC_CARD -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.order_plastic_card),
                        "",
                        AccountOperation.ORDER_PLASTIC_CARD,
                        R.drawable.ic_round_order_plastic_card,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CHANGE_ACCOUNT_NAME -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.account_name),
                        "",
                        AccountOperation.CHANGE_ACCOUNT_NAME,
                        R.drawable.ic_round_edit_card,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CHANGE_LOAN_NAME -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.credit_name),
                        "",
                        AccountOperation.CHANGE_LOAN_NAME,
                        R.drawable.ic_round_edit_card,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CHANGE_CARD_NAME -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.card_name),
                        "",
                        AccountOperation.CHANGE_CARD_NAME,
                        R.drawable.ic_round_edit_card,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CHANGE_DEPOSIT_NAME -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.deposit_name),
                        "",
                        AccountOperation.CHANGE_DEPOSIT_NAME,
                        R.drawable.ic_round_edit_card,
                        false,
                        false
                    )
                )
            }
            AccountOperation.ENABLE_NFC -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.enable_nfc),
                        context.getString(R.string.enable_nfc_description),
                        AccountOperation.ENABLE_NFC,
                        0,
                        false,
                        false
                    )
                )
            }
            // Adds a security header before the toggle, so rows produced after this operation
            // display under security. The toggle's checked state mirrors the card's current
            // temporary block.
            AccountOperation.TEMPORARY_BLOCK -> {
                list.add(SettingsHeader(R.string.security))
                list.add(
                    SettingsItem(
                        context.getString(R.string.temporary_block_card),
                        context.getString(R.string.temporary_card_blocking_desc),
                        AccountOperation.TEMPORARY_BLOCK,
                        R.drawable.ic_temporary_block_card,
                        isBlocked,
                        false
                    )
                )
            }
            AccountOperation.BLOCK -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.card_blocking),
                        context.getString(R.string.card_blocking_desc),
                        AccountOperation.BLOCK,
                        0,
                        false,
                        false
                    )
                )
            }
            // Only requested for Forte cards that meet the plastic and ownership checks in
            // getSettingsForProduct.
            AccountOperation.REISSUE_CARD -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.reissue_card),
                        context.getString(R.string.reissue_card_desc),
                        AccountOperation.REISSUE_CARD,
                        R.drawable.ic_round_card_reissue,
                        false,
                        false
                    )
                )
            }
            AccountOperation.RELEASE_ADDITIONAL_CARD -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.release_additional_card),
                        context.getString(R.string.release_additional_card_desc),
                        AccountOperation.RELEASE_ADDITIONAL_CARD,
                        R.drawable.ic_issue_additional_card,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CHANGE_PIN_CODE -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.change_pin_code),
                        context.getString(R.string.change_pin_code_desc),
                        AccountOperation.CHANGE_PIN_CODE,
                        R.drawable.ic_pin_code_rounded,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CARD_DETAILS -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.card_details),
                        context.getString(R.string.card_details_desc),
                        AccountOperation.CARD_DETAILS,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.LIMITS -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.limits_on_card),
                        context.getString(R.string.limits_desc),
                        AccountOperation.LIMITS,
                        R.drawable.ic_round_limits,
                        false,
                        false,
                    )
                )
            }
            AccountOperation.DOWNLOAD_STATEMENT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.upload_statement),
                        context.getString(R.string.upload_statement_desc),
                        AccountOperation.DOWNLOAD_STATEMENT,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CURRENT_ACCOUNT_DETAILS -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.current_account_details),
                        context.getString(R.string.current_account_details_desc),
                        AccountOperation.CURRENT_ACCOUNT_DETAILS,
                        0,
                        false,
                        false
                    )
                )
            }
            // The only row whose description depends on the product type, through loanDescription.
            AccountOperation.GET_CERTIFICATE -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.get_certificate),
                        loanDescription,
                        AccountOperation.GET_CERTIFICATE,
                        R.drawable.ic_reference_round,
                        false,
                        false
                    )
                )
            }
            AccountOperation.PREPAYMENT_DETAILS -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.account_details),
                        context.getString(R.string.account_details_desc),
                        AccountOperation.PREPAYMENT_DETAILS,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.DEBITING_FROM_ACCOUNT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.my_account),
                        context.getString(R.string.account_for_withdraw),
                        AccountOperation.DEBITING_FROM_ACCOUNT,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.REPAYMENT_DATE -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.repayment_date),
                        context.getString(R.string.repayment_date_desc),
                        AccountOperation.REPAYMENT_DATE,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.PARTIAL_REPAYMENT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.partial_payment),
                        context.getString(R.string.partial_repayment_desc),
                        AccountOperation.PARTIAL_REPAYMENT,
                        R.drawable.ic_two_cashes,
                        false,
                        false
                    )
                )
            }
            AccountOperation.FULL_REPAYMENT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.full_payment),
                        context.getString(R.string.full_repayment_desc),
                        AccountOperation.FULL_REPAYMENT,
                        R.drawable.ic_cash,
                        false,
                        false
                    )
                )
            }
            AccountOperation.EARLY_REPAYMENT -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.early_repayment),
                        context.getString(R.string.early_repayment_desc),
                        AccountOperation.EARLY_REPAYMENT,
                        R.drawable.ic_early_payment_round,
                        false,
                        false
                    )
                )
            }
            AccountOperation.PAYMENT_SCHEDULE -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.payment_schedule),
                        context.getString(R.string.payment_schedule_desc),
                        AccountOperation.PAYMENT_SCHEDULE,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.PARTIAL_WITHDRAW -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.partial_withdraw),
                        context.getString(R.string.partial_withdraw_desc),
                        AccountOperation.PARTIAL_WITHDRAW,
                        R.drawable.ic_partial_withdrawal_round,
                        false,
                        false
                    )
                )
            }
            AccountOperation.RECHARGE -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.top_up_deposit),
                        context.getString(R.string.top_up_deposit_desc),
                        AccountOperation.RECHARGE,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.DEPOSIT_DETAILS -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.deposit_details),
                        context.getString(R.string.deposit_details_desc),
                        AccountOperation.DEPOSIT_DETAILS,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CREDIT_CARD_DETAILS -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.credit_card_details),
                        context.getString(R.string.credit_card_details_desc),
                        AccountOperation.CREDIT_CARD_DETAILS,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CREDIT_DETAILS -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.credit_details),
                        context.getString(R.string.credit_details_desc),
                        AccountOperation.CREDIT_DETAILS,
                        R.drawable.ic_card_details,
                        false,
                        false
                    )
                )
            }
            AccountOperation.CARD_ACCOUNT_DETAILS -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.card_account_details),
                        context.getString(R.string.card_account_desc),
                        AccountOperation.CARD_ACCOUNT_DETAILS,
                        0,
                        false,
                        false
                    )
                )
            }
            AccountOperation.LOAN_DEFERRAL -> {
                list.add(
                    SettingsItem(
                        context.getString(R.string.loan_deferral),
                        context.getString(R.string.loan_deferral_desc),
                        AccountOperation.LOAN_DEFERRAL,
                        0,
                        false,
                        false
                    )
                )
            }
            // The close and open-child rows use named arguments. Their action is the loop item
            // itself rather than a repeated constant.
            AccountOperation.CLOSE_CARD -> {
                list.add(
                    SettingsItem(
                        title = context.getString(R.string.close_card),
                        description = null,
                        action = item,
                        image = R.drawable.ic_close_circle,
                        checked = false,
                        disabled = false,
                    )
                )
            }
            AccountOperation.CLOSE_ACCOUNT -> {
                list.add(
                    SettingsItem(
                        title = context.getString(R.string.close_account),
                        description = null,
                        action = item,
                        image = R.drawable.ic_close_circle,
                        checked = false,
                        disabled = false,
                    )
                )
            }
            AccountOperation.OPEN_CHILD_CARD -> {
                list.add(
                    SettingsItem(
                        title = context.getString(R.string.open_children_card),
                        description = null,
                        action = item,
                        image = R.drawable.ic_children_card,
                        checked = false,
                        disabled = false,
                    )
                )
            }
            AccountOperation.CLOSE_DEPOSIT -> {
                list.add(
                    SettingsItem(
                        title = context.getString(R.string.close_deposit),
                        description = null,
                        action = item,
                        image = R.drawable.ic_close_circle,
                        checked = false,
                        disabled = false,
                    )
                )
            }
            else -> {
                // Any operation without its own case, including DELETE_CARD, becomes a delete-card
                // row. Its action is always DELETE_CARD, whatever the item was.
                list.add(
                    SettingsItem(
                        context.getString(R.string.delete_card),
                        "",
                        AccountOperation.DELETE_CARD,
                        0,
                        false,
                        false
                    )
                )
            }
        }
    }

    return list
}

/**
 * Maps the solo widget's load state to a settings row. Success wraps the data, and Error and
 * Loading map to their fixed variants. Any other Resource state, such as Empty, gives null.
 */
fun getSettingsSoloItem(soloResource: Resource<SoloCardWidgetData>): SoloWidgetSettingsItem? {
    return when (soloResource) {
        is Resource.Success -> {
            SoloWidgetSettingsItem.Data(soloResource.data)
        }

        is Resource.Error -> {
            SoloWidgetSettingsItem.Error
        }

        is Resource.Loading -> {
            SoloWidgetSettingsItem.Shimmer
        }

        else -> null
    }
}

/**
 * Same mapping for the lounge widget. Empty and any unmatched state both give null. Loading is
 * matched by equality with Resource.Loading rather than by a type check.
 */
fun getSettingsLoungeItem(loungeResource: Resource<LoungeWidgetData>): LoungeWidgetSettingsItem? {
    return when (loungeResource) {
        is Resource.Success -> {
            LoungeWidgetSettingsItem.Data(loungeResource.data)
        }
        is Resource.Error -> {
            LoungeWidgetSettingsItem.Error
        }

        is Resource.Empty -> {
            null
        }

        Resource.Loading -> {
            LoungeWidgetSettingsItem.Shimmer
        }

        else -> null
    }
}

/**
 * Row model for one settings entry. action is the operation the row stands for, and it is the only
 * mutable field. checked is set for the default rows and the temporary-block toggle. disabled is
 * set only for default rows on a temporarily blocked card. As a data class, two items with equal
 * fields compare equal.
 */
data class SettingsItem(
    val title: String?,
    val description: String?,
    var action: AccountOperation? = null,
    val image: Int = R.drawable.ic_default_card,
    val checked: Boolean = false,
    val disabled: Boolean = false
)

/*
 * Builds the list of quick-action buttons shown for a bank product. getActionsForAccount picks an
 * ordered set of QuickAction values by product type and, for cards, by card flags. It hands them
 * to getActions, which turns each value into a QuickActionItem with a localized label and an icon.
 * Card state then adjusts that list: a temporarily blocked card has some buttons disabled, and a
 * card in one of three issue states loses its PIN button. The output keeps the order in which the
 * actions were passed in.
 */
package kz.calsavo.app.ui.main.home.model

import android.content.Context

import kz.calsavo.app.R
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CardIssueState
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isAdditionalCard
import kz.calsavo.app.entity.isCreditCard
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isForteCard
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.entity.isVirtualCard

/**
 * The four account types are checked before cards. Any other Product must be a CardEntity, or the
 * cast below throws ClassCastException. Current and card accounts share one list.
 */
fun getActionsForAccount(product: Product, context: Context): List<QuickActionItem> = when(product) {
    is CurrentAccount, is CardAccount -> {
        getActions(
            context, product,
            QuickAction.REQUISITES, QuickAction.GET_CERTIFICATE, QuickAction.DOWNLOAD_STATEMENT
        )
    }
    is DepositAccount -> {
        getActions(
            context, product,
            QuickAction.REQUISITES, QuickAction.RECHARGE, QuickAction.DOWNLOAD_STATEMENT
        )
    }
    is LoanAccount -> {
        getActions(
            context, product,
            QuickAction.REQUISITES,
            QuickAction.GRAPH, QuickAction.GET_CERTIFICATE, QuickAction.MAKE_LOAN_PAYMENT
        )
    }
    is PrepaymentAccount -> {
        getActions(context, product, QuickAction.REQUISITES, QuickAction.GET_CERTIFICATE
        )
    }
    else -> {
        (product as CardEntity).run {
            when {
                product.isForteCard -> {
                    // Branches are tried top to bottom, so a card matching several flags gets only
                    // the first matching list. An additional credit card, for example, lands in
                    // the additional-card branch and shows no LIMITS button.
                    when {
                        product.isAdditionalCard -> {
                            getActions(
                                context, product,
                                QuickAction.REQUISITES, QuickAction.DOWNLOAD_STATEMENT,
                                QuickAction.CHANGE_PIN_CODE, QuickAction.GET_CERTIFICATE
                            )
                        }

                        // Credit cards get LIMITS in place of GET_CERTIFICATE.
                        product.isCreditCard() -> {
                            getActions(
                                context, product,
                                QuickAction.REQUISITES, QuickAction.DOWNLOAD_STATEMENT,
                                QuickAction.CHANGE_PIN_CODE,
                                QuickAction.LIMITS
                            )
                        }

                        product.isVirtualCard || product.isCreditDebitCard -> {
                            getActions(
                                context, product, QuickAction.REQUISITES, QuickAction.DOWNLOAD_STATEMENT,
                                QuickAction.LIMITS, QuickAction.GET_CERTIFICATE
                            )
                        }

                        product.isChildCard -> {
                            // isCardOwner is nullable, and null counts as not the owner, giving
                            // the second list. The owner list drops REQUISITES and GET_CERTIFICATE
                            // and adds CHANGE_PIN_CODE and TOP_UP.
                            if (product.isCardOwner == true) {
                                getActions(
                                    context, product,
                                    QuickAction.DOWNLOAD_STATEMENT, QuickAction.CHANGE_PIN_CODE,
                                    QuickAction.TOP_UP
                                )
                            } else {
                                getActions(
                                    context, product,
                                    QuickAction.REQUISITES, QuickAction.DOWNLOAD_STATEMENT, QuickAction.GET_CERTIFICATE
                                )
                            }
                        }

                        else -> {
                            // Fallback for cards passing isForteCard that match none of the flags
                            // above; it asks for the same actions as the additional-card branch.
                            getActions(
                                context, product,
                                QuickAction.REQUISITES, QuickAction.DOWNLOAD_STATEMENT,
                                QuickAction.CHANGE_PIN_CODE, QuickAction.GET_CERTIFICATE
                            )
                        }
                    }
                }

                else -> {
                    // Cards failing isForteCard get only delete and certificate buttons.
                    getActions(context, product, QuickAction.DELETE_CARD, QuickAction.GET_CERTIFICATE)
                }
            }
        }
    }
}

/**
 * Maps each requested action to a button in the given order and applies card-state rules. When
 * product is not a CardEntity, card is null and both flags below come out false.
 */
private fun getActions(context: Context, product: Product, vararg actions: QuickAction): List<QuickActionItem> =
    (product as? CardEntity).let { card ->
        val isTempBlocked = card?.cardState?.let { it.isTemporaryBlocked } == true
        // Any of these three issue states counts here. A null card or null issue state compares
        // unequal to each one, giving false.
        val isCardInNotIssuedState = card?.cardIssueState == CardIssueState.DELIVERING_BY_COURIER
                || card?.cardIssueState == CardIssueState.PLASTIC_UNAVAILABLE
                || card?.cardIssueState == CardIssueState.WITHOUT_PLASTIC

        // The when is used as a value, so it must cover every QuickAction, and adding an enum
        // entry requires a branch here. A branch may yield null, which filterNotNull removes, so
        // the result can be shorter than actions. Example: an additional card in WITHOUT_PLASTIC
        // state that is temporarily blocked asks for REQUISITES, DOWNLOAD_STATEMENT,
        // CHANGE_PIN_CODE and GET_CERTIFICATE. It gets three items back: the PIN button is dropped
        // and the certificate button is disabled.
        actions.map { action ->
            when (action) {
                QuickAction.BLOCK -> QuickActionItem(
                    context.getString(R.string.action_block),
                    R.drawable.ic_block_card,
                    QuickAction.BLOCK
                )

                // This is the only branch that can hide a button. When the button is shown, it is
                // disabled if the card is temporarily blocked.
                QuickAction.CHANGE_PIN_CODE -> if(!isCardInNotIssuedState) {
                    QuickActionItem(
                        context.getString(R.string.pin_code),
                        R.drawable.ic_pin_code_btn,
                        QuickAction.CHANGE_PIN_CODE,
                        disabled = isTempBlocked,
                    )
                } else null

                QuickAction.ACCOUNT_DETAILS -> QuickActionItem(
                    context.getString(R.string.account_details),
                    R.drawable.ic_card_details,
                    QuickAction.ACCOUNT_DETAILS
                )

                QuickAction.CHANGE_CARD_NAME -> QuickActionItem(
                    context.getString(R.string.card_name),
                    R.drawable.ic_edit_card,
                    QuickAction.CHANGE_CARD_NAME
                )

                QuickAction.REQUISITES -> QuickActionItem(
                    context.getString(R.string.requisites),
                    R.drawable.ic_requisites_btn,
                    QuickAction.REQUISITES,
                )

                QuickAction.EARLY_REPAYMENT -> QuickActionItem(
                    context.getString(R.string.early_repayment),
                    R.drawable.ic_cash,
                    QuickAction.EARLY_REPAYMENT
                )

                QuickAction.PAYMENT_SCHEDULE -> QuickActionItem(
                    context.getString(R.string.graphic_payment),
                    R.drawable.ic_download,
                    QuickAction.PAYMENT_SCHEDULE
                )

                QuickAction.DELETE_CARD -> QuickActionItem(
                    context.getString(R.string.delete),
                    R.drawable.ic_action_delete,
                    QuickAction.DELETE_CARD
                )

                QuickAction.DOWNLOAD_STATEMENT -> QuickActionItem(
                    context.getString(R.string.discharge),
                    R.drawable.ic_statement,
                    QuickAction.DOWNLOAD_STATEMENT
                )

                // Besides the PIN button, this is the only item disabled for a temporarily blocked
                // card.
                QuickAction.GET_CERTIFICATE -> QuickActionItem(
                    context.getString(R.string.certificate),
                    R.drawable.ic_statement_btn,
                    QuickAction.GET_CERTIFICATE,
                    disabled = isTempBlocked,
                )

                QuickAction.GRAPH -> QuickActionItem(
                    context.getString(R.string.graph),
                    R.drawable.ic_graph_btn,
                    QuickAction.GRAPH,
                )

                QuickAction.LIMITS -> QuickActionItem(
                    context.getString(R.string.limits),
                    R.drawable.ic_limits_btn,
                    QuickAction.LIMITS,
                )

                QuickAction.CREDIT_DETAILS -> QuickActionItem(
                    context.getString(R.string.credit_details),
                    R.drawable.ic_card_details,
                    QuickAction.CREDIT_DETAILS
                )

                QuickAction.PARTIAL_WITHDRAW -> QuickActionItem(
                    context.getString(R.string.partial_withdraw),
                    R.drawable.ic_two_cashes,
                    QuickAction.PARTIAL_WITHDRAW
                )

                // RECHARGE and TOP_UP share the top_up label but use different icons.
                QuickAction.RECHARGE -> QuickActionItem(
                    context.getString(R.string.top_up),
                    R.drawable.ic_replenisment_btn,
                    QuickAction.RECHARGE
                )

                QuickAction.LOAN_DEFERRAL -> QuickActionItem(
                    context.getString(R.string.loan_deferral),
                    R.drawable.ic_loan_deferral,
                    QuickAction.LOAN_DEFERRAL
                )

                // Reuses the certificate icon.
                QuickAction.REQUEST_PARENTS_MONEY -> QuickActionItem(
                    context.getString(R.string.request_money),
                    R.drawable.ic_statement_btn,
                    QuickAction.REQUEST_PARENTS_MONEY
                )

                QuickAction.TOP_UP -> QuickActionItem(
                    context.getString(R.string.top_up),
                    R.drawable.ic_top_up_btn,
                    QuickAction.TOP_UP
                )

                QuickAction.MAKE_LOAN_PAYMENT -> QuickActionItem(
                    context.getString(R.string.make_loan_payment_title),
                    R.drawable.ic_make_payment,
                    QuickAction.MAKE_LOAN_PAYMENT
                )
            }
        }.filterNotNull()
    }

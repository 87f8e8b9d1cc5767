/*
 * Routes push-notification links to app screens, the dialer, an external viewer or an in-app web
 * page, all started through the single Context this processor is given. handleLink decodes the
 * link and branches on its scheme. In-app links are then dispatched on their host and their first
 * path segment, and query parameters feed each screen's intent. Each branch builds one intent and
 * launches it straight away, so no state is kept between calls. Links whose host, path or type
 * matches no branch start nothing.
 */
package kz.calsavo.app.ui.main.home

import android.content.Context
import android.content.Intent
import android.net.Uri

import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.core.utils.Urls
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.entity.transfer.TransferSplitBillContact
import kz.calsavo.app.ui.assignment.AssignmentActivity
import kz.calsavo.app.ui.auth.sign_up.childrencard.requestingmoney.ChildrenRequestingMoneyActivity
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.main.account.AccountActivity
import kz.calsavo.app.ui.main.payments.history.payment.PaymentsActivity
import kz.calsavo.app.ui.main.payments.makePayment.MakePaymentActivity
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity
import kz.calsavo.app.ui.model.limit.LimitsLaunchPlace
import kz.calsavo.app.ui.model.requestmoney.ChildrenRequestMoneyLaunchPlace
import kz.calsavo.app.ui.products.OrderProductActivity
import kz.calsavo.app.ui.products.cashback.BonusOverviewActivity
import kz.calsavo.app.ui.products.certificate.presentation.CertificateActivity
import kz.calsavo.app.ui.products.settings.details.details.ProductDetailsActivity
import kz.calsavo.app.ui.webPage.AuthorizedWebPage

import timber.log.Timber

/**
 * Most launches set FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an
 * Activity, plus SINGLE_TOP on screens that may already be on top.
 */
class SmartPushDeepLinkProcessor(private val context: Context) {

    /**
     * Public entry point. navigation reaches only the web-page and main-host branches, and title
     * reaches only web pages opened from http(s) links.
     */
    fun handleLink(link: String, navigation: Boolean, title: String? = null) {
        // The scheme is read from the decoded link, so a percent-encoded link still dispatches.
        // Web pages, however, receive the raw link rather than the decoded one.
        val parsedLink = Uri.parse(Uri.decode(link))

        when (parsedLink.scheme) {
            "https" -> openWebPage(link, navigation, title)
            "http" -> openWebPage(link, navigation, title)
            "tel" -> context.startActivityNewTask(Intent(Intent.ACTION_DIAL, parsedLink))
            "forteapp" -> handleInAppLink(parsedLink, navigation)
            else -> context.startActivityNewTask(Intent(Intent.ACTION_VIEW, parsedLink))
        }
    }

    private fun openWebPage(link: String, navigation: Boolean, title: String? = null) {
        // navigation is inverted before it is passed as AuthorizedWebPage's third argument.
        val intent = AuthorizedWebPage.intent(context, link, !navigation, title = title)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP }
        context.startActivity(intent)
    }

    private fun Context.startActivityNewTask(intent: Intent) {
        try {
            // setFlags replaces any flags already on the intent with NEW_TASK alone. Any launch
            // failure, such as no app handling the dial or view intent, is only logged, and
            // nothing is rethrown.
            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    private fun handleInAppLink(parsedLink: Uri, navigation: Boolean) {
        val path: String = if (parsedLink.pathSegments.isNullOrEmpty()) {
            String.empty()
        } else {
            parsedLink.pathSegments[0]
        }

        // An unrecognised or missing host falls through, and nothing is started.
        when (parsedLink.host) {
            "accounts" -> {
                val currencyCode = parsedLink.getQueryParameter("currency")
                val productId = parsedLink.getQueryParameter("id")
                processDeepLinkAccount(path, currencyCode, productId)
            }
            "bonus" -> {
                Uri.parse("forteapp://bonus")
                BonusOverviewActivity.start(context, parsedLink)
            }
            "payment-invoices" -> {
                val invoiceId = parsedLink.getQueryParameter("id")
                // Without an id query parameter this branch starts nothing.
                if (invoiceId != null) {
                    context.startActivity(
                        MakePaymentActivity.intent(
                            context,
                            MakePaymentActivity.StartedFrom.InvoiceFromDeepLink(invoiceId)
                        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                    )
                }
            }
            "cards" -> processDeepLinkCards(path)
            "payments" -> {
                val serviceId = parsedLink.getQueryParameter("serviceId")
                // A serviceId opens that payment directly. Without one, the general payments list
                // opens instead.
                if (serviceId != null) {
                    context.startActivity(
                        MakePaymentActivity.intent(
                            context,
                            MakePaymentActivity.StartedFrom.Product(serviceId)
                        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                    )
                } else {
                    context.startActivity(
                        PaymentsActivity.intentForPayment(context, null).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                    )
                }
            }
            "transfers" -> {
                // destinationType takes precedence, and transferListType is read only when
                // destinationType is absent.
                processDeepLinkTransfers(
                    parsedLink.getQueryParameter("destinationType")
                        ?: parsedLink.getQueryParameter("transferListType"),
                    parsedLink
                )
            }
            "requestmoney" -> processDeepLinkRequestMoney(path)
            "client-order" -> openAssignments()
            "main" -> {
                val type = parsedLink.getQueryParameter("type")
                mainHomeNavigated(path, type, navigation)
            }
        }
    }

    private fun processDeepLinkTransfers(parameter: String?, uri: Uri?) {
        // MOBILE maps to CONTACT. Any other value, including null, HISTORY and TEMPLATE, yields
        // null and goes to the tab branch.
        when (val transferDestination = when (parameter) {
            "ACCOUNT" -> TransferDestination.ACCOUNT
            "CARD" -> TransferDestination.CARD
            "MOBILE" -> TransferDestination.CONTACT
            "MY_PRODUCTS" -> TransferDestination.MY_PRODUCTS
            else -> null
        }) {
            null -> {
                // 21 - create transfer tab, 22 - templates tab, 23 - history tab
                val tabPosition = when (parameter) {
                    "HISTORY" -> 23
                    "TEMPLATE" -> 22
                    else -> 21
                }
                navigateToTransfersCreateTab(tabPosition)
            }
            else -> {
                // ACCOUNT and CARD carry only the destination, so the transfer screen opens empty
                // for that type.
                val factory = when(transferDestination) {
                    TransferDestination.CONTACT -> {
                        // Missing parameters default to an empty string. A missing or non-numeric
                        // amount becomes 0.0.
                        val phone = uri?.getQueryParameter("phone") ?: String.empty()
                        val amount = uri?.getQueryParameter("amount")?.toDoubleOrNull() ?: 0.0
                        val comment = uri?.getQueryParameter("comment") ?: String.empty()
                        val smartPushId = uri?.getQueryParameter("smartPushId") ?: String.empty()
                        // The phone gets a +7 prefix, so phone=7001112233 becomes +77001112233,
                        // while a missing phone leaves just +7. The destination is locked as not
                        // editable.
                        MakeTransferActivity.BundleFactory.ToCreateSplitBill(
                            transferDestination,
                            TransferDTO(
                                TransferSplitBillContact(
                                "+7$phone",
                                TransferProductType.CONTACT,
                                String.empty(),
                                amount,
                                comment,
                                smartPushId),
                                null
                            ),
                            isDestinationEditable = false
                        )
                    }
                    TransferDestination.MY_PRODUCTS -> {
                        val phone = uri?.getQueryParameter("phone") ?: String.empty()
                        val amount = uri?.getQueryParameter("amount")?.toDoubleOrNull() ?: 0.0
                        val iban = uri?.getQueryParameter("iban") ?: String.empty()
                        // Missing defaults to true. Android's getBooleanQueryParameter returns
                        // false only for false or 0, ignoring case, and true for any other value.
                        val isMadeByParent = uri?.getBooleanQueryParameter("isMadeByParent", true)

                        MakeTransferActivity.BundleFactory.ToRequestMoneyTransfer(
                            transferDestination = transferDestination,
                            isDestinationEditable = false,
                            iban = iban,
                            phone = phone,
                            amount = amount,
                            isMadeByParent = isMadeByParent
                        )
                    }
                    else -> MakeTransferActivity.BundleFactory.ToCreateNewTransfer(transferDestination)
                }
                // Both split-bill and request-money transfers are launched through the same
                // MakeTransferActivity intent builder as plain transfers.
                context.startActivity(
                    MakeTransferActivity.intent(context, factory)
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                )
            }
        }
    }

    private fun processDeepLinkAccount(path: String, currencyCode: String?, productId: String?) {
        // Only open-deposit forwards both currency and product id. open-current-account forwards
        // the currency alone, and the other paths forward neither.
        when (path) {
            "open-current-account" -> {
                currencyCode?.let {
                    openProducts(ProductType.CURRENT, currencyCode = currencyCode)
                } ?: run {
                    openProducts(ProductType.CURRENT)
                }
            }
            "open-my-accounts" -> openAccount()
            "open-debet" -> openProducts(ProductType.DEBIT_CARD)
            "open-virtual" -> openProducts(ProductType.VIRTUAL_CARD)
            "open-deposit" -> openProducts(ProductType.DEPOSIT, currencyCode = currencyCode, productId = productId)
            "open-other_card" -> openProducts(ProductType.OTHER_BANK_CARD)
            "get-certificate" -> openCertificatePage()
            "open-childcard" -> openProducts(ProductType.CHILD_CARD)
        }
    }

    private fun openProducts(type: ProductType, currencyCode: String? = null, productId: String? = null) {
        // Every product type goes through intentToReissueCard with a null second argument. The
        // currency and product id are added as extras only when they are non-null.
        val intentOrder = OrderProductActivity.intentToReissueCard(context, null, type)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        currencyCode?.let {
            intentOrder.putExtra("issue_currency", currencyCode)
        }
        productId?.let {
            intentOrder.putExtra("issue_product_id", productId)
        }
        context.startActivity(intentOrder)
    }

    fun openAccount() {
        context.startActivity(
            AccountActivity.intent(context, false, null, true)
        )
    }

    private fun openAssignments() {
        // If no terms record is stored, the terms count as not accepted, so the assignment screen
        // starts on its agreement step.
        val termsAccepted = ProfileStorage.getTermsAccepted()
        val areTermsAccepted = termsAccepted?.isPaymentOrderAccepted ?: false
        context.startActivity(
            AssignmentActivity.intent(context, isAssignmentStartDestinationAgreement = !areTermsAccepted).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        )
    }

    private fun openCertificatePage() {
        context.startActivity(
            CertificateActivity.intentToGetDebtsCertificate(context)
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP }
        )
    }

    private fun mainHomeNavigated(subParam: String, type: String?, navigation: Boolean) {
        // Only web-product is handled here. Any other segment, including an empty one, is
        // forwarded to MainActivity as a deep-link action with destination 0.
        when (subParam) {
            "web-product" -> {
                processWebProduct(type ?: String.empty(), navigation)
            }
            else -> deepLinkAction(0, subParam)
        }
    }

    private fun processWebProduct(type: String, navigation: Boolean) {
        // The checks run in order: debitCards opens the product order, talkin is forwarded like a
        // main-host action, and an empty type opens the credit web page. Any remaining type is
        // looked up in the URL table below.
        if (type == "debitCards") {
            openProducts(ProductType.DEBIT_CARD)
        } else if (type == "talkin") {
            deepLinkAction(0, type)
        } else if (type.isEmpty()) openWebPage(Urls.OPEN_CREDIT_WEB_PAGE(), navigation) else {
            val url = when (type) {
                "forteMarket" -> "https://shop.example/?source=mib"
                "forteTravel" -> "https://trips.example/"
                "covidInsurance" -> "https://portal.example/insurance/covid-19"
                "forteClub" -> "https://members.example/"
                "onlineInsurance" -> "https://retail.example/insurance"
                "preapprove" -> "https://loans.example/invoices/loan?preapprove=true"
                "goldCrown" -> "https://web-client.example/transfers/coronaPay"
                "depCompensation" -> "https://portal.example/viplata-po-depozitam"
                "onlineLoan" -> Urls.OPEN_CREDIT_WEB_PAGE()
                "creditCards" -> "https://retail.example/cards/creditcard"
                "forteFood" -> "https://meals.example"
                else -> null
            }
            // Types missing from the table give null, and nothing opens. Table URLs are opened
            // without a title, unlike openWebPage.
            url?.let {
                context.startActivity(
                    AuthorizedWebPage.intent(context, it, !navigation)
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                )
            }
        }
    }

    private fun processDeepLinkRequestMoney(path: String) {
        // Only from-parent is recognised, and any other path starts nothing.
        when(path){
            "from-parent" -> {
                context.startActivity(
                    ChildrenRequestingMoneyActivity.intent(context, ChildrenRequestMoneyLaunchPlace.FromDeeplink)
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                )
            }
        }
    }

    private fun processDeepLinkCards(path: String) {
        // Only childcard-limits is recognised, and any other path starts nothing.
        when (path) {
            "childcard-limits" -> {
                context.startActivity(
                    ProductDetailsActivity.intentToShowLimitsFromDeepLink(
                        context,
                        LimitsLaunchPlace.FromDeepLink
                    ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP }
                )
            }
        }
    }

    private fun navigateToTransfersCreateTab(tabPosition: Int) {
        // MainActivity reads the navigation index and the initial sub-tab from these extras. The
        // tab value comes from the transfer branch, which uses 21, 22 or 23.
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("main_current_navigation", 2)
            .putExtra("_subNavInitialTab", tabPosition)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        context.startActivity(intent)
    }

    private fun deepLinkAction(destination: Int, subParam: String) {
        // need_call_deeplink marks the intent for MainActivity to act on, and deep_link_action
        // carries the path or type string that selects the action.
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("main_current_navigation", destination)
            .putExtra("need_call_deeplink", true)
            .putExtra("deep_link_action", subParam)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        context.startActivity(intent)
    }
}

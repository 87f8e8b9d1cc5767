package kz.calsavo.app.core.matomo

import kz.calsavo.app.core.extension.isLegalAccount
import kz.calsavo.app.core.extension.isMine
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.main.transfers.TransferDestination

/**
 * Maps each step of the transfers UI to a fixed Matomo screen path, or to an event path, category
 * and action. These strings are the keys that reports group by. Changing one starts a new series,
 * apart from the data already recorded. The telephone and card flows use categories that start
 * with "transferTo", and the account flows use "transfersTo". Keep each spelling exactly as it is.
 */
class TransfersAnalytics :
    FingerPrintStrategyAnalytics {

    fun openTransfersTabFavorites() {
        MatomoUtils.trackScreen("transfers/mytransfers")
    }

    /**
     * Paired with applyPeriod under transfersHistory. This one records the click, and applyPeriod
     * records the applied period.
     */
    fun clickSetPeriod() {
        MatomoUtils.trackEvent(
            path = "transfers",
            category = "transfersHistory",
            action = "setPeriod"
        )
    }

    fun applyPeriod() {
        MatomoUtils.trackEvent(
            path = "transfers",
            category = "transfersHistory",
            action = "applyPeriod"
        )
    }

    fun openMakeTransfer() {
        MatomoUtils.trackScreen(
            path = "transfers/start"
        )
    }

    /**
     * Flow choices on the start screen all share the transfers category, and the action names the
     * chosen flow. The other flow choices below follow the same pattern.
     */
    fun chooseToBetweenOwn() {
        MatomoUtils.trackEvent(
            path = "transfers/toMyProducts",
            category = "transfers",
            action = "toMyProducts"
        )
    }

    fun chooseToTelephone() {
        MatomoUtils.trackEvent(
            path = "transfers/toTelephoneNumber",
            category = "transfers",
            action = "toTelephoneNumber"
        )
    }

    /**
     * Typing a phone number and picking one from contacts are separate actions under the same
     * category. This lets reports compare the two ways of filling in the recipient.
     */
    fun enterTelephone() {
        MatomoUtils.trackEvent(
            path = "transfers/toTelephoneNumber",
            category = "transferToTelephone",
            action = "enterTelephoneNumber"
        )
    }

    fun chooseContact() {
        MatomoUtils.trackEvent(
            path = "transfers/toTelephoneNumber",
            category = "transferToTelephone",
            action = "chooseContactNumber"
        )
    }

    /**
     * type picks the flow, and destination is consulted only for ACCOUNT. A null type, or any
     * value not matched below, sends nothing.
     */
    fun chooseSource(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "source"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "source"
            )
            // Account transfers split three ways, and the order matters. isMine is tested before
            // isLegalAccount, so a product that satisfies both is reported as an own-account
            // transfer. Only a product that is neither falls through to the individuals path.
            // Every other ACCOUNT branch in this class repeats this order and must be kept in step
            // with it.
            TransferDestination.ACCOUNT -> when {
                // destination is nullable, yet isMine is read without a safe call, so isMine and
                // isLegalAccount are extensions on TransferProduct?. Which branch a null
                // destination takes is whatever those extensions return.
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount",
                    category = "transfersToTheOwnAccount",
                    action = "source"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount",
                    category = "transfersToTheLegalPersonsAccount",
                    action = "source"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount",
                    category = "transfersToTheIndividualsAccount",
                    action = "source"
                )
            }
            else -> {}
        }
    }

    /**
     * Only the phone and card flows report scanning a destination card. ACCOUNT and null send
     * nothing.
     */
    fun scanDestinationCard(
        destination: TransferDestination?
    ) {
        when (destination) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "scanCardNumber"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "scanCardNumber"
            )
            else -> { /* Do nothing */ }
        }
    }

    /**
     * Unlike scanDestinationCard, scanning the source card is reported for every flow, including
     * all three account kinds.
     */
    fun scanSourceCard(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "sourceScanCardNumber"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "sourceScanCardNumber"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount",
                    category = "transfersToTheOwnAccount",
                    action = "sourceScanCardNumber"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount",
                    category = "transfersToTheLegalPersonsAccount",
                    action = "sourceScanCardNumber"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount",
                    category = "transfersToTheIndividualsAccount",
                    action = "sourceScanCardNumber"
                )
            }
            else -> {}
        }
    }

    /**
     * As in scanDestinationCard, only CONTACT and CARD are reported, and every other value sends
     * nothing.
     */
    fun enterDestinationCardNumber(
        destination: TransferDestination?
    ) {
        when (destination) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "enterCardNumber"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "enterCardNumber"
            )
            else -> {
            }
        }
    }

    /**
     * Only the step is reported. The amount itself is never passed to trackEvent.
     */
    fun enterSum(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "enterSum"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "enterSum"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount",
                    category = "transfersToTheOwnAccount",
                    action = "enterSum"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount",
                    category = "transfersToTheLegalPersonsAccount",
                    action = "enterSum"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount",
                    category = "transfersToTheIndividualsAccount",
                    action = "enterSum"
                )
            }
            else -> {}
        }
    }

    /**
     * As with enterSum, the message text is not sent, only the fact that one was entered.
     */
    fun enterMessage(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "message"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "message"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount",
                    category = "transfersToTheOwnAccount",
                    action = "message"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount",
                    category = "transfersToTheLegalPersonsAccount",
                    action = "message"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount",
                    category = "transfersToTheIndividualsAccount",
                    action = "message"
                )
            }
            else -> {}
        }
    }

    fun clickSend(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "clickSend"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "clickSend"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount",
                    category = "transfersToTheOwnAccount",
                    action = "clickSend"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount",
                    category = "transfersToTheLegalPersonsAccount",
                    action = "clickSend"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount",
                    category = "transfersToTheIndividualsAccount",
                    action = "clickSend"
                )
            }
            else -> {}
        }
    }

    /**
     * destination defaults to null, so CONTACT and CARD callers can leave it out. ACCOUNT callers
     * need to pass it, because the own, legal or individual choice is made from it.
     */
    fun enterSmsCode(
        type: TransferDestination?,
        destination: TransferProduct? = null
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "enterSMSCode"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "enterSMSCode"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount",
                    category = "transfersToTheOwnAccount",
                    action = "enterSMSCode"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount",
                    category = "transfersToTheLegalPersonsAccount",
                    action = "enterSMSCode"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount",
                    category = "transfersToTheIndividualsAccount",
                    action = "enterSMSCode"
                )
            }
            else -> { /* Do nothing */
            }
        }
    }

    /**
     * Uses the same mapping as enterSmsCode but with the autoSMSCode action, so an auto-filled
     * code is counted apart from a typed one.
     */
    fun autoSmsCode(
        type: TransferDestination?,
        destination: TransferProduct? = null
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "autoSMSCode"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "autoSMSCode"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount",
                    category = "transfersToTheOwnAccount",
                    action = "autoSMSCode"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount",
                    category = "transfersToTheLegalPersonsAccount",
                    action = "autoSMSCode"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount",
                    category = "transfersToTheIndividualsAccount",
                    action = "autoSMSCode"
                )
            }
            else -> { /* Do nothing */
            }
        }
    }

    /**
     * Done pages go through trackScreen rather than trackEvent. They appear as screen views under
     * a "/done" path, one per flow.
     */
    fun openTransferDonePage(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackScreen(
                path = "transfers/toTelephoneNumber/done"
            )
            TransferDestination.CARD -> MatomoUtils.trackScreen(
                path = "transfers/toTheCard/done"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackScreen(
                    path = "transfers/toTheOwnAccount/done"
                )
                destination.isLegalAccount -> MatomoUtils.trackScreen(
                    path = "transfers/toTheLegalPersonsAccount/done"
                )
                else -> MatomoUtils.trackScreen(
                    path = "transfers/toTheIndividualsAccount/done"
                )
            }
            else -> { /* Do nothing */
            }
        }
    }

    /**
     * Reports only the button press. The stored result is reported separately by saveTemplate.
     */
    fun clickSaveTemplate(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transferToTelephone",
                action = "saveDraft"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "saveDraft"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount",
                    category = "transfersToTheOwnAccount",
                    action = "saveDraft"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount",
                    category = "transfersToTheLegalPersonsAccount",
                    action = "saveDraft"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount",
                    category = "transfersToTheIndividualsAccount",
                    action = "saveDraft"
                )
            }
            else -> {
            }
        }
    }

    /**
     * Sent once the template is stored. The path gains a "/draft" suffix, the category stays that
     * of the flow, and the action is draftSaved. This keeps it separate from the saveDraft click
     * sent by clickSaveTemplate.
     */
    fun saveTemplate(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber/draft",
                category = "transferToTelephone",
                action = "draftSaved"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard/draft",
                category = "transferToCard",
                action = "draftSaved"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount/draft",
                    category = "transfersToTheOwnAccount",
                    action = "draftSaved"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount/draft",
                    category = "transfersToTheLegalPersonsAccount",
                    action = "draftSaved"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount/draft",
                    category = "transfersToTheIndividualsAccount",
                    action = "draftSaved"
                )
            }
            else -> { /* Do nothing */
            }
        }
    }

    fun chooseToCard() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheCard",
            category = "transfers",
            action = "toTheCard"
        )
    }

    /**
     * Only the card flow reports adding a new card. Other flows and null send nothing.
     */
    fun addNewCard(destination: TransferDestination?) {
        if (destination == TransferDestination.CARD) {
            MatomoUtils.trackEvent(
                path = "transfers/toTheCard",
                category = "transferToCard",
                action = "addNewCard"
            )
        }
    }

    fun chooseToAccount() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheAccount",
            category = "transfers",
            action = "toTheAccount"
        )
    }

    fun chooseToGoldenCrown() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheGoldenCrown",
            category = "transfers",
            action = "toTheGoldenCrown"
        )
    }


    /**
     * destination is non-null here. Only an own account chosen in the ACCOUNT flow is reported;
     * every other choice sends nothing.
     */
    fun chooseDestination(
        type: TransferDestination?,
        destination: TransferProduct
    ) {
        if (type == TransferDestination.ACCOUNT && destination.isMine) {
            MatomoUtils.trackEvent(
                path = "transfers/toTheOwnAccount",
                category = "transfersToTheOwnAccount",
                action = "ownAccount"
            )
        }
    }

    /**
     * The choice of recipient kind is filed under transfersToTheAccount. The field entries that
     * follow it are filed under transfersToTheIndividualsAccount.
     */
    fun chooseIndividual() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheAccount",
            action = "individual"
        )
    }

    /**
     * Only the step is sent. The entered name, IBAN or IIN is never passed to trackEvent.
     */
    fun enterIndividualFullname() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "enterName"
        )
    }

    fun enterIndividualIBAN() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "enterIBAN"
        )
    }

    fun enterIndividualIIN() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "enterIIN"
        )
    }

    fun chooseIndividualResident() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "resident"
        )
    }

    fun chooseIndividualNonResident() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "nonResident"
        )
    }

    fun chooseIndividualTransferPurpose() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "purpose"
        )
    }

    fun chooseLegal() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheAccount",
            action = "legalPerson"
        )
    }

    /**
     * As with the individual fields, each legal-person field reports only that it was used, never
     * the entered text.
     */
    fun enterLegalName() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "enterName"
        )
    }

    fun enterLegalIBAN() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "enterIBAN"
        )
    }

    fun enterLegalBIN() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "enterBIN"
        )
    }

    fun enterLegalKBE() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "enterKBE"
        )
    }

    fun enterLegalKNP() {
        MatomoUtils.trackEvent(
            path = "transfers/toTheIndividualsAccount",
            category = "transfersToTheIndividualsAccount",
            action = "enterKNP"
        )
    }

    /**
     * Not tied to a flow. Path and category are the generic transfers ones, so the report does not
     * show which flow ran short of funds.
     */
    fun showInsufficientFunds() {
        MatomoUtils.trackEvent(
            path = "transfers",
            category = "transfers",
            action = "insufficientFunds"
        )
    }

    /**
     * Unlike the other methods, this one switches on TransferProductType, not TransferDestination.
     * The contact type goes to the telephone path, every listed card type to the card draft path,
     * and every listed account type through the same own, legal, individual test. Any type not
     * listed sends nothing, so a new enum value must join one of these groups to be counted.
     */
    fun clickTemplate(type: TransferProductType, destination: TransferProduct) {
        when (type) {
            TransferProductType.CONTACT -> MatomoUtils.trackEvent(
                path = "transfers/toTelephoneNumber",
                category = "transfersDraft",
                action = "toTelephoneNumber"
            )
            TransferProductType.CONTACT_WITH_DEFAULT_CARD,
            TransferProductType.THIRD_PERSON_FORTE_CARD,
            TransferProductType.THIRD_PERSON_FOREIGN_CARD,
            TransferProductType.FORTE_CARD,
            TransferProductType.FOREIGN_CARD,
            TransferProductType.MY_FORTE_CARD,
            TransferProductType.MY_FOREIGN_CARD -> MatomoUtils.trackEvent(
                path = "transfers/toTheCard/draft",
                category = "transfersDraft",
                action = "toTheCard"
            )
            TransferProductType.CONTACT_WITH_DEFAULT_ACCOUNT,
            TransferProductType.THIRD_PERSON_FORTE_ACCOUNT,
            TransferProductType.FOREIGN_LEGAL_ACCOUNT,
            TransferProductType.FORTE_LEGAL_ACCOUNT,
            TransferProductType.FOREIGN_ACCOUNT,
            TransferProductType.FORTE_ACCOUNT,
            TransferProductType.MY_FORTE_ACCOUNT -> when {
                // The same order as the ACCOUNT branches applies here: own, then legal, then
                // individual. All three share the transfersDraft category and differ only in path
                // and action.
                destination.isMine -> MatomoUtils.trackEvent(
                    path = "transfers/toTheOwnAccount/draft",
                    category = "transfersDraft",
                    action = "toTheOwnAccount"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    path = "transfers/toTheLegalPersonsAccount/draft",
                    category = "transfersDraft",
                    action = "toTheLegalPersonsAccount"
                )
                else -> MatomoUtils.trackEvent(
                    path = "transfers/toTheIndividualsAccount/draft",
                    category = "transfersDraft",
                    action = "toTheIndividualsAccount"
                )
            }
            else -> { /*Do nothing*/
            }
        }
    }

    /**
     * Template SMS steps take no flow type, so they are counted only under transfersDraft. They
     * lack the per-flow split that enterSmsCode and autoSmsCode make.
     */
    fun templateEnterSms() {
        MatomoUtils.trackEvent(
            path = "transfers",
            category = "transfersDraft",
            action = "enterSMSCode"
        )
    }

    fun templateAutoSms() {
        MatomoUtils.trackEvent(
            path = "transfers",
            category = "transfersDraft",
            action = "autoSMSCode"
        )
    }

    /**
     * Sends the same screen paths as openTransferDonePage, so a transfer made from a template and
     * a regular one land on the same done screens in reports.
     */
    fun openTemplateTransferDonePage(type: TransferDestination?, destination: TransferProduct?) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackScreen(
                path = "transfers/toTelephoneNumber/done"
            )
            TransferDestination.CARD -> MatomoUtils.trackScreen(
                path = "transfers/toTheCard/done"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackScreen(
                    path = "transfers/toTheOwnAccount/done"
                )
                destination.isLegalAccount -> MatomoUtils.trackScreen(
                    path = "transfers/toTheLegalPersonsAccount/done"
                )
                else -> MatomoUtils.trackScreen(
                    path = "transfers/toTheIndividualsAccount/done"
                )
            }
            else -> {}
        }
    }

    override fun sendScreenSetTouchIdForForteBank() {
        MatomoUtils.trackScreen(path = "transfers/confirm/touch")
    }

    override fun sendScreenSetTouchId() {
        MatomoUtils.trackScreen(path = "transfers/confirm/touch")
    }

    override fun sendEventSetTouchId() {
        MatomoUtils.trackEvent(
            path = "transfers/confirm/touch",
            category = "touchBiometricsSettings",
            action = "touchSetBiometrics"
        )
    }

    override fun sendEventNotSetTouchId() {
        MatomoUtils.trackEvent(
            path = "transfers/confirm/touch",
            category = "touchBiometricsSettings",
            action = "touchNotSetBiometrics"
        )
    }

    override fun sendEventTouchIdCancel() {
        MatomoUtils.trackEvent(
            path = "transfers/confirm/touch",
            category = "transfersConfirm",
            action = "touchCancel"
        )
    }
}

/*
 * Reports steps of the money-transfer flow to Matomo by calling MatomoUtils.trackScreen for page
 * views and MatomoUtils.trackEvent for user actions, using fixed screen, action and event strings.
 * The methods that take a TransferDestination pick one screen/action pair for a phone contact or a
 * card. For an account they split three ways, checking the TransferProduct with isMine first, then
 * isLegalAccount, and otherwise treating it as an individual's account. The class holds no state,
 * so methods can be called in any order and any number of times; each call sends at most one hit.
 */
package kz.calsavo.app.core.matomo

import kz.calsavo.app.core.extension.isLegalAccount
import kz.calsavo.app.core.extension.isMine
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.main.transfers.TransferDestination

/**
 * Has no fields, so one instance can be shared by every transfer screen. The five override methods
 * at the end implement FingerPrintStrategyAnalytics.
 */
class TransfersAnalytics :
    FingerPrintStrategyAnalytics {

    /**
     * Sends a page view with only a path, unlike the event methods below, which also pass an
     * action and an event name.
     */
    fun openTransfersTabFavorites() {
        MatomoUtils.trackScreen("transfers/mytransfers")
    }

    /**
     * Shares its screen and action with applyPeriod and differs only in the event name. This lets
     * opening the period picker be compared with actually applying a period.
     */
    fun clickSetPeriod() {
        MatomoUtils.trackEvent(
            screen = "transfers",
            action = "transfersHistory",
            event = "setPeriod"
        )
    }

    fun applyPeriod() {
        MatomoUtils.trackEvent(
            screen = "transfers",
            action = "transfersHistory",
            event = "applyPeriod"
        )
    }

    /**
     * Page view for the start of a new transfer. The chooseTo methods below then record which kind
     * of transfer was picked.
     */
    fun openMakeTransfer() {
        MatomoUtils.trackScreen(
            screen = "transfers/start"
        )
    }

    /**
     * Each chooseTo method uses the shared action "transfers" with the screen of the chosen kind.
     * Only the flow-specific methods switch to an action such as transferToTelephone.
     */
    fun chooseToBetweenOwn() {
        MatomoUtils.trackEvent(
            screen = "transfers/toMyProducts",
            action = "transfers",
            event = "toMyProducts"
        )
    }

    fun chooseToTelephone() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTelephoneNumber",
            action = "transfers",
            event = "toTelephoneNumber"
        )
    }

    /**
     * This method and chooseContact are the two ways a phone number gets filled in. They share
     * screen and action and differ only in event, so the two input methods can be counted apart.
     */
    fun enterTelephone() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTelephoneNumber",
            action = "transferToTelephone",
            event = "enterTelephoneNumber"
        )
    }

    fun chooseContact() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTelephoneNumber",
            action = "transferToTelephone",
            event = "chooseContactNumber"
        )
    }

    /**
     * Sets the routing pattern reused by scanSourceCard, enterSum, enterMessage, clickSend,
     * enterSmsCode, autoSmsCode, clickSaveTemplate and saveTemplate. Only the event string changes
     * between them. For example, type ACCOUNT with a product for which isMine is false and
     * isLegalAccount is true sends screen transfers/toTheLegalPersonsAccount, action
     * transfersToTheLegalPersonsAccount, event source.
     */
    fun chooseSource(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        // A null type, or any value other than the three listed, reaches the empty else branch,
        // and nothing is sent.
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "source"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "source"
            )
            // Product details matter only for accounts. For CONTACT and CARD the destination
            // argument is ignored, and it may be null.
            TransferDestination.ACCOUNT -> when {
                // isMine is called directly on a nullable TransferProduct, so the extension must
                // accept a null receiver, and a null product still ends in one of the three
                // branches. Because isMine is tested first, a product that is both mine and legal
                // is reported as an own-account transfer.
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount",
                    action = "transfersToTheOwnAccount",
                    event = "source"
                )
                // Checked only after isMine failed. A product that passes neither check falls
                // through to the individual's-account branch below.
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount",
                    action = "transfersToTheLegalPersonsAccount",
                    event = "source"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount",
                    action = "transfersToTheIndividualsAccount",
                    event = "source"
                )
            }
            else -> {}
        }
    }

    /**
     * Only the phone-contact and card flows report scanning a destination card. ACCOUNT and null
     * send nothing.
     */
    fun scanDestinationCard(
        destination: TransferDestination?
    ) {
        when (destination) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "scanCardNumber"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "scanCardNumber"
            )
            else -> { /* Do nothing */ }
        }
    }

    /**
     * Same three-way account split as chooseSource, with event sourceScanCardNumber. Unlike
     * scanDestinationCard, this one also fires for ACCOUNT transfers.
     */
    fun scanSourceCard(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "sourceScanCardNumber"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "sourceScanCardNumber"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount",
                    action = "transfersToTheOwnAccount",
                    event = "sourceScanCardNumber"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount",
                    action = "transfersToTheLegalPersonsAccount",
                    event = "sourceScanCardNumber"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount",
                    action = "transfersToTheIndividualsAccount",
                    event = "sourceScanCardNumber"
                )
            }
            else -> {}
        }
    }

    /**
     * Like scanDestinationCard, limited to CONTACT and CARD. Entering a destination for an account
     * is tracked by the enterIndividual and enterLegal methods instead.
     */
    fun enterDestinationCardNumber(
        destination: TransferDestination?
    ) {
        when (destination) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "enterCardNumber"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "enterCardNumber"
            )
            else -> {
            }
        }
    }

    /**
     * Reports the amount step with event enterSum, routed exactly as in chooseSource.
     */
    fun enterSum(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "enterSum"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "enterSum"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount",
                    action = "transfersToTheOwnAccount",
                    event = "enterSum"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount",
                    action = "transfersToTheLegalPersonsAccount",
                    event = "enterSum"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount",
                    action = "transfersToTheIndividualsAccount",
                    event = "enterSum"
                )
            }
            else -> {}
        }
    }

    /**
     * Reports the message step with event message, routed exactly as in chooseSource.
     */
    fun enterMessage(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "message"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "message"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount",
                    action = "transfersToTheOwnAccount",
                    event = "message"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount",
                    action = "transfersToTheLegalPersonsAccount",
                    event = "message"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount",
                    action = "transfersToTheIndividualsAccount",
                    event = "message"
                )
            }
            else -> {}
        }
    }

    /**
     * Reports the send button with event clickSend, routed exactly as in chooseSource. The
     * confirmation and done-page methods below follow it in the flow.
     */
    fun clickSend(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "clickSend"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "clickSend"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount",
                    action = "transfersToTheOwnAccount",
                    event = "clickSend"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount",
                    action = "transfersToTheLegalPersonsAccount",
                    event = "clickSend"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount",
                    action = "transfersToTheIndividualsAccount",
                    event = "clickSend"
                )
            }
            else -> {}
        }
    }

    /**
     * destination defaults to null, so callers may pass only the type. For CONTACT and CARD that
     * is harmless, because the product is not read.
     */
    fun enterSmsCode(
        type: TransferDestination?,
        destination: TransferProduct? = null
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "enterSMSCode"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "enterSMSCode"
            )
            // When the default null is used here, the branch taken depends entirely on what isMine
            // and isLegalAccount return for a null receiver.
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount",
                    action = "transfersToTheOwnAccount",
                    event = "enterSMSCode"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount",
                    action = "transfersToTheLegalPersonsAccount",
                    event = "enterSMSCode"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount",
                    action = "transfersToTheIndividualsAccount",
                    event = "enterSMSCode"
                )
            }
            else -> { /* Do nothing */
            }
        }
    }

    /**
     * Mirrors enterSmsCode but with event autoSMSCode, so a code typed by the user and one filled
     * in automatically are counted separately.
     */
    fun autoSmsCode(
        type: TransferDestination?,
        destination: TransferProduct? = null
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "autoSMSCode"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "autoSMSCode"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount",
                    action = "transfersToTheOwnAccount",
                    event = "autoSMSCode"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount",
                    action = "transfersToTheLegalPersonsAccount",
                    event = "autoSMSCode"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount",
                    action = "transfersToTheIndividualsAccount",
                    event = "autoSMSCode"
                )
            }
            else -> { /* Do nothing */
            }
        }
    }

    /**
     * Sends page views rather than events. The path is the flow's screen with /done appended, for
     * example transfers/toTheCard/done for CARD.
     */
    fun openTransferDonePage(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackScreen(
                screen = "transfers/toTelephoneNumber/done"
            )
            TransferDestination.CARD -> MatomoUtils.trackScreen(
                screen = "transfers/toTheCard/done"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackScreen(
                    screen = "transfers/toTheOwnAccount/done"
                )
                destination.isLegalAccount -> MatomoUtils.trackScreen(
                    screen = "transfers/toTheLegalPersonsAccount/done"
                )
                else -> MatomoUtils.trackScreen(
                    screen = "transfers/toTheIndividualsAccount/done"
                )
            }
            else -> { /* Do nothing */
            }
        }
    }

    /**
     * Records the tap on save-as-template with event saveDraft on the flow's normal screen. The
     * completed save is reported separately by saveTemplate.
     */
    fun clickSaveTemplate(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transferToTelephone",
                event = "saveDraft"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "saveDraft"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount",
                    action = "transfersToTheOwnAccount",
                    event = "saveDraft"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount",
                    action = "transfersToTheLegalPersonsAccount",
                    event = "saveDraft"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount",
                    action = "transfersToTheIndividualsAccount",
                    event = "saveDraft"
                )
            }
            else -> {
            }
        }
    }

    /**
     * Uses the flow's screen with /draft appended, while keeping the flow's action, with event
     * draftSaved. This separates a finished save from the tap recorded by clickSaveTemplate.
     */
    fun saveTemplate(
        type: TransferDestination?,
        destination: TransferProduct?
    ) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber/draft",
                action = "transferToTelephone",
                event = "draftSaved"
            )
            TransferDestination.CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard/draft",
                action = "transferToCard",
                event = "draftSaved"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount/draft",
                    action = "transfersToTheOwnAccount",
                    event = "draftSaved"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount/draft",
                    action = "transfersToTheLegalPersonsAccount",
                    event = "draftSaved"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount/draft",
                    action = "transfersToTheIndividualsAccount",
                    event = "draftSaved"
                )
            }
            else -> { /* Do nothing */
            }
        }
    }

    fun chooseToCard() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheCard",
            action = "transfers",
            event = "toTheCard"
        )
    }

    /**
     * Sends only when the destination is CARD. Any other value, including null, is ignored.
     */
    fun addNewCard(destination: TransferDestination?) {
        if (destination == TransferDestination.CARD) {
            MatomoUtils.trackEvent(
                screen = "transfers/toTheCard",
                action = "transferToCard",
                event = "addNewCard"
            )
        }
    }

    /**
     * Uses the generic screen transfers/toTheAccount. The later account steps split into own,
     * legal and individual screens once the product is known.
     */
    fun chooseToAccount() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheAccount",
            action = "transfers",
            event = "toTheAccount"
        )
    }

    fun chooseToGoldenCrown() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheGoldenCrown",
            action = "transfers",
            event = "toTheGoldenCrown"
        )
    }


    /**
     * destination is non-null here, unlike the routed methods. Only an own-account choice is
     * reported: other account kinds are recorded by chooseIndividual and chooseLegal, and other
     * types are ignored.
     */
    fun chooseDestination(
        type: TransferDestination?,
        destination: TransferProduct
    ) {
        if (type == TransferDestination.ACCOUNT && destination.isMine) {
            MatomoUtils.trackEvent(
                screen = "transfers/toTheOwnAccount",
                action = "transfersToTheOwnAccount",
                event = "ownAccount"
            )
        }
    }

    /**
     * Uses action transfersToTheAccount, the same as chooseLegal, rather than
     * transfersToTheIndividualsAccount. This keeps the individual-versus-legal choice under one
     * action, while the field-entry events below use the per-kind action.
     */
    fun chooseIndividual() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheIndividualsAccount",
            action = "transfersToTheAccount",
            event = "individual"
        )
    }

    /**
     * The enterIndividual methods share one screen and action and differ only in event name, so
     * each form field gets its own count.
     */
    fun enterIndividualFullname() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheIndividualsAccount",
            action = "transfersToTheIndividualsAccount",
            event = "enterName"
        )
    }

    fun enterIndividualIBAN() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheIndividualsAccount",
            action = "transfersToTheIndividualsAccount",
            event = "enterIBAN"
        )
    }

    fun enterIndividualIIN() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheIndividualsAccount",
            action = "transfersToTheIndividualsAccount",
            event = "enterIIN"
        )
    }

    /**
     * Paired with chooseIndividualNonResident: same screen and action, with events resident and
     * nonResident.
     */
    fun chooseIndividualResident() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheIndividualsAccount",
            action = "transfersToTheIndividualsAccount",
            event = "resident"
        )
    }

    fun chooseIndividualNonResident() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheIndividualsAccount",
            action = "transfersToTheIndividualsAccount",
            event = "nonResident"
        )
    }

    fun chooseIndividualTransferPurpose() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheIndividualsAccount",
            action = "transfersToTheIndividualsAccount",
            event = "purpose"
        )
    }

    /**
     * Counterpart of chooseIndividual, sharing the action transfersToTheAccount with a
     * legal-person screen.
     */
    fun chooseLegal() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheLegalPersonsAccount",
            action = "transfersToTheAccount",
            event = "legalPerson"
        )
    }

    /**
     * The enterLegal methods share one screen and action and differ only in event name. Note that
     * enterName is also used by enterIndividualFullname, and only the screen tells the two apart.
     */
    fun enterLegalName() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheLegalPersonsAccount",
            action = "transfersToTheLegalPersonsAccount",
            event = "enterName"
        )
    }

    fun enterLegalIBAN() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheLegalPersonsAccount",
            action = "transfersToTheLegalPersonsAccount",
            event = "enterIBAN"
        )
    }

    fun enterLegalBIN() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheLegalPersonsAccount",
            action = "transfersToTheLegalPersonsAccount",
            event = "enterBIN"
        )
    }

    fun enterLegalKBE() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheLegalPersonsAccount",
            action = "transfersToTheLegalPersonsAccount",
            event = "enterKBE"
        )
    }

    fun enterLegalKNP() {
        MatomoUtils.trackEvent(
            screen = "transfers/toTheLegalPersonsAccount",
            action = "transfersToTheLegalPersonsAccount",
            event = "enterKNP"
        )
    }

    /**
     * Uses the top-level transfers screen and action, so it is not tied to any transfer kind.
     */
    fun showInsufficientFunds() {
        MatomoUtils.trackEvent(
            screen = "transfers",
            action = "transfers",
            event = "insufficientFunds"
        )
    }

    /**
     * Routes on TransferProductType instead of TransferDestination and uses the shared action
     * transfersDraft. The event names the kind of transfer, and all card and account screens end
     * in /draft. A type not listed below reaches the empty else branch, and nothing is sent.
     */
    fun clickTemplate(type: TransferProductType, destination: TransferProduct) {
        when (type) {
            // CONTACT alone maps to the phone screen, and unlike the card and account branches it
            // has no /draft suffix.
            TransferProductType.CONTACT -> MatomoUtils.trackEvent(
                screen = "transfers/toTelephoneNumber",
                action = "transfersDraft",
                event = "toTelephoneNumber"
            )
            // These card product types, including CONTACT_WITH_DEFAULT_CARD, all produce the same
            // card event. The product is not inspected.
            TransferProductType.CONTACT_WITH_DEFAULT_CARD,
            TransferProductType.THIRD_PERSON_FORTE_CARD,
            TransferProductType.THIRD_PERSON_FOREIGN_CARD,
            TransferProductType.FORTE_CARD,
            TransferProductType.FOREIGN_CARD,
            TransferProductType.MY_FORTE_CARD,
            TransferProductType.MY_FOREIGN_CARD -> MatomoUtils.trackEvent(
                screen = "transfers/toTheCard/draft",
                action = "transfersDraft",
                event = "toTheCard"
            )
            // The product type only selects the account group. The screen is still chosen from the
            // product's isMine and isLegalAccount values. For example, FORTE_LEGAL_ACCOUNT with a
            // product for which isMine is true reports toTheOwnAccount, not
            // toTheLegalPersonsAccount.
            TransferProductType.CONTACT_WITH_DEFAULT_ACCOUNT,
            TransferProductType.THIRD_PERSON_FORTE_ACCOUNT,
            TransferProductType.FOREIGN_LEGAL_ACCOUNT,
            TransferProductType.FORTE_LEGAL_ACCOUNT,
            TransferProductType.FOREIGN_ACCOUNT,
            TransferProductType.FORTE_ACCOUNT,
            TransferProductType.MY_FORTE_ACCOUNT -> when {
                // Same order as the other routed methods: own account wins over legal, and
                // anything else counts as an individual's account.
                destination.isMine -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheOwnAccount/draft",
                    action = "transfersDraft",
                    event = "toTheOwnAccount"
                )
                destination.isLegalAccount -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheLegalPersonsAccount/draft",
                    action = "transfersDraft",
                    event = "toTheLegalPersonsAccount"
                )
                else -> MatomoUtils.trackEvent(
                    screen = "transfers/toTheIndividualsAccount/draft",
                    action = "transfersDraft",
                    event = "toTheIndividualsAccount"
                )
            }
            else -> { /*Do nothing*/
            }
        }
    }

    /**
     * Uses the top-level transfers screen with action transfersDraft. A template payment's code
     * entry is therefore kept apart from enterSmsCode, which reports the specific flow's screen.
     */
    fun templateEnterSms() {
        MatomoUtils.trackEvent(
            screen = "transfers",
            action = "transfersDraft",
            event = "enterSMSCode"
        )
    }

    fun templateAutoSms() {
        MatomoUtils.trackEvent(
            screen = "transfers",
            action = "transfersDraft",
            event = "autoSMSCode"
        )
    }

    /**
     * Sends the same done paths as openTransferDonePage, so a template payment's done page is
     * recorded under the same names as an ordinary transfer's.
     */
    fun openTemplateTransferDonePage(type: TransferDestination?, destination: TransferProduct?) {
        when (type) {
            TransferDestination.CONTACT -> MatomoUtils.trackScreen(
                screen = "transfers/toTelephoneNumber/done"
            )
            TransferDestination.CARD -> MatomoUtils.trackScreen(
                screen = "transfers/toTheCard/done"
            )
            TransferDestination.ACCOUNT -> when {
                destination.isMine -> MatomoUtils.trackScreen(
                    screen = "transfers/toTheOwnAccount/done"
                )
                destination.isLegalAccount -> MatomoUtils.trackScreen(
                    screen = "transfers/toTheLegalPersonsAccount/done"
                )
                else -> MatomoUtils.trackScreen(
                    screen = "transfers/toTheIndividualsAccount/done"
                )
            }
            else -> {}
        }
    }

    /**
     * This override and sendScreenSetTouchId send the same path, so the two calls produce
     * identical page views.
     */
    override fun sendScreenSetTouchIdForForteBank() {
        MatomoUtils.trackScreen(screen = "transfers/confirm/touch")
    }

    override fun sendScreenSetTouchId() {
        MatomoUtils.trackScreen(screen = "transfers/confirm/touch")
    }

    /**
     * Paired with sendEventNotSetTouchId under action touchBiometricsSettings. One records that
     * biometrics were set, the other that they were not.
     */
    override fun sendEventSetTouchId() {
        MatomoUtils.trackEvent(
            screen = "transfers/confirm/touch",
            action = "touchBiometricsSettings",
            event = "touchSetBiometrics"
        )
    }

    override fun sendEventNotSetTouchId() {
        MatomoUtils.trackEvent(
            screen = "transfers/confirm/touch",
            action = "touchBiometricsSettings",
            event = "touchNotSetBiometrics"
        )
    }

    /**
     * Unlike the two settings events above, this cancel event is filed under action
     * transfersConfirm, although it uses the same touch screen path.
     */
    override fun sendEventTouchIdCancel() {
        MatomoUtils.trackEvent(
            screen = "transfers/confirm/touch",
            action = "transfersConfirm",
            event = "touchCancel"
        )
    }
}

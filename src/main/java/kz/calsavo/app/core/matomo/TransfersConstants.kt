/*
 * Holds the fixed strings the transfers flow reports to analytics, split into Screen paths, Action
 * names and Event names that callers combine into a screen view or a screen, action and event
 * triple. Several values repeat strings in PaymentsConstants, such as "click" and "enterSMSCode".
 * The action or screen is therefore what separates the two flows in reports. Changing a value
 * changes the key that later data is reported under.
 */
package kz.calsavo.app.core.matomo

object TransfersConstants {
    object Screen {
        const val TRANSFERS = "transfers"
        const val TRANSFERS_START = "transfers/start"
        const val TRANSFERS_MY_TRANSFERS = "transfers/mytransfers"
        /**
         * Card, own-account, individual's-account, legal-person's-account and telephone-number
         * transfers each have a base path plus "/draft" and "/done" children.
         * TRANSFERS_TO_THE_ACCOUNT and TRANSFERS_TO_THE_GOLDEN_CROWN have only a base path here.
         */
        const val TRANSFERS_TO_THE_CARD = "transfers/toTheCard"
        const val TRANSFERS_TO_THE_CARD_DRAFT = "transfers/toTheCard/draft"
        const val TRANSFERS_TO_THE_CARD_DONE = "transfers/toTheCard/done"
        const val TRANSFERS_TO_THE_OWN_ACCOUNT = "transfers/toTheOwnAccount"
        const val TRANSFERS_TO_THE_OWN_ACCOUNT_DRAFT = "transfers/toTheOwnAccount/draft"
        const val TRANSFERS_TO_THE_OWN_ACCOUNT_DONE = "transfers/toTheOwnAccount/done"
        const val TRANSFERS_TO_THE_INDIVIDUALS_ACCOUNT = "transfers/toTheIndividualsAccount"
        const val TRANSFERS_TO_THE_INDIVIDUALS_ACCOUNT_DRAFT =
            "transfers/toTheIndividualsAccount/draft"
        const val TRANSFERS_TO_THE_INDIVIDUALS_ACCOUNT_DONE =
            "transfers/toTheIndividualsAccount/done"
        const val TRANSFERS_TO_THE_LEGAL_PERSONS_ACCOUNT = "transfers/toTheLegalPersonsAccount"
        const val TRANSFERS_TO_THE_LEGAL_PERSONS_ACCOUNT_DRAFT =
            "transfers/toTheLegalPersonsAccount/draft"
        const val TRANSFERS_TO_THE_LEGAL_PERSONS_ACCOUNT_DONE =
            "transfers/toTheLegalPersonsAccount/done"
        const val TRANSFERS_TO_THE_ACCOUNT = "transfers/toTheAccount"
        const val TRANSFERS_TO_THE_GOLDEN_CROWN = "transfers/toTheGoldenCrown"
        const val TRANSFERS_TO_TELEPHONE_NUMBER = "transfers/toTelephoneNumber"
        const val TRANSFERS_TO_TELEPHONE_NUMBER_DRAFT = "transfers/toTelephoneNumber/draft"
        const val TRANSFERS_TO_TELEPHONE_NUMBER_DONE = "transfers/toTelephoneNumber/done"
        const val TRANSFERS_CONFIRM_TOUCH = "transfers/confirm/touch"
        const val TRANSFERS_NEW = "transfers/new"
        const val TRANSFERS_TO_MY_PRODUCTS = "transfers/toMyProducts"
    }


    object Action {
        const val TRANSFERS = "transfers"
        const val TRANSFERS_DRAFT = "transfersDraft"
        const val TRANSFERS_HISTORY = "transfersHistory"
        const val TRANSFERS_CONFIRM = "transfersConfirm"
        /**
         * TRANSFERS_TO_CARD and TRANSFERS_TO_TELEPHONE hold values that start with the singular
         * "transfer", while the other transfer actions start with "transfers". A filter on the
         * "transfers" prefix would not match them.
         */
        const val TRANSFERS_TO_CARD = "transferToCard"
        const val TRANSFERS_TO_THE_OWN_ACCOUNT = "transfersToTheOwnAccount"
        const val TRANSFERS_TO_THE_INDIVIDUALS_ACCOUNT = "transfersToTheIndividualsAccount"
        const val TRANSFERS_TO_THE_LEGAL_PERSONS_ACCOUNT = "transfersToTheLegalPersonsAccount"
        const val TRANSFERS_TO_THE_ACCOUNT = "transfersToTheAccount"
        const val TRANSFERS_TO_TELEPHONE = "transferToTelephone"
        /**
         * Holds "touchBiometricsSettings", which differs by one letter from
         * PaymentsConstants.Action.TOUCH_BIOMETRICS_SETTINGS ("touchBiometricSettings"). The two
         * flows therefore report distinct action strings.
         */
        const val TOUCH_BIOMETRICS_SETTINGS = "touchBiometricsSettings"
        const val CLICK = "click"
    }

    object Event {
        const val ENTER_CARD_NUMBER = "enterCardNumber"
        const val ENTER_BIN = "enterBIN"
        const val ENTER_TELEPHONE_NUMBER = "enterTelephoneNumber"
        const val CHOOSE_CONTACT_NUMBER = "chooseContactNumber"
        const val ENTER_SUM = "enterSum"
        const val ENTER_NAME = "enterName"
        const val ENTER_IIN = "enterIIN"
        const val SOURCE_SCAN_CARD_NUMBER = "sourceScanCardNumber"
        const val SCAN_CARD_NUMBER = "scanCardNumber"
        const val SAVE_DRAFT = "saveDraft"
        const val CLICK_SEND = "clickSend"
        const val ADD_NEW_CARD = "addNewCard"
        const val SET_PERIOD = "setPeriod"
        const val APPLY_PERIOD = "applyPeriod"
        const val TO_MY_PRODUCTS = "toMyProducts"
        const val ENTER_KBE = "enterKBE"
        const val ENTER_KNP = "enterKNP"
        const val ENTER_IBAN = "enterIBAN"
        /**
         * Each TO_* value repeats the last segment of the matching Screen path, for example
         * "toTheCard" in "transfers/toTheCard". TO_THE_LEGAL_PERSON_ACCOUNT holds the plural
         * "toTheLegalPersonsAccount", as that path does.
         */
        const val TO_THE_CARD = "toTheCard"
        const val TO_THE_GOLDEN_CROWN = "toTheGoldenCrown"
        const val TO_THE_ACCOUNT = "toTheAccount"
        const val TO_THE_OWN_ACCOUNT = "toTheOwnAccount"
        const val TO_THE_INDIVIDUALS_ACCOUNT = "toTheIndividualsAccount"
        const val TO_THE_LEGAL_PERSON_ACCOUNT = "toTheLegalPersonsAccount"
        const val SOURCE = "source"
        const val INSUFFICIENT_FUNDS = "insufficientFunds"
        const val PURPOSE = "purpose"
        const val DRAFT_SAVED = "draftSaved"
        /**
         * ENTER_SMS_CODE through TOUCH_CANCEL carry the same strings as PaymentsConstants.Event.
         * The event name alone cannot tell a payment from a transfer; the action must.
         */
        const val ENTER_SMS_CODE = "enterSMSCode"
        const val AUTO_SMS_CODE = "autoSMSCode"
        const val TOUCH_SET_BIOMETRICS = "touchSetBiometrics"
        const val TOUCH_NOT_SET_BIOMETRICS = "touchNotSetBiometrics"
        const val TOUCH_CANCEL = "touchCancel"
        const val TO_TELEPHONE_NUMBER = "toTelephoneNumber"

        /**
         * This group of seven holds noun-like values such as "resident" and "nonResident" rather
         * than the verb-led names above, and is set apart by a blank line.
         */
        const val INDIVIDUAL = "individual"
        const val LEGAL_PERSON = "legalPerson"
        const val RESIDENT = "resident"
        const val NON_RESIDENT = "nonResident"
        const val MESSAGE = "message"
        const val ONCE = "once"
        const val OWN_ACCOUNT = "ownAccount"

    }
}

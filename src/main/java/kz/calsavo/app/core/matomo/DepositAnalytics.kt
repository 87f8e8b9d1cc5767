/*
 * Turns each deposit-section user action into a fixed Matomo call. Screen views go to
 * MatomoUtils.trackScreen with one path, and actions go to MatomoUtils.trackEvent with a path, a
 * category and an action name. The class holds no state, so calls can come in any order and each
 * one reports only the literals written in it. Paths nest by funnel: account/savingAccount for the
 * list, .../settings for settings, .../settings/partialWithdrawal and .../settings/recharge for
 * transfers, and .../fab/new for opening a new deposit, each ending in a done or opened screen.
 */
package kz.calsavo.app.core.matomo

class DepositAnalytics {

	fun openDepositPage() = MatomoUtils.trackScreen(
			"account/savingAccount"
	)

	/**
	 * Shares its path and category with clickFab, so only the action name, openNewAccount versus
	 * FAB, tells the two apart in reports.
	 */
	fun openDepositFromFab() = MatomoUtils.trackEvent(
			"account/savingAccount", "savingAccount", "openNewAccount"
	)

	fun clickFab() = MatomoUtils.trackEvent(
			"account/savingAccount", "savingAccount", "FAB"
	)

	fun openSettingsPage() = MatomoUtils.trackScreen(
			"account/savingAccount/settings"
	)

	/**
	 * The quick-settings and settings entries to the details screen report different paths, which
	 * keeps the two routes separate in screen statistics.
	 */
	fun openDetailsFromQuickSettings() = MatomoUtils.trackScreen(
			"account/savingAccount/details"
	)

	fun openDetailsFromSettings() = MatomoUtils.trackScreen(
			"account/savingAccount/settings/details"
	)

	fun rename() = MatomoUtils.trackEvent(
			"account/savingAccount/settings", "savingAccountSettings", "rename"
	)

	fun downloadStatement() = MatomoUtils.trackEvent(
			"account/savingAccount/settings", "savingAccountSettings", "statementDownloaded"
	)

	fun openPartialWithdrawalFromSettings() = MatomoUtils.trackEvent(
			"account/savingAccount/settings", "savingAccountSettings", "partialWithdrawal"
	)

	/**
	 * The quick-settings entry logs under the list path with the savingAccount category, while the
	 * settings entry uses savingAccountSettings. Both then record the same partial-withdrawal
	 * steps below.
	 */
	fun openPartialWithdrawalFromQuickSettings() = MatomoUtils.trackEvent(
			"account/savingAccount", "savingAccount", "partialWithdrawal"
	)

	/**
	 * Every partial-withdrawal step uses the settings path whatever the entry point, so these
	 * steps cannot be split by route. Only the earlier entry event shows where the user came from.
	 * The enterSMSCode and autoSMSCode actions are reported separately.
	 */
	fun chooseRecipient() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/partialWithdrawal",
			"savingAccountPartialWithdrawal",
			"recipient"
	)

	fun enterSumForPartialWithdraw() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/partialWithdrawal",
			"savingAccountPartialWithdrawal",
			"enterSum"
	)

	fun enterMessageForPartialWithdraw() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/partialWithdrawal",
			"savingAccountPartialWithdrawal",
			"message"
	)

	fun clickSendForPartialWithdraw() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/partialWithdrawal",
			"savingAccountPartialWithdrawal",
			"clickSend"
	)

	fun applyTransferForPartialWithdraw() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/partialWithdrawal",
			"savingAccountPartialWithdrawal",
			"applyTransfer"
	)

	fun enterSmsCodeForPartialWithdraw() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/partialWithdrawal",
			"savingAccountPartialWithdrawal",
			"enterSMSCode"
	)

	fun autoSmsCodeForPartialWithdraw() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/partialWithdrawal",
			"savingAccountPartialWithdrawal",
			"autoSMSCode"
	)

	fun openPartialWithdrawDonePage() = MatomoUtils.trackScreen(
			"account/savingAccount/settings/partialWithdrawal/done"
	)

	fun showRechargeFromSettings() = MatomoUtils.trackEvent(
			"account/savingAccount/settings", "savingAccountSettings", "recharge"
	)

	/**
	 * Mirrors showRechargeFromSettings with the list path and the savingAccount category, in the
	 * same way as the two partial-withdrawal entry events.
	 */
	fun showRechargeFromQuickSettings() = MatomoUtils.trackEvent(
			"account/savingAccount", "savingAccount", "recharge"
	)

	fun chooseSourceForRecharge() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/recharge", "savingAccountRecharge", "source"
	)

	fun enterSumForRecharge() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/recharge", "savingAccountRecharge", "enterSum"
	)

	fun enterMessageForRecharge() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/recharge", "savingAccountRecharge", "message"
	)

	fun clickSendForRecharge() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/recharge", "savingAccountRecharge", "clickSend"
	)

	fun applyTransferForRecharge() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/recharge", "savingAccountRecharge", "applyTransfer"
	)

	fun enterSmsCodeForRecharge() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/recharge", "savingAccountRecharge", "enterSMSCode"
	)

	fun autoSmsCodeForRecharge() = MatomoUtils.trackEvent(
			"account/savingAccount/settings/recharge", "savingAccountRecharge", "autoSMSCode"
	)

	fun openRechargeDonePage() = MatomoUtils.trackScreen(
			"account/savingAccount/settings/recharge/done"
	)

	fun openNewDepositPage() = MatomoUtils.trackScreen(
			"account/savingAccount/fab/new"
	)

	fun chooseCurrency() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "currency"
	)

	fun chooseDeposit() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "type"
	)

	fun showProductDescriptions() = MatomoUtils.trackScreen(
			"account/savingAccount/fab/new/description"
	)

	/**
	 * apply1 here and apply2 in confirmOrderProduct are two confirmation steps of the same funnel,
	 * told apart only by their action names.
	 */
	fun confirmDepositTerms() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "apply1"
	)

	fun chooseSourceForNewDeposit() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "source"
	)

	fun enterSumForNewDeposit() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "enterSum"
	)

	/**
	 * capitalization, the none variant and toTheCard are separate actions under savingAccountNew.
	 * Changing any of these strings starts a new series in reports for that step.
	 */
	fun chooseCapitalization() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "capitalization"
	)

	fun chooseNoneCapitalization() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "noneСapitalization"
	)

	fun chooseSourceForCapitalization() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "toTheCard"
	)

	fun confirmOrderProduct() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "apply2"
	)

	fun enterSmsCodeForNewDeposit() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "enterSMSCode"
	)

	fun autoSmsCodeForNewDeposit() = MatomoUtils.trackEvent(
			"account/savingAccount/fab/new", "savingAccountNew", "autoSMSCode"
	)

	/**
	 * Ends the new-deposit funnel with a screen view, like the done screens that close the
	 * recharge and partial-withdrawal funnels.
	 */
	fun openNewDepositOpenedPage() = MatomoUtils.trackScreen(
			"account/savingAccount/fab/new/opened"
	)
}

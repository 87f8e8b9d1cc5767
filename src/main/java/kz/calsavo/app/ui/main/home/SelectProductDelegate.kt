package kz.calsavo.app.ui.main.home

/**
 * Top-level and file-private, so one flag serves the whole file and lasts for the process.
 */
private var selectBonusDialogDisplayed: Boolean = false

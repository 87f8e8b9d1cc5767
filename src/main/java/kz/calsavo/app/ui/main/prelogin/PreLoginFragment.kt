package kz.calsavo.app.ui.main.prelogin

private const val TALKIN = "Talkin"

private const val FOREX = "Forex"

private const val ASHYQ = "Ashyq"

private const val EXTRA_IS_CHILD_ALLOWED = "extra_is_child_allowed"

/**
 * Request codes must stay distinct so each result reaches its handler.
 */
private const val REQUEST_CODE_PAYMENT = 321

private const val REQUEST_CODE_TRANSACTION = 322

private const val REQUEST_CODE_WEB_VIEW = 323

package kz.calsavo.app.ui.auth.sign_up.select_product

/**
 * Bundle keys. Whoever writes and whoever reads the arguments must use these exact constants.
 */
internal const val ARG_DELIVERY = "delivery_string_arg"
internal const val ARG_BRANCH = "branch_arg"
internal const val ARG_DESCRIBE = "arg_describe"

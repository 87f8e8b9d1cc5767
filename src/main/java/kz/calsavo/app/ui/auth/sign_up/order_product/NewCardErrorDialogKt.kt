/*
 * Bundle keys NewCardErrorDialog reads for its subtitle and error level.
 */
package kz.calsavo.app.ui.auth.sign_up.order_product

const val ARG_ERROR_DESCRIBE = "arg_error_describe"

const val ARG_ERROR_LEVEL = "arg_error_level"

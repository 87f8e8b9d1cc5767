/*
 * File-private string constants, grouped as ACTIVE/INACTIVE and NEW/MCC/TERMOWNER/RETAILER, each
 * equal to its own name.
 */
package kz.calsavo.app.data.remote.model.product.cashback

private const val ACTIVE = "ACTIVE"
private const val INACTIVE = "INACTIVE"

private const val NEW = "NEW"
private const val MCC = "MCC"
private const val TERMOWNER = "TERMOWNER"
private const val RETAILER = "RETAILER"

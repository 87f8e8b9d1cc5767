/*
 * Pairs a Contact with its checked state for one list row.
 */
package kz.calsavo.app.ui.splitBill.helper

import kz.calsavo.app.ui.splitBill.prepare.Contact

data class SelectableContact(val contact: Contact, val isSelected: Boolean)

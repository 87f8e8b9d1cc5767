/*
 * Declares a single callback for asking a screen to refresh itself.
 */
package kz.calsavo.app.ui.main.payments.templates

interface Refreshable {
    fun refreshFragment()
}

/*
 * Defines a view layer that supplies its Context and displays text messages.
 */
package kz.calsavo.app.core.view

import android.content.Context

interface BaseView {
    fun context(): Context
    fun showMessage(message: String)
}

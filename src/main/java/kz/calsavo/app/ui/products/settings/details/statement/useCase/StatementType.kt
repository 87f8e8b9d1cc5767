/*
 * Lists the statement variants the download use case branches on, made Parcelable so they can pass
 * through Android bundles.
 */
package kz.calsavo.app.ui.products.settings.details.statement.useCase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StatementType : Parcelable {
    @Parcelize
    object Regular : StatementType()

    @Parcelize
    class Black(val isDebit: Boolean) : StatementType()

    @Parcelize
    object Child : StatementType()

    @Parcelize
    object SoloOrBlue : StatementType()
}

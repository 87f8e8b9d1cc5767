/*
 * Defines the row kinds for the confirmation list. Title and Container get a fresh random UUID id
 * unless one is passed, so two otherwise equal rows still differ. Divider and Space are single
 * shared instances.
 */
package kz.calsavo.app.ui.products.loans.confirm

import androidx.annotation.DrawableRes
import java.util.UUID
import kz.calsavo.app.core.utils.TextResource

sealed class AbstractConfirmLoansModel {
    class Icon(@DrawableRes val iconRes: Int) : AbstractConfirmLoansModel()
    class Header(val title: TextResource) : AbstractConfirmLoansModel()
    class Title(val title: TextResource, val id: String = UUID.randomUUID().toString(), val isCentered: Boolean = true) : AbstractConfirmLoansModel()
    class Container(
        val id: String = UUID.randomUUID().toString(),
        val leftDetailValue: TextResource,
        val rightDetailValue: TextResource,
        val roundTopCorners: Boolean = false,
        val roundBottomCorners: Boolean = false
    ) : AbstractConfirmLoansModel()
    object Divider : AbstractConfirmLoansModel()
    object Space : AbstractConfirmLoansModel()

    /**
     * Open so that screens can define their own row types outside this sealed set.
     */
    open class UniqueContent : AbstractConfirmLoansModel()
}

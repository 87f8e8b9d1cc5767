/*
 * Models the right-hand value of a detail row as a date, a plain string or a text resource.
 */
package kz.calsavo.app.ui.products.loans.details

import java.util.Date

import kz.calsavo.app.core.utils.TextResource

sealed class RightDetailValue {

    class DateValue(val date: Date) : RightDetailValue()
    class StringValue(val text: String) : RightDetailValue()
    class ResourceValue(val textResource: TextResource) : RightDetailValue()

}

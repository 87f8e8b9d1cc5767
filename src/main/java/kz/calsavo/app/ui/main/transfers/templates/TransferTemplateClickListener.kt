/*
 * Callback for taps and long taps on a transfer template.
 */
package kz.calsavo.app.ui.main.transfers.templates

import kz.calsavo.app.entity.transfer.TransferTemplate

interface TransferTemplateClickListener {
    fun onTemplateClicked(template: TransferTemplate)
    fun onTemplateLongClicked(template: TransferTemplate)
}

package kz.calsavo.app.ui.main.home.helper

import kz.calsavo.app.entity.SmartPush

/**
 * Actions on a smart push card of the home screen.
 */
interface SmartPushClickListener {
    fun onSmartPushClicked(smartPush: SmartPush, showMore: Boolean)

    fun onRejectSmartPush(smartPushId: String)

    fun onBlockUser(phone: String, smartPushId: String)

    fun onRemoveSmartPush(smartPushId: String)
}

/*
 * Base bottom sheet dialog whose dialogs always use BottomSheetDialogTheme.
 */
package kz.calsavo.app.ui.forte_ui_kit

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ForteBottomSheet: BottomSheetDialogFragment() {

    override fun getTheme() = R.style.BottomSheetDialogTheme

}

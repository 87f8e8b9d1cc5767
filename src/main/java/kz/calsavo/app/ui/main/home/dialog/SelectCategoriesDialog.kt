package kz.calsavo.app.ui.main.home.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R

/**
 * Asks the owner of a bonus card to choose its bonus categories. "Set up" goes to the host screen
 * ([Callback], the parent fragment), which opens the bonus settings.
 */
class SelectCategoriesDialog : DialogFragment() {

    interface Callback {
        fun onSelectBonusClicked()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.choose_bonus_categories)
            .setMessage(R.string.choose_bonus_categories_message)
            .setPositiveButton(R.string.core_button_set_up) { _, _ ->
                (parentFragment as? Callback)?.onSelectBonusClicked()
            }
            .setNegativeButton(R.string.core_button_close, null)
            .create()

    companion object {
        const val TAG = "SelectCategoriesDialog"
    }
}

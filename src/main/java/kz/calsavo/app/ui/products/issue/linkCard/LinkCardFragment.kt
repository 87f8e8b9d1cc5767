/*
 * Shows a screen whose toolbar navigation and add button are wired once the view exists; tapping
 * add opens a success dialog through the base class's showDialog. Each of the dialog's two buttons
 * finishes the host activity and then dismisses the dialog. When the base class asks to restore a
 * dialog, the same success dialog is built again. Back presses run the base handling and then pop
 * the navigation back stack.
 */
package kz.calsavo.app.ui.products.issue.linkCard

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.databinding.FragmentLinkCardBinding

class LinkCardFragment : BaseFragment(R.layout.fragment_link_card) {

    /**
     * Fixed tag passed to showDialog, so the success dialog always carries the same identifier.
     */
    private val TAG_DIALOG_CARD_LINKED = "tag_dialog_card_linked"
    private val binding by viewBinding(FragmentLinkCardBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.add.setSafeOnClickListener { showLinkCardSuccessDialog() }
    }

    /**
     * Ignores the bundle and rebuilds the success dialog, since it is the only dialog this screen
     * opens.
     */
    override fun restoreDialog(savedInstanceState: Bundle?) {
        showLinkCardSuccessDialog()
    }

    private fun showLinkCardSuccessDialog() {
        showDialog(
            title = getString(R.string.ready),
            message = getString(R.string.card_linked_successfully),
            icon = R.drawable.ic_check,
            buttons = listOf(
                ActionDialog.ActionButton(
                    getString(R.string.back_to_products),
                    style = ActionDialog.ButtonStyle.PURPLE,
                    listener = object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            // requireActivity throws if the fragment is detached; the activity is
                            // finished before the dialog is dismissed.
                            requireActivity().finish()
                            dialog.dismiss()
                        }
                    }),
                ActionDialog.ActionButton(
                    getString(R.string.back_to_main),
                    style = ActionDialog.ButtonStyle.WITH_CORNERS,
                    listener = object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            // Unlike the first button, a null activity is skipped here, so a
                            // detached fragment only dismisses the dialog.
                            activity?.finish()
                            dialog.dismiss()
                        }
                    })
            ),
            tag = TAG_DIALOG_CARD_LINKED,
        )
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Runs after the base back handling, removing this screen from the navigation back stack.
        findNavController()
            .popBackStack()
    }
}

/*
 * Shows a cancelable AlertDialog with a transparent window. Its title, description and
 * positive-button text come from the arguments that the nested Builder packs. A parent fragment
 * that implements DialogListener is captured in onAttach and receives the callbacks. A positive
 * click dismisses the dialog and then calls onPositiveButtonClick. The dialog's dismiss listener
 * and onCancel both call onDialogCancel.
 */
package kz.calsavo.app.ui.ashyq

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.DialogAshyqBinding

class AshyqFragmentDialog : AppCompatDialogFragment() {

    companion object {
        private const val TITLE_PARAM = "TITLE_PARAM"
        private const val DESCRIPTION_PARAM = "DESCRIPTION_PARAM"
        private const val POSITIVE_BUTTON_TITLE = "POSITIVE_BUTTON_TITLE"
    }

    interface DialogListener {
        fun onDialogCancel()
        fun onPositiveButtonClick()
    }

    private var listener: DialogListener? = null
    /**
     * Each value is read from arguments on first access. If the key is missing or holds null, the
     * value is null. NONE skips synchronization; these values are only read in onCreateDialog.
     */
    private val title: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(TITLE_PARAM) as String?
    }
    private val description: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(DESCRIPTION_PARAM) as String?
    }
    private val btnPositiveTitle: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(POSITIVE_BUTTON_TITLE) as String?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment is checked. If the dialog is shown from an activity, or the
        // parent does not implement DialogListener, listener stays null and every callback is
        // skipped.
        listener = parentFragment as? DialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogAshyqBinding.inflate(
            LayoutInflater.from(requireContext())
        )

        // dismiss runs before the callback, so the listener is called while the dialog is already
        // closing.
        binding.btnPositive.setSafeOnClickListener {
            dismiss()
            listener?.onPositiveButtonClick()
        }

        // Only non-null values replace the view text, so a field the Builder left unset keeps the
        // layout's text.
        title?.let(binding.tvTitle::setText)
        description?.let(binding.tvSubTitle::setText)
        btnPositiveTitle?.let(binding.btnPositive::setText)

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setOnDismissListener {
                listener?.onDialogCancel()
            }
            .create()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateDialog, so the dialog's window exists by now and takes
        // WRAP_CONTENT sizing and a transparent background.
        if (dialog != null) {
            dialog?.setCancelable(true)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reached on back press or an outside touch, which setCancelable(true) allows.
        listener?.onDialogCancel()
    }

    /**
     * Setters return this for chaining. build stores every field in arguments, including nulls, so
     * the values survive fragment recreation.
     */
    class Builder(val context: Context) {
        var title: String? = null
        var description: String? = null
        var btnPositiveTitle: String? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun setBtnPositiveTitle(btnPositiveTitle: String): Builder {
            this.btnPositiveTitle = btnPositiveTitle
            return this
        }

        fun build(): AshyqFragmentDialog {
            return AshyqFragmentDialog().apply {
                arguments = bundleOf(
                    TITLE_PARAM to this@Builder.title,
                    DESCRIPTION_PARAM to this@Builder.description,
                    POSITIVE_BUTTON_TITLE to this@Builder.btnPositiveTitle
                )
            }
        }
    }
}

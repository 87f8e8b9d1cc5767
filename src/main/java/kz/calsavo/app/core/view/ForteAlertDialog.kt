/*
 * Shows a full-screen, transparent alert dialog and reports what the user did back to the caller
 * through FragmentManager fragment results, keyed by a request code. The Builder collects settings
 * in an immutable Args value and puts it into the fragment's arguments. The fragment reads Args
 * lazily to set up its views, and each button click writes a result Bundle holding ResArgs before
 * dismissing. onDismiss then writes a DismissAction under the same key. subscribeListeners
 * registers a listener for that request code and turns each Result back into the matching
 * callback.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.DialogAlertBinding
import timber.log.Timber

class ForteAlertDialog : DialogFragment(R.layout.dialog_alert) {

    /**
     * Null when there are no arguments or the stored value is not Args, and every use is
     * null-guarded, so a dialog without Args shows its layout unconfigured and sends no results.
     */
    private val args: Args? by lazy { arguments?.getParcelable<Parcelable>(KEY_ARGS) as? Args }
    /**
     * Binds to requireView(), so it is only usable from onViewCreated onward.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> DialogAlertBinding.bind(fragment.requireView()) },
        emptyVbCallback<DialogAlertBinding>()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built in onCreateDialog, which is why it is
        // here rather than in onStart.
        setStyle(STYLE_NORMAL, R.style.Dialog_Transparent)
        // Without Args the DialogFragment default stays in place, while Builder-made Args default
        // to cancelable.
        args?.let { args -> isCancelable = args.isCancelable }
    }

    /**
     * This runs after the dialog is built and configured, so from here on the window itself
     * follows the cancelable argument for back presses and outside touches. setLayout(-1, -1) is MATCH_PARENT for both sides,
     * so the transparent window fills the screen.
     */
    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            dialog?.setCancelable(isCancelable)
            dialog?.window?.setLayout(-1, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        val args = args
        args?.let { args ->
            binding.container.transitionToState(args.type.state)
            if (args.type == Type.VERTICAL) {
                binding.containerLinearLayout.orientation = LinearLayout.VERTICAL
            } else {
                binding.containerLinearLayout.orientation = LinearLayout.HORIZONTAL
            }

            with(binding) {
                // A null image only hides the card; Glide is still called with the null model.
                imageCard.visibility = if (args.image != null) View.VISIBLE else View.GONE
                Glide.with(this@ForteAlertDialog)
                    .load(args.image)
                    .into(imageView)

                titleLabel.visibility = if (args.title != null) View.VISIBLE else View.GONE
                titleLabel.text = args.title

                descriptionLabel.visibility = if (args.description != null) View.VISIBLE else View.GONE
                descriptionLabel.text = args.description

                negativeButton.visibility = if (args.negativeButtonText != null) View.VISIBLE else View.GONE
                negativeButton.text = args.negativeButtonText
                // The result is set before dismiss(), so the button's Result reaches the request
                // code ahead of the DismissAction sent from onDismiss. The property is read
                // through this@ForteAlertDialog because the local args is shadowed here.
                negativeButton.setSafeOnClickListener {
                    this@ForteAlertDialog.args?.let {
                        setResult(this@ForteAlertDialog, it.requestCode, Result.NegativeAction, it.customParams)
                    }
                    dismiss()
                }

                // The inverted condition gives the same rule as the other views: null text hides
                // the button.
                positiveButton.visibility = if (args.positiveButtonText == null) View.GONE else View.VISIBLE
                positiveButton.text = args.positiveButtonText
                positiveButton.setSafeOnClickListener {
                    this@ForteAlertDialog.args?.let {
                        setResult(this@ForteAlertDialog, it.requestCode, Result.PositiveAction, it.customParams)
                    }
                    dismiss()
                }

            }
        }
    }

    override fun dismiss() {
        // DialogFragment.dismiss commits a fragment transaction, which throws once state is saved.
        // In that case, or when fragmentManager is null, the call is silently ignored and the
        // dialog stays open.
        if (fragmentManager?.isStateSaved == false) {
            super.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every dismissal, whether from a button, a back press or an outside touch, so a
        // DismissAction always follows a button result.
        super.onDismiss(dialog)
        args?.let { args ->
            setResult(this@ForteAlertDialog, args.requestCode, Result.DismissAction, args.customParams)
        }
    }

    companion object {

        class Builder(
            private val context: Context,
            private val fragmentManager: FragmentManager,
            requestCode: String = "REQUEST_CODE_DEFAULT"
        ) {

            /**
             * Each setter replaces this with a copy, so one Builder can go on changing after
             * create() without affecting dialogs already made. The default request code is shared
             * by every dialog built without one, and so are their listeners.
             */
            private var args = Args(requestCode = requestCode)

            fun setImage(image: String) = apply {
                args = args.copy(image = image)
            }

            fun setTitle(title: String) = apply {
                args = args.copy(title = title)
            }

            /**
             * Resource overloads resolve the string right away with the Builder's context, so the
             * dialog only ever stores plain text.
             */
            fun setTitle(@StringRes titleRes: Int) = apply {
                args = args.copy(title = context.getString(titleRes))
            }

            fun setDescription(description: String) = apply {
                args = args.copy(description = description)
            }

            fun setDescription(@StringRes descriptionRes: Int) = apply {
                args = args.copy(description = context.getString(descriptionRes))
            }

            fun setPositiveButton(positiveButton: String) = apply {
                args = args.copy(positiveButtonText = positiveButton)
            }

            fun setPositiveButton(@StringRes positiveButtonRes: Int) = apply {
                args = args.copy(positiveButtonText = context.getString(positiveButtonRes))
            }

            fun setNegativeButton(negativeButton: String) = apply {
                args = args.copy(negativeButtonText = negativeButton)
            }

            fun setNegativeButton(@StringRes negativeButtonRes: Int) = apply {
                args = args.copy(negativeButtonText = context.getString(negativeButtonRes))
            }

            fun setType(type: Type) = apply {
                args = args.copy(type = type)
            }

            fun setCancelable(isCancelable: Boolean) = apply {
                args = args.copy(isCancelable = isCancelable)
            }

            fun setCustomParams(params: Parcelable) = apply {
                args = args.copy(customParams = params)
            }

            /**
             * When the manager has already saved state, the error is logged and the new dialog is
             * returned without being shown. Otherwise it is added under the class's simple name as
             * its tag.
             */
            fun show(): ForteAlertDialog {
                val alertDialog = create()
                if (fragmentManager.isStateSaved) {
                    Timber.e(IllegalStateException("Can not perform show after onSaveInstanceState"))
                    return alertDialog
                }
                alertDialog.show(fragmentManager, ForteAlertDialog::class.simpleName)
                return alertDialog
            }

            /**
             * Builds a new fragment from the current Args each time it is called.
             */
            fun create() = getInstance(args)

        }

        private const val KEY_ARGS = "KEY_ARGS"
        private const val KEY_RES_ARGS = "KEY_RES_ARGS"

        private fun getInstance(args: Args): ForteAlertDialog {
            val fragment = ForteAlertDialog()
            // Keeping Args in the arguments bundle lets it survive fragment recreation, and the
            // lazy args property reads it back from there.
            fragment.arguments = bundleOf(KEY_ARGS to args)
            return fragment
        }

        /**
         * params is whatever was given to setCustomParams, or null. The listener only receives
         * results while lifecycleOwner is at least STARTED, and registering again for the same
         * request code replaces the earlier listener.
         */
        fun <T : Parcelable?> subscribeListeners(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            requestCode: String,
            positiveButtonListener: ((params: T?) -> Unit) = {},
            negativeButtonListener: ((params: T?) -> Unit) = {},
            dismissListener: ((params: T?) -> Unit) = {},
        ) {
            fragmentManager.setFragmentResultListener(requestCode, lifecycleOwner) { _, bundle ->
                val params = getCustomParams(bundle) as? T
                // The else branch covers a bundle without ResArgs, where getResult yields null, so
                // no callback runs.
                when (getResult(bundle)) {
                    is Result.NegativeAction -> negativeButtonListener(params)
                    is Result.PositiveAction -> positiveButtonListener(params)
                    is Result.DismissAction -> dismissListener(params)
                    else -> {}
                }
            }
        }

        /**
         * The same dispatch as the generic overload, except that customParams are ignored.
         */
        fun subscribeListeners(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            requestCode: String,
            positiveButtonListener: (() -> Unit) = {},
            negativeButtonListener: (() -> Unit) = {},
            dismissListener: (() -> Unit) = {},
        ) {
            fragmentManager.setFragmentResultListener(requestCode, lifecycleOwner) { _, bundle ->
                when (getResult(bundle)) {
                    is Result.NegativeAction -> negativeButtonListener()
                    is Result.PositiveAction -> positiveButtonListener()
                    is Result.DismissAction -> dismissListener()
                    else -> {}
                }
            }
        }

        private fun setResult(
            alertDialog: ForteAlertDialog,
            requestCode: String,
            result: Result,
            customParams: Parcelable?,
        ) {
            // Sent on the dialog's own fragment manager under requestCode, which is where
            // subscribeListeners registers with the same key.
            alertDialog.setFragmentResult(
                requestCode,
                bundleOf(KEY_RES_ARGS to ResArgs(result, customParams))
            )
        }

        /**
         * getResult and getCustomParams each unparcel the same ResArgs entry and return null if
         * the bundle or the entry is missing.
         */
        private fun getResult(data: Bundle?) = data?.getParcelable<ResArgs>(KEY_RES_ARGS)?.result

        private fun getCustomParams(data: Bundle?) = data
            ?.getParcelable<ResArgs>(KEY_RES_ARGS)
            ?.customParams


        @Parcelize
        private sealed class Result : Parcelable {
            @Parcelize
            object NegativeAction : Result()

            @Parcelize
            object PositiveAction : Result()

            @Parcelize
            object DismissAction : Result()
        }

        /**
         * The single value stored under KEY_RES_ARGS in every result bundle.
         */
        @Parcelize
        private data class ResArgs(
            val result: Result? = null,
            val customParams: Parcelable? = null,
        ) : Parcelable

        /**
         * Every text field is optional, and a null value hides the matching view in onViewCreated.
         */
        @Parcelize
        private data class Args(
            val requestCode: String,
            val image: String? = null,
            val title: String? = null,
            val description: String? = null,
            val positiveButtonText: String? = null,
            val negativeButtonText: String? = null,
            val type: Type = Type.HORIZONTAL,
            val isCancelable: Boolean = true,
            val customParams: Parcelable? = null,
        ) : Parcelable

        /**
         * Each constant carries the id of the layout state that onViewCreated moves the container
         * to.
         */
        enum class Type(@IdRes val state: Int) {
            HORIZONTAL(R.id.horizontal),
            VERTICAL(R.id.vertical),
        }
    }
}

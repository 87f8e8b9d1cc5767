/*
 * Shows a bottom sheet of actions for one payment template, which newInstance passes in through
 * the fragment arguments. On attach the dialog takes its parent fragment as the DialogListener and
 * fails if the parent does not implement it. It drops that reference on detach. onViewCreated
 * fills in the template's account, name and logo, and reveals the subscribe row or the unsubscribe
 * row. It also wires each action to dismiss the sheet and then report to the listener.
 */
package kz.calsavo.app.ui.main.payments.templates.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.FragmentViewBindings
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.formatPhoneNumber
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.DialogTemplateMenuBinding
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

class TemplateMenuDialogFragment : BottomSheetDialogFragment() {

    // region dialog fields
    private var listener: DialogListener? = null

    /**
     * Binds the view that onCreateView has already inflated, so the binding can only be used once
     * that view exists.
     */
    private val binding: DialogTemplateMenuBinding by FragmentViewBindings.viewBindingFragmentWithCallbacks(
        this,
        { fragment: Fragment -> DialogTemplateMenuBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val template: PaymentTemplateWithDetailsV2DTO by lazy(LazyThreadSafetyMode.NONE) {
        // Read lazily on first access. The cast throws when the argument is missing, so the
        // fragment has to be created through newInstance. No locking is used, so it should be read
        // only from main-thread callbacks.
        arguments?.get(ARG_TEMPLATE_ITEM) as PaymentTemplateWithDetailsV2DTO
    }
    // endregion

    // region fragment lifecycle methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only parentFragment is checked. The dialog must therefore be shown from a fragment's
        // child fragment manager; with an activity as host this throws.
        listener = parentFragment as? DialogListener
            ?: throw IllegalStateException("Parent fragment should implement ${DialogListener::class.simpleName}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_template_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // region init view content
        binding.account.text = if (template.inputs.isNotEmpty() && template.inputs.first().name == "phoneNumber")
            template.account?.formatPhoneNumber()
        else template.account

        binding.name.text = template.name
        binding.icon.load(template.serviceWithDetails.logo)

        // true shows the unsubscribe row and false shows the subscribe row. When the flag is null,
        // show is called on neither row.
        template.isSubscribedToInvoices?.let {
            if (it) {
                binding.unsubscribe.show()
                binding.unsubscribeDivider.show()
            } else {
                binding.subscribe.show()
                binding.subscribeDivider.show()
            }
        }
        // endregion

        // region set click listeners
        binding.changeOrder.setSafeOnClickListener {
            // Each action closes the sheet before it reports to the listener. The safe call skips
            // the report if the listener has already been cleared.
            dismiss()
            listener?.onChangeOrderClick()
        }
        binding.rename.setSafeOnClickListener {
            dismiss()
            listener?.onChangeNameClick(template)
        }
        binding.delete.setSafeOnClickListener {
            dismiss()
            listener?.onDeleteClick(template)
        }
        binding.subscribe.setSafeOnClickListener {
            dismiss()
            listener?.onTemplateSubscribeClick(template)
        }
        binding.unsubscribe.setSafeOnClickListener {
            dismiss()
            listener?.onTemplateUnSubscribeClick(template)
        }
        binding.cancelButton.setSafeOnClickListener {
            dismiss()
        }
        // endregion
    }

    override fun onDetach() {
        // Cleared so that the dialog keeps no reference to the parent fragment after it detaches.
        listener = null
        super.onDetach()
    }
    // endregion

    override fun getTheme(): Int = R.style.BottomSheetDialogTransparentTheme

    /**
     * Implemented by the parent fragment. Every method except onChangeOrderClick receives the
     * template this sheet was opened for.
     */
    interface DialogListener {
        fun onChangeOrderClick()

        fun onChangeNameClick(item: PaymentTemplateWithDetailsV2DTO)

        fun onDeleteClick(item: PaymentTemplateWithDetailsV2DTO)

        fun onTemplateSubscribeClick(item: PaymentTemplateWithDetailsV2DTO)

        fun onTemplateUnSubscribeClick(item: PaymentTemplateWithDetailsV2DTO)
    }

    companion object {

        const val TAG_TEMPLATE_MENU_DIALOG = "TAG_TEMPLATE_MENU_DIALOG"

        private const val ARG_TEMPLATE_ITEM = "ARG_TEMPLATE_ITEM"

        /**
         * Putting the template in the argument bundle lets it survive re-creation of the fragment.
         * bundleOf throws if the value is not a type a Bundle can hold, such as Parcelable or
         * Serializable.
         */
        fun newInstance(item: PaymentTemplateWithDetailsV2DTO): TemplateMenuDialogFragment =
            TemplateMenuDialogFragment().also {
                it.arguments = bundleOf(ARG_TEMPLATE_ITEM to item)
            }
    }
}

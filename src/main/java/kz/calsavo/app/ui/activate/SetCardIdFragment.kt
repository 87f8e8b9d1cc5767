/*
 * Lets the user type a plastic card's number and a four-character card PAN, checks them, and asks
 * the shared ActivateCardViewModel to bond them to the card passed in the arguments. Text watchers
 * mark each field with an error while it is blank. The next button repeats the blank check and
 * tests the PAN length before calling bondWithPlastic. The view model's LiveData then drives the
 * loader and the error dialogs, and on success it triggers navigation to set_pin_code_dest with
 * the result added to the arguments.
 */
package kz.calsavo.app.ui.activate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentEnterCardIdBinding
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.LazyThreadSafetyMode

//Заинпутить номер карты
class SetCardIdFragment : BaseFragment(R.layout.fragment_enter_card_id) {
    /**
     * Lazy, so that requireContext is not called before the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(requireContext())
    }
    /**
     * Scoped to the activity, so the scan tab shares this instance and its LiveData.
     */
    private val viewModel: ActivateCardViewModel by sharedViewModel()
    private val binding by viewBindingFragment<FragmentEnterCardIdBinding>()
    /**
     * Throws if the arguments hold no Product under arg_product. The value is read only when the
     * next button is pressed.
     */
    private val product: Product by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("arg_product") as Product
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        binding.number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                return
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank. The error appears only after the user
                // edits the field, not when the view is first shown.
                if (s?.isBlank() == true) {
                    binding.numberInput.setError(getString(R.string.plastic_card_pan_error))
                } else {
                    binding.numberInput.setError(null)
                }
            }
        })

        binding.cardPan.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                return
            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.isBlank() == true) {
                    binding.cardPanInput.setError(getString(R.string.plastic_card_pan_error))
                } else {
                    binding.cardPanInput.setError(null)
                }
            }
        })

        binding.next.setSafeOnClickListener {
            // This rejects input when either field is blank. Only when both fields are filled does
            // the input pass on to the checks below.
            if (binding.number.text?.isBlank() == true || binding.cardPan.text?.isBlank() == true) {
                val errorMessage = getString(R.string.plastic_card_error)
                showFailMessageWithoutDescription(errorMessage)
                return@setSafeOnClickListener
            }
            // This cast throws unless the Product is a CardEntity, and it runs before the PAN
            // length check.
            val externalId = (product as CardEntity).cardExternalId
            val cardId = binding.number.text.toString()
            val cardPaymentAccountId = binding.cardPan.text.toString()
            // Only the PAN's character count is checked. With CARD_PAN_LENGTH at 4, "1234" passes
            // while "123" or "12345" shows the dialog. The card number has no length rule.
            if (cardPaymentAccountId.length != CARD_PAN_LENGTH) {
                val errorMessage = getString(R.string.plastic_card_enter_correct_input)
                showFailMessage(errorMessage)
                return@setSafeOnClickListener
            }
            // The typed PAN goes in as the third argument, where the scan tab passes null.
            viewModel.bondWithPlastic(externalId, cardId, cardPaymentAccountId)
        }
    }

    private fun observeViewModel() {
        viewModel.bondWithPlasticLiveData.observe(viewLifecycleOwner, ::handleCardBond)
        viewModel.bondWithPlasticFailedLiveData.observe(
            viewLifecycleOwner, ::showFailMessage
        )
    }

    private fun showFailMessage(msg: String) {
        // isVisible keeps the hidden tab from showing a failure that the other tab also receives
        // from the shared LiveData.
        if (isVisible) {
            context?.let {
                ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                    .setTitle(R.string.error)
                    .setDescription(msg)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }
    }

    private fun showFailMessageWithoutDescription(msg: String) {
        // context is null once the fragment is detached, and then the dialog is skipped instead of
        // throwing.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(msg)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    private fun handleCardBond(resource: Resource<BondPlasticData>) {
        // Only the shown tab reacts, and not to a result stored before this view was made.
        if (!isResumed) return
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                // Stores the result under the key arg_car_val in the bundle that already holds
                // arg_product, and that bundle is forwarded.
                arguments?.putAll(bundleOf("arg_car_val" to resource.data))
                navigateSafe(
                    R.id.set_pin_code_dest,
                    arguments
                )
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Compared against the raw length of the PAN text, spaces included.
         */
        private const val CARD_PAN_LENGTH = 4
        fun instance(bundle: Bundle) = SetCardIdFragment().apply {
            arguments = bundle
        }
    }
}

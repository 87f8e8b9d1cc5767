/*
 * Shows a bottom sheet listing the accounts of one multi-card and passes the account the user taps
 * to the parent fragment, then closes. `create` stores the card id and the selected account id in
 * the arguments. These are read lazily and handed to the Koin-scoped view model as parameters. The
 * view model's LiveData of account items is observed with the view's lifecycle, and only
 * successful results reach the list adapter. A tap in the adapter delegate goes through
 * `onAccountSelected` to the listener captured in `onAttach`.
 */
package kz.calsavo.app.ui.main.home.view.pager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.databinding.FragmentMainProductListBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.ui.main.home.adapter.MainProductMultiCardAccountItemAdapterDelegate
import kz.calsavo.app.core.adapter.CompositeAdapter

class MainProductMultiCardAccountsBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * The parent fragment must implement this contract, and `onAttach` enforces it.
     */
    interface OnMultiCardAccountSelectedListener {
        fun onMultiCardAccountSelected(account: Account)
    }

    /**
     * Non-null only between `onAttach` and `onDetach`, so the safe call drops a selection made
     * after detach.
     */
    private var listener: OnMultiCardAccountSelectedListener? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {

        private const val ARG_MULTI_CARD_ID = "arg_multi_card_id"
        private const val ARG_SELECTED_ACCOUNT_ID = "arg_selected_account_id"

        /**
         * The ids are kept in the arguments bundle so the system can restore them when it
         * recreates the fragment.
         */
        fun create(multiCardId: String, selectedAccountId: String): MainProductMultiCardAccountsBottomDialogFragment {
            return MainProductMultiCardAccountsBottomDialogFragment().apply {
                arguments = bundleOf(
                    ARG_MULTI_CARD_ID to multiCardId,
                    ARG_SELECTED_ACCOUNT_ID to selectedAccountId
                )
            }
        }
    }

    /**
     * Binds to the view inflated in `onCreateView`, so it is only valid from `onViewCreated` until
     * the view is destroyed.
     */
    private val binding: FragmentMainProductListBinding by viewBindingFragmentWithCallbacks(
        { FragmentMainProductListBinding.bind(requireView()) },
        emptyVbCallback()
    )

    // Missing arguments fail with a NullPointerException on first access
    private val multiCardId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_MULTI_CARD_ID) as String
    }
    private val selectedAccountId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_SELECTED_ACCOUNT_ID) as String
    }

    /**
     * Created once per fragment rather than per view, and its delegate calls `onAccountSelected`
     * on each tap.
     */
    private val adapter = CompositeAdapter(
        MainProductMultiCardAccountItemAdapterDelegate(::onAccountSelected)
    )

    /**
     * Resolved lazily, so its first use in `onViewCreated` is what reads both arguments.
     */
    private val viewModel by lifecycleScope.viewModel<MainProductMultiCardAccountsViewModel>(this) {
        parametersOf(multiCardId, selectedAccountId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws `IllegalStateException` when there is no parent fragment or the parent lacks the
        // interface, for example when the sheet is shown from an activity.
        listener = (parentFragment as? OnMultiCardAccountSelectedListener)
            ?: error("Parent fragment should implement ${OnMultiCardAccountSelectedListener::class.simpleName}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_main_product_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.productList.adapter = adapter

        // Observing with `viewLifecycleOwner` stops updates when the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.accountsWithRatesLiveData.observe(
            viewLifecycleOwner,
            ::handleAccounts
        )

        binding.title.setText(R.string.select_multi_card_currency)
    }

    override fun onDetach() {
        listener = null

        super.onDetach()
    }

    /**
     * Loading and error resources are ignored, so the list keeps whatever was last submitted.
     */
    private fun handleAccounts(resource: Resource<List<MultiCardAccountItem>>) {
        if (resource is Resource.Success) {
            adapter.submitList(resource.data)
        }
    }

    /**
     * Notifies the listener before dismissing, so the parent receives the account while this sheet
     * is still attached.
     */
    private fun onAccountSelected(account: Account) {
        listener?.onMultiCardAccountSelected(account)
        dismiss()
    }
}

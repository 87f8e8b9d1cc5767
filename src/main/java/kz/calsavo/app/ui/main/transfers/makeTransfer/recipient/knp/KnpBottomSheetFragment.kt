/*
 * Shows a bottom sheet where the user picks a Knp entry. On open it asks KnpViewModel for the
 * first page, and the results arrive through two LiveData streams into KnpAdapter. A non-empty
 * search query swaps the list for search results, and an empty query reloads the first page.
 * Expanding an item loads its children and inserts them at the position the view model last
 * recorded. Picking an item stores it in the view model and shows the ready button, which passes
 * the stored item to the listener and then dismisses.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.setOnRightDrawableClickListener
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SearchTextChangedListener
import kz.calsavo.app.core.utils.hideKeyboardFrom
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.BottomSheetFragmentKnpBinding
import kz.calsavo.app.entity.transfer.Knp
import kz.calsavo.app.ui.main.payments.makePayment.service.category.helper.ServicesSearchTextWatcher
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.adapter.KnpAdapter
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.knp.viewmodel.KnpViewModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class KnpBottomSheetFragment :
    BottomSheetDialogFragment(),
    SearchTextChangedListener {

    companion object {
        private const val ARG_IS_FOR_LEGAL_ACCOUNT = "is_for_legal_account"
        /**
         * Passed to ServicesSearchTextWatcher together with the search field, so the value is 1500
         * ms.
         */
        private const val SEARCH_DELAY_IN_MILLIS = 1500L

        /**
         * Keeps the flag in the fragment arguments so a recreated fragment can still read it
         * through isForLegalAccount.
         */
        fun newInstance(isForLegalAccount: Boolean) =
            KnpBottomSheetFragment().apply {
                arguments =
                    Bundle().apply { putBoolean(ARG_IS_FOR_LEGAL_ACCOUNT, isForLegalAccount) }
            }
    }

    /** Listener to send data back to parent screen */
    fun interface OnKnpSelectedListener {

        /** Passing selected [Knp] to listener */
        fun onKnpSelected(knp: Knp)
    }

    /**
     * Set by the parent screen and cleared in onDestroyView, so a selection is only sent while the
     * view exists.
     */
    private var onKnpListener: OnKnpSelectedListener? = null

    private val binding by viewBindingFragment(BottomSheetFragmentKnpBinding::bind)
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val viewModel: KnpViewModel by lifecycleScope.viewModel(this)

    fun setOnKnpSelectedListener(listener: OnKnpSelectedListener) {
        this.onKnpListener = listener
    }

    /**
     * Built when the fragment is constructed, but both lambdas reach viewModel and binding only
     * when called, so the adapter must not call back before onViewCreated. The first lambda
     * forwards the parent id and list position to loadChild, and the second records the tapped
     * item.
     */
    private val adapter = KnpAdapter(
        { parentId, position -> viewModel.loadChild(parentId, position) },
        { knp ->
            viewModel.selectedKnp = knp
            binding.txtReady.show()
        },
    )

    /**
     * Requires creation through newInstance, because a missing argument makes the cast to Boolean
     * throw.
     */
    private val isForLegalAccount: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_IS_FOR_LEGAL_ACCOUNT) as Boolean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent, and the binding delegate binds this root later through bind.
        return BottomSheetFragmentKnpBinding.inflate(inflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached and the observers are registered before the first request, so
        // the first result already has a list and a handler waiting for it.
        initRecycler()
        initViews()
        initObserveLiveData()
        initRequests()
    }

    private fun initRecycler() = with(binding) {
        bottomSheetRecycler.adapter = adapter
    }

    private fun initViews() = with(binding) {
        searchEditText.addTextChangedListener(
            ServicesSearchTextWatcher(
                searchEditText,
                SEARCH_DELAY_IN_MILLIS
            ).apply {
                setSearchListener(this@KnpBottomSheetFragment)
            }
        )
        // Clearing the text goes through the same text watcher, and onSearchTextChanged treats an
        // empty query as a reload of the first page.
        searchEditText.setOnRightDrawableClickListener {
            searchEditText.setText("")
            searchEditText.clearFocus()
            hideKeyboardFrom(requireActivity(), searchEditText)
        }
        imgClose.setSafeOnClickListener { dismissAllowingStateLoss() }
        txtReady.setSafeOnClickListener {
            // With no selection stored, the ready button only dismisses the sheet.
            viewModel.selectedKnp?.let {
                onKnpListener?.onKnpSelected(it)
            }
            dismissAllowingStateLoss()
        }
        txtFrequent.show()
    }

    private fun initRequests() {
        viewModel.getFirstPage(isForLegalAccount)
    }

    private fun initObserveLiveData() {
        // First-page results and search results share this stream, and each Success replaces the
        // whole list.
        viewModel.knpLD.observe(viewLifecycleOwner, ::handleFirstAndSearch)
        // The position is read when the result arrives, so it belongs to whichever expansion the
        // view model recorded last.
        viewModel.knpChildLD.observe(viewLifecycleOwner) { resource ->
            handleChildElements(resource, viewModel.lastSelectedCategoryPosition)
        }
    }

    private fun handleFirstAndSearch(resource: Resource<List<Knp>>) {
        // Shows the loader only for Loading and hides it for Success, Error and any other state.
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                adapter.updateData(resource.data)
                binding.bottomSheetRecycler.show()
                binding.header.show()
                binding.searchEditText.show()
            }
            else -> Unit
        }
    }

    /**
     * Children are appended at the given position instead of replacing the list, so the rest of
     * the list keeps its items.
     */
    private fun handleChildElements(resource: Resource<List<Knp>>, position: Int) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> adapter.appendData(resource.data, position)
            else -> Unit
        }
    }

    override fun onDestroyView() {
        onKnpListener = null
        super.onDestroyView()
    }

    /**
     * Called from the search watcher, and an empty string restarts from the first page instead of
     * searching.
     */
    override fun onSearchTextChanged(query: String) {
        if (query.isNotEmpty()) {
            viewModel.search(query)
        } else {
            initRequests()
        }
    }

    private fun showError(throwable: Throwable) {
        // Returns early if the fragment is detached, so no dialog or toast is built without a
        // context.
        val context = context ?: return
        val apiError = (throwable as? NetworkException)?.anthillApiError
        when {
            // One API code opens a two-step limit dialog, and another shows the server message
            // under a generic title. All other errors become a toast.
            apiError?.code == "ANTHILL.40024628" -> showTransferLimitDialog()
            apiError?.code == "ANTHILL.40024629" ->
                showDefaultErrorDialog(
                    title = getString(R.string.error),
                    message = apiError?.message.toString()
                )
            else -> context.showToast(context.getErrorMessage(throwable))
        }
    }

    private fun showDefaultErrorDialog(
        title: String,
        message: String,
        action: () -> Unit = {}
    ) {
        // Tapping OK dismisses the dialog first and then runs the action, which does nothing by
        // default.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(
                R.string.ok
            ) { dialog, _ ->
                dialog.dismiss()
                action()
            }
            .create()
            .show()
    }

    private fun showTransferLimitDialog() {
        val title = getString(R.string.transfer_limit_dialog_title)
        val message = getString(R.string.transfer_limit_dialog_message)

        // The second limit dialog appears only after the user confirms the first one.
        showDefaultErrorDialog(title = title, message = message) {
            showDefaultErrorDialog(
                title = getString(R.string.transfer_limit_error_title),
                message = getString(R.string.transfer_limit_error_message)
            )
        }
    }

    private fun showErrorDevQaDialog(error: CharSequence, context: Context) {
        MaterialAlertDialogBuilder(context)
            .setMessage(error)
            .setTitle(R.string.failure)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}

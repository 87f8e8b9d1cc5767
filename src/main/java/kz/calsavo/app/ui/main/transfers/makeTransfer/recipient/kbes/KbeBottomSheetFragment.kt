/*
 * Shows a bottom sheet with a searchable list of Kbe codes loaded through KbeViewModel and hands
 * the one the user picks to a caller-supplied listener. On view creation the recycler, search
 * field and buttons are wired, the kbeLD observer is attached, and only then is getKbes requested.
 * Each Resource it emits toggles the loader and either fills the list or shows an error. Typed
 * text reaches viewModel.search after a delay, a row tap marks that item and stores it as
 * viewModel.selectedKbe, and Ready passes that item to the listener before closing.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.kbes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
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
import kz.calsavo.app.entity.transfer.Kbe
import kz.calsavo.app.ui.main.payments.makePayment.service.category.helper.ServicesSearchTextWatcher
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.kbes.adapter.KbeItemAdapterDelegate
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.kbes.viewmodel.KbeViewModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class KbeBottomSheetFragment : BottomSheetDialogFragment(), SearchTextChangedListener {

    private val binding by viewBinding(BottomSheetFragmentKnpBinding::bind)

    /**
     * Lazy because requireContext throws before the fragment is attached; the dialog is first
     * built on the first handleKbes call, when the view already exists.
     */
    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    private val viewModel by lifecycleScope.viewModel<KbeViewModel>(this)

    /**
     * Row taps come back as adapter positions in onAdapterItemSelected, which indexes them into
     * the list held in kbeLD.
     */
    private val adapter = CompositeAdapter<Kbe>(KbeItemAdapterDelegate(::onAdapterItemSelected))

    /**
     * If the caller never sets a listener, Ready still closes the sheet but reports nothing.
     */
    private var onKbeListener: OnKbeSelectedListener? = null

    fun setOnKbeSelectedListener(listener: OnKbeSelectedListener) {
        this.onKbeListener = listener
    }

    /**
     * Position of the last tapped row; it stays 0 until a tap, and only onAdapterItemSelected
     * writes it.
     */
    var selectedAdapterPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return BottomSheetFragmentKnpBinding.inflate(inflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The recycler gets its adapter and the observer is attached before the request is made,
        // so results from getKbes have somewhere to go.
        initRecycler()

        initViews()

        initObserveLiveData()

        initRequests()
    }

    private fun initRecycler() {
        binding.bottomSheetRecycler.adapter = adapter
    }

    private fun initViews() {
        with(binding) {
            // The watcher reports typed text to onSearchTextChanged after SEARCH_DELAY_IN_MILLIS
            // (500 ms).
            searchEditText.addTextChangedListener(ServicesSearchTextWatcher(searchEditText, SEARCH_DELAY_IN_MILLIS).apply {
                setSearchListener(this@KbeBottomSheetFragment)
            })

            searchEditText.setOnRightDrawableClickListener {
                // Emptying the field also passes through the watcher added above.
                searchEditText.setText("")
                searchEditText.clearFocus()
                hideKeyboardFrom(requireActivity(), searchEditText)
            }

            imgClose.setSafeOnClickListener {
                dismissAllowingStateLoss()
            }

            txtReady.setSafeOnClickListener {
                // Nothing is sent while no row has been tapped, yet the sheet still closes.
                viewModel.selectedKbe?.let { kbe ->
                    onKbeListener?.onKbeSelected(kbe)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initRequests() {
        viewModel.getKbes()
    }

    private fun initObserveLiveData() {
        viewModel.kbeLD.observe(viewLifecycleOwner, ::handleKbes)
    }

    private fun handleKbes(resource: Resource<List<Kbe>>) {
        // The loader is visible only in the Loading state; Success, Error and any other state hide
        // it.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> {
                hideKeyboardFrom(requireContext(), binding.searchEditText)
                adapter.submitList(resource.data)
            }
            is Resource.Error -> showError(resource.exception)
            else -> Unit
        }
    }

    override fun onDestroyView() {
        // Drops the caller's listener once the view is gone, so the fragment no longer holds it.
        onKbeListener = null
        super.onDestroyView()
    }

    override fun onSearchTextChanged(query: String) {
        viewModel.search(query)
    }

    private fun showError(throwable: Throwable) {
        // Runs only while the fragment has a context; an API error is read only from a
        // NetworkException, so any other throwable ends in the toast.
        context?.let { ctx ->
            val bankAnthillApiError =
                ((throwable as? NetworkException)?.anthillApiError)
            // Two specific server codes get dialogs; any other code, or no API error at all, shows
            // a toast with the getErrorMessage text.
            if (bankAnthillApiError?.code == "ANTHILL.40024628") {
                showTransferLimitDialog()
            } else if (bankAnthillApiError?.code == "ANTHILL.40024629") {
                showDefaultErrorDialog(getString(R.string.error),
                    bankAnthillApiError?.message.toString())
            } else {
                ctx.showToast(ctx.getErrorMessage(throwable))
            }
        }
    }

    private fun showDefaultErrorDialog(
        title: String,
        message: String,
        action: () -> Unit = {},
    ) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // The action runs only when OK is pressed, after the dialog closes, which lets
                // showTransferLimitDialog chain a second dialog.
                action()
            }
            .create()
            .show()
    }

    private fun showTransferLimitDialog() {
        showDefaultErrorDialog(
            title = getString(R.string.transfer_limit_dialog_title),
            message = getString(R.string.transfer_limit_dialog_message)
        ) {
            // Appears only after OK on the first dialog; closing that one any other way skips it.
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

    private fun onAdapterItemSelected(position: Int) {
        // Taps are ignored unless the state is Success, because the selection flag lives on the
        // items of that list.
        if (viewModel.kbeLD.value is Resource.Success) {
            val data = (viewModel.kbeLD.value as Resource.Success<List<Kbe>>).data
            // Clear the flag of the row marked in the current list and redraw it before marking
            // the new one, so at most one row shows as selected.
            val oldPosition = data.indexOfFirst { it.isSelected }
            if (oldPosition >= 0) {
                data[oldPosition].isSelected = false
                adapter.notifyItemChanged(oldPosition)
            }
            selectedAdapterPosition = position
            // With row 2 marked and row 5 tapped, row 2 is cleared and redrawn, item 5 becomes
            // selectedKbe and is marked, and row 5 is redrawn.
            viewModel.selectedKbe = data[selectedAdapterPosition]
            data[selectedAdapterPosition].isSelected = true
            adapter.notifyItemChanged(selectedAdapterPosition)
            // The Ready button is shown from the first selection onward.
            binding.txtReady.show()
        }
    }

    companion object {
        /**
         * Задержка между набором текста и поиском
         */
        private const val SEARCH_DELAY_IN_MILLIS = 500L
    }

    /**
     * Интерфейс слушателя при нажатии пользователя на кнопку "Готово" (c выбранным кодом КБе)
     */
    fun interface OnKbeSelectedListener {
        fun onKbeSelected(kbe: Kbe)
    }
}

/*
 * Shows a bottom sheet where the user searches a contact list, picks contacts and confirms, then
 * hands the picks back to the host. The view model drives everything through one observed state:
 * Loading fills the list with placeholder rows, Error shows retry views, Content fills both the
 * full list and the selected-contacts strip, and Done maps the selection to ContactArgs, reports
 * it and dismisses. Row clicks, the done button, retry and search text all go back into the view
 * model. The host listener is resolved in onAttach, before any state can be observed.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDecoration
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.platform.SearchTextWatcher
import kz.calsavo.app.databinding.BottomSheetFragmentContactListGiftBinding
import kz.calsavo.app.databinding.FragmentReferralBottomSheetErrorBinding

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class ContactsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        fun instance(): ContactsBottomSheetFragment {
            return ContactsBottomSheetFragment()
        }
    }

    private val viewModel: ContactsBottomSheetViewModel by lifecycleScope.viewModel(this)

    private val binding by viewBindingFragment(BottomSheetFragmentContactListGiftBinding::bind)
    private val bindingError by viewBindingFragment(FragmentReferralBottomSheetErrorBinding::bind)

    private lateinit var listener: ContactDialogListener

    /**
     * One adapter holds mixed item types, so it is typed Any and each delegate renders its own
     * kind: dividers, labels, contacts and the three loading placeholders.
     */
    private val adapter by lazy {
        CompositeAdapter<Any>(
            DividerItemDelegate(),
            LabelAdapterItemDelegate(),
            ContactAdapterItemDelegate {
                viewModel.contactClick(it)
            },
            ContactsLoadingAdapterItemDelegate(),
            ContactsLabelLoadingItemDelegate(),
            ContactsSearchLoadingAdapterItemDelegate()
        )
    }

    private val selectedContactsAdapter by lazy {
        CompositeAdapter<Contact>(
            SelectedContactItemDelegate {
                viewModel.selectedContactClick(it)
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity wins if it implements the listener, then the parent fragment. If
        // neither does, attaching throws, so the sheet cannot be shown from any other host.
        listener = when (context) {
            is ContactDialogListener -> context
            else -> {
                if (parentFragment is ContactDialogListener) {
                    parentFragment as ContactDialogListener
                } else {
                    throw IllegalArgumentException("Caller must implement ContactDialogListener")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_fragment_contact_list_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSearch()
        initAdapters()
        observeViewModel()

        binding.doneButton.setSafeOnClickListener {
            viewModel.done()
        }

        bindingError.errorAction.setSafeOnClickListener {
            viewModel.retry()
        }
    }

    private fun initSearch() {
        val watcher = SearchTextWatcher()
        // Search text reaches the view model only through DebounceSearchListener, which is given
        // this fragment's lifecycle.
        watcher.setSearchListener(DebounceSearchListener(lifecycle) {
            viewModel.search(it)
        })
        binding.searchEditText.addTextChangedListener(watcher)
    }

    private fun initAdapters() {
        binding.selectedRecycler.adapter = selectedContactsAdapter
        binding.recycler.adapter = adapter
    }

    private fun observeViewModel() {
        // The checks below are separate ifs rather than else branches, so each runs for every
        // state. An Error, for example, shows the error views, clears the list and hides the
        // content views in one pass.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is Loading) {
                adapter.submitList(createLoadingList())
            }


            val isError = state is Error
            bindingError.errorViews.isVisible = isError

            if (isError) {
                adapter.submitList(emptyList())
            }

            val isContent = state is Content
            if (isContent) {
                val content = state as Content
                adapter.submitList(content.content.contacts)
                selectedContactsAdapter.submitList(content.content.selectedContacts)
            }

            // Content views are visible only for Content; Loading, Error and Done all hide them.
            binding.contentViews.showOrHide(isContent)

            // The result is delivered before dismiss(), and onDismiss then sends the closed
            // callback. After Done, the host gets both calls, the result first.
            if (state is Done) {

                listener.onContactBottomSheetResult(state.contacts.map {
                    ContactArgs(it.name, it.phone)
                })

                dismiss()
            }
        }
    }

    /**
     * Thirteen placeholder rows: a search placeholder, then two groups, each a label and three
     * contacts with a divider between each pair of contacts. The dividers are numbered 1 to 4.
     */
    private fun createLoadingList() =
        listOf(
            SearchLoading(),
            LabelLoading(),
            ContactLoading(),
            createDivider(1),
            ContactLoading(),
            createDivider(2),
            ContactLoading(),
            LabelLoading(),
            ContactLoading(),
            createDivider(3),
            ContactLoading(),
            createDivider(4),
            ContactLoading()
        )

    /**
     * Each divider is a white 0.5 dp hairline that uses the default start margin.
     */
    private fun createDivider(position: Int) =
        DividerItemDecoration(
            position = position,
            backgroundColorId = R.color.kit_color_background_white,
            marginStartDefault = true,
            heightDp = 0.5
        )


    /**
     * Runs on every dismissal, whether after Done or not, so the host is always told the sheet
     * closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onContactBottomSheetClosed()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}

/*
 * Shows a bottom sheet where the user picks contacts to split a bill with. The contacts passed in
 * through the arguments go to the view model, which publishes a selectable list
 * (loadContactsEvent) and the current selection (selectedList); both adapters are redrawn from
 * these. Taps in either list toggle a contact through changeSelected. Typing a complete phone
 * number asks the view model to check it, and a number that belongs to a client is added to the
 * selection. The Next button returns the view model's selected list to the listener found in
 * onAttach and then closes the sheet.
 */
package kz.calsavo.app.ui.splitBill.helper

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.loadIcon
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.PhoneMaskWatcher
import kz.calsavo.app.core.platform.SearchTextChangedListener
import kz.calsavo.app.core.platform.SearchTextWatcher
import kz.calsavo.app.core.utils.ColorUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.split_bill.ContactInfo
import kz.calsavo.app.databinding.BottomSheetFragmentContactListBinding
import kz.calsavo.app.ui.splitBill.prepare.Contact

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Matches any single non-digit character, so replacing every match strips a masked number down to
 * its digits.
 */
private const val REGEX_NON_DIGIT_PATTERN = "\\D"

class ContactsBottomSheetFragment : BottomSheetDialogFragment(), SearchTextChangedListener {

    companion object {
        private const val ARG_LIST = "arg_list"

        private const val DIVIDER_MARGIN_DP = 108f
        private const val DIVIDER_MARGIN_END_DP = 16f

        /**
         * Contacts travel in the arguments Bundle under ARG_LIST; contactList reads them back with
         * an unchecked cast the first time it is used.
         */
        fun instance(contacts: ArrayList<Contact>): ContactsBottomSheetFragment =
            ContactsBottomSheetFragment().apply {
                arguments = bundle(contacts)
            }

        fun bundle(contacts: ArrayList<Contact>): Bundle = bundleOf(ARG_LIST to contacts)
    }

    /**
     * Set in onAttach before any view exists, so the Next button can use it without a null check.
     */
    private lateinit var listener: ContactDialogListener

    internal val viewModel by lifecycleScope.viewModel<ContactsBottomSheetViewModel>(this)

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Holds the phone field's text from the previous change, so a complete number that has not
     * changed is not checked again.
     */
    internal var previousPhoneNumber: String? = null

    private val viewBinding by viewBinding(BottomSheetFragmentContactListBinding::bind)

    /**
     * Both adapters call updateSelectedContact, so a tap in the full list or in the selected strip
     * toggles the same contact in the view model.
     */
    private val adapter by lazy {
        CompositeAdapter<SelectableContact>(ContactsItemDelegate(::updateSelectedContact))
    }

    private val selectedAdapter by lazy {
        CompositeAdapter<Contact>(SelectedContactItemDelegate(::updateSelectedContact))
    }

    @Suppress("UNCHECKED_CAST")
    private val contactList: List<Contact> by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_LIST) as List<Contact>
    }

    private var searchTextWatcher = SearchTextWatcher()

    /**
     * The view model updates the selection and publishes the selected strip; the full list is
     * redrawn here with notifyDataSetChanged so it shows the new state.
     */
    private fun updateSelectedContact(contact: Contact) {
        updateSelectedList(contact)
        adapter.notifyDataSetChanged()
    }

    private fun updateSelectedList(contact: Contact) {
        viewModel.changeSelected(contact)
    }

    /**
     * Puts the phone-entry preview back to its empty state: grey phone icon, no initials, default
     * hint and hidden name.
     */
    internal fun cleanDataForContact() {
        viewBinding.apply {
            contactIcon.setImageResource(R.drawable.ic_phone_circle_gray)
            avatarText.text = with(StringUtils) { String.empty() }
            inputLayoutPhoneNumber.hint = getString(R.string.phone_number)
            contactNameTextView.hide()
        }
    }

    /**
     * A complete masked number is 18 characters long, for example "+7 (701) 123 45 67", which
     * strips to the 11 digits "77011234567".
     */
    val phoneTextWatcher = object : PhoneMaskWatcher("+7 (###) ### ## ##") {
        override fun doAfterChanged(editable: Editable?) {
            editable?.let {
                val sourcePhoneMaxLength = 18

                val formatPhoneNumber = it.toString()
                // There are three cases: a new complete number is checked, the same complete
                // number is left alone, and any incomplete text clears the preview.
                if (formatPhoneNumber.length == sourcePhoneMaxLength && it.toString() != previousPhoneNumber) {
                    val phoneNumber = it.toString().replace(
                        REGEX_NON_DIGIT_PATTERN.toRegex(),
                        with(StringUtils) { String.empty() }
                    )
                    viewModel.checkContact(phoneNumber.parsePhoneNumber())
                } else if (formatPhoneNumber.length == sourcePhoneMaxLength && it.toString() == previousPhoneNumber) {
                    // unchanged complete number: nothing to do
                } else {
                    cleanDataForContact()
                }
                if (editable.length < sourcePhoneMaxLength) {
                    cleanDataForContact()
                }
                // Stored after the comparison above, so the next change is compared with this
                // text.
                previousPhoneNumber = it.toString()
            }
        }
    }

    /**
     * A host activity that implements the listener is chosen before a parent fragment; if neither
     * implements it, attaching fails at once.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            context is ContactDialogListener -> listener = context
            parentFragment is ContactDialogListener -> listener =
                parentFragment as ContactDialogListener
            else -> throw IllegalArgumentException("Caller must implement ContactDialogListener")
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_fragment_contact_list, container, false)

    /**
     * The observers are registered before setupContactsList, so the view model's first loading and
     * result states reach the adapter and the loader.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSearch()
        initListeners()
        initAdapters()
        observeViewModel()
        setupContactsList()
    }

    private fun initSearch() {
        searchTextWatcher.setSearchListener(this)
        viewBinding.searchEditText.addTextChangedListener(searchTextWatcher)
    }

    private fun initListeners() {
        viewBinding.apply {
            editTextPhoneNumber.addTextChangedListener(phoneTextWatcher)

            // dismissAllowingStateLoss closes the sheet even if the host has already saved its
            // state, which would make a plain dismiss throw.
            btnNext.setSafeOnClickListener {
                listener.onContactBottomSheetResult(viewModel.getSelectedList())
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initAdapters() {
        viewBinding.apply {
            selectedContactCardRecycler.adapter = selectedAdapter
            contactCardRecycler.addItemDecoration(
                DividerItemDecorator(
                    requireContext(),
                    R.drawable.divider_transfers_create_item,
                    DIVIDER_MARGIN_DP,
                    DIVIDER_MARGIN_END_DP
                )
            )
            contactCardRecycler.adapter = adapter
        }
    }

    private fun setupContactsList() {
        viewModel.setupContactList(contactList)
    }

    private fun observeViewModel() {
        viewModel.apply {
            checkContactEvent.observe(viewLifecycleOwner, ::observeCheckContact)
            selectedList.observe(viewLifecycleOwner, ::handleSelectedList)
            loadContactsEvent.observe(viewLifecycleOwner, ::observeContactLoaded)
        }
    }

    /**
     * The loader shows only while the check is in the Loading state; any other result hides it. A
     * success fills the preview and an error shows a toast.
     */
    private fun observeCheckContact(checkContactRes: Resource<ContactInfo>) {
        loader.showOrHide(checkContactRes is Resource.Loading)
        when (checkContactRes) {
            is Resource.Success -> contactChecked(checkContactRes.data)
            is Resource.Error -> showErrorMessage(checkContactRes.exception)
        }
    }

    private fun showErrorMessage(throwable: Throwable) {
        // Falls back to the throwable's toString when it has no localized message, so the toast is
        // never empty.
        showMessage(throwable.localizedMessage ?: throwable.toString())
    }

    private fun showMessage(message: String) {
        requireContext().showToast(message, false)
    }

    private fun contactChecked(
        info: ContactInfo
    ) {
        // A client's name, initials and an avatar coloured from the name are shown, and the client
        // is added to the selection. For a non-client only the name is hidden, and the icon and
        // initials are left as they were.
        if (info.isClient) {
            viewBinding.apply {
                contactNameTextView.text = info.name.toString()
                avatarText.text = StringUtils.getInitials(info.name)
                contactIcon.loadIcon(
                    ColorDrawable(ColorUtils.getAvatarColor(info.name))
                )
                contactNameTextView.show()
                // The returned phone is prefixed with "7" before it is stored in the Contact.
                addContactForSelect(Contact(info.name, "7${info.phone}", null, 0.0, false))
            }
        } else {
            viewBinding.apply {
                contactNameTextView.hide()
            }
        }
    }

    private fun addContactForSelect(contact: Contact) {
        viewModel.addSelected(contact)
    }

    /**
     * After each new selection the strip scrolls back to its first position.
     */
    private fun handleSelectedList(list: List<Contact>) {
        selectedAdapter.submitList(list)
        viewBinding.selectedContactCardRecycler.layoutManager?.scrollToPosition(0)
    }

    /**
     * This works the same way as observeCheckContact: the loader follows the Loading state, and a
     * success replaces the full list's items.
     */
    private fun observeContactLoaded(contactLoadRes: Resource<List<SelectableContact>>) {
        loader.showOrHide(contactLoadRes is Resource.Loading)
        when (contactLoadRes) {
            is Resource.Success -> adapter.submitList(contactLoadRes.data)
            is Resource.Error -> showErrorMessage(contactLoadRes.exception)
        }
    }

    /**
     * Each query from the search watcher goes to the view model, which publishes the filtered
     * result through loadContactsEvent.
     */
    override fun onSearchTextChanged(query: String) {
        viewModel.search(query)
    }
}

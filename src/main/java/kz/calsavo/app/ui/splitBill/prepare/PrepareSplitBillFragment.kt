/*
 * Screen where the user prepares a split bill: enters or receives a total and a note, picks
 * participants from contacts, adjusts each share and sends payment requests. Launch extras give a
 * preset amount, currency and message, and initAdapter hands the user's own contact to the view
 * model, whose participant list is then pushed into the adapter. Row taps, the owner switch and
 * share edits go to the view model, while bottom sheets return picked contacts and edited amounts
 * through the two listener interfaces. Continue runs the checks and shows a confirm dialog, and
 * only its positive button builds and sends the requests, after which a result dialog leads to the
 * main screen.
 */
package kz.calsavo.app.ui.splitBill.prepare

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.core.utils.hideKeyboard
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.data.remote.model.split_bill.CreateSmartPushResponseDTO
import kz.calsavo.app.data.remote.model.split_bill.SmartPushData
import kz.calsavo.app.databinding.FragmentPrepareSplitBillBinding
import kz.calsavo.app.entity.limits.Currency
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.splitBill.helper.AmountBottomSheetFragment
import kz.calsavo.app.ui.splitBill.helper.AmountDialogListener
import kz.calsavo.app.ui.splitBill.helper.ContactDialogListener
import kz.calsavo.app.ui.splitBill.helper.ContactsBottomSheetFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel


private const val AMOUNT_PRECISION: Int = 2
private const val ZERO_AMOUNT = 0.0

class PrepareSplitBillFragment : BaseFragment(R.layout.fragment_prepare_split_bill),
    ContactDialogListener, AmountDialogListener {

    private val viewModel: PrepareSplitBillViewModel by lifecycleScope.viewModel(this)
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    private val binding by viewBindingFragment<FragmentPrepareSplitBillBinding>()

    /**
     * getDoubleExtra falls back to 0.0 when the extra is absent, so this is null only if the
     * activity has no intent; initViews uses the amount only when it is above zero.
     */
    private val billAmount: Double? by lazy { requireActivity().intent?.getDoubleExtra(BILL_AMOUNT, ZERO_AMOUNT) }
    /**
     * The cast throws on first read if the extra is missing or holds another type.
     */
    private val billCurrency: Currency by lazy { requireActivity().intent?.extras?.get(BILL_CURRENCY) as Currency }
    private val billMessage: String? by lazy { requireActivity().intent?.getStringExtra(MESSAGE) }

    /**
     * One ParticipantsItemDelegate draws every row, owner included, wired to the three handlers
     * below.
     */
    private val adapter by lazy {
        CompositeAdapter(
            ParticipantsItemDelegate(
                ::onSelected,
                ::onSwitchOff,
                ::onAmountChange,
            )
        )
    }

    private fun onSelected(contact: Contact) {
        viewModel.onContactSelected(contact)
    }

    /**
     * Flips the view model flag in step with the delegate's includeOwner, which the delegate flips
     * just before calling this.
     */
    private fun onSwitchOff() {
        viewModel.splitWithOwner = !viewModel.splitWithOwner
    }

    /**
     * The sheet gets a copy, so it holds its own Contact rather than the one shown in the list;
     * the suggested amount comes from the view model's calcAmount.
     */
    private fun onAmountChange(contact: Contact) {
        AmountBottomSheetFragment.instance(contact.copy(), calcAmount(contact))
            .show(childFragmentManager, TAG_DIALOG_AMOUNT)
    }

    private fun calcAmount(contact: Contact): Double {
        return viewModel.calcAmount(contact)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run before initListeners: the preset amount is appended before the
        // watcher exists, so the exact double is kept instead of the watcher's parsed value.
        initViews()
        initListeners()
        initAdapter()
        observeViewModel()
        handleAlertListeners()
    }

    private fun initViews() {
        billMessage?.let { binding.textTransferNotes.text.append(it) }

        // A positive preset amount is written into the field and the field is locked, so the total
        // cannot be edited here; zero or a negative value leaves the field editable.
        billAmount?.let { amount ->
            if (amount > 0) {
                binding.editTextAmount.text.append(formatDouble(amount))
                viewModel.amount = amount
                binding.editTextAmount.isEnabled = false
            }
        }
    }

    /**
     * The default locale may use a comma as decimal mark, so 12.5 may format as 12,50 and is
     * rewritten to 12.50; two decimals are always kept.
     */
    private fun formatDouble(value: Double): String {
        return String.format("%.2f", value).replace(",", ".")
    }

    private fun initListeners() {
        binding.layoutContacts.addContactLink.setSafeOnClickListener {
            addContacts()
        }

        // Delete is handed to the view model; other items return false so they are not consumed.
        binding.toolbarLayout.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_delete -> {
                    viewModel.onDeleteButtonClick()
                    true
                }
                else -> false
            }
        }

        binding.continueButton.setSafeOnClickListener {
            if (isReadyToSend()) {
                showSmartPushDialog()
            }
        }
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        binding.editTextAmount.addTextChangedListener(AmountTextWatcher {
            // Typed amounts reach the view model with their fractional part kept.
            it?.let { viewModel.amount = it }
        })

    }

    private fun addContacts() {
        // Contacts are loaded only after READ_CONTACTS is granted; the list comes back through
        // loadContactsEvent and opens ContactsBottomSheetFragment.
        checkPermission(Manifest.permission.READ_CONTACTS, onGranted = {
            startContactActivity()
        })
    }

    private fun startContactActivity() {
        viewModel.loadContacts()
    }

    /**
     * Checks run in order and stop at the first failure, so at most one toast appears per tap.
     */
    private fun isReadyToSend(): Boolean {
        return isCommentAdded() &&
                isParticipantAdded() &&
                isTotalAmountCorrect()
    }

    private fun isCommentAdded(): Boolean {
        if (binding.textTransferNotes.text.isEmpty()) {
            requireContext().showToast(R.string.fill_all_fields)
            return false
        }
        return true
    }

    private fun isParticipantAdded(): Boolean {
        // At least two entries are needed; a list with a single entry, such as only the owner,
        // fails.
        if (viewModel.participants.size <= 1) {
            requireContext().showToast(R.string.fill_all_fields)
            return false
        }
        return true
    }

    private fun isTotalAmountCorrect(): Boolean {
        if (viewModel.amount == ZERO_AMOUNT) {
            requireContext().showToast(R.string.fill_all_fields)
            return false
        }

        // Sums the shares of all participants, leaving out the owner only when splitWithOwner is
        // false, rounds to two places and compares with the bill total. For example, a total of
        // 100.00 with the owner left out and shares of 33.33 and 66.67 sums to 100.00 and passes,
        // while shares of 33.33 and 33.33 give 66.66 and show the amount toast.
        var totalAmount = ZERO_AMOUNT
        viewModel.participants
            .filter { !(it.owner && !viewModel.splitWithOwner) }
            .forEach { totalAmount += it.amount }

        if (DecimalUtils.round(totalAmount, 2)?.toDouble() != viewModel.amount) {
            requireContext().showToast(R.string.amout_less)
            return false
        }
        return true
    }

    private fun showSmartPushDialog() {
        val title = getString(R.string.confirm_action)
        // One less than the participant count; isParticipantAdded already required more than one
        // entry, so this is at least 1 and picks the plural form of the confirm text.
        val count = viewModel.participants.size - 1
        val description = resources.getQuantityString(
            R.plurals.confirm_action_text,
            count,
            count,
            viewModel.getSplitTotalAmount().toString()
        )
        // The confirm dialog carries REQUEST_CODE_SMART_PUSH_DIALOG and is not cancelable, so its
        // result arrives through the listener registered in handleAlertListeners.
        context?.let { context ->
            ForteAlertDialog.Companion.Builder(context, parentFragmentManager, REQUEST_CODE_SMART_PUSH_DIALOG)
                .setTitle(title)
                .setDescription(description)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Runs from the confirm dialog's positive button; each non-owner participant becomes one
     * request with their own share and the shared note text, and the owner entry is never sent.
     */
    private fun sendSmartPush() {
        if (viewModel.participants.isNotEmpty()) {
            val participantDataList = mutableListOf<SmartPushData>()
            viewModel.participants.forEach { participant ->
                if (!participant.owner) {
                    val participantSplitSum = participant.amount
                    participantDataList.add(
                        SmartPushData(
                            phone = participant.phoneNumber.parsePhoneNumber(),
                            amountDebt = participantSplitSum,
                            message = binding.textTransferNotes.text.toString()
                        )
                    )
                }
            }
            viewModel.createSmartPush(participantDataList)
        }
    }

    private fun initAdapter() {
        // The user's own entry uses the stored profile name and phone, an empty phone when none is
        // stored, and the whole bill amount, or 0.0, as its starting share, with owner set to
        // true.
        val phone = ProfileStorage.phone
        val owner = Contact(
            ProfileStorage.name,
            phone ?: with(StringUtils) { String.empty() },
            null,
            billAmount ?: ZERO_AMOUNT,
            true
        )

        viewModel.addOwner(owner)

        binding.layoutContacts.contactsRecyclerView.addItemDecoration(
            DividerItemDecorator(
                requireContext(),
                R.drawable.divider_transfers_create_item,
                DIVIDER_MARGIN_DP,
                DIVIDER_MARGIN_DP,
            )
        )
        binding.layoutContacts.contactsRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.checkContactsEvent.observe(viewLifecycleOwner, this::observeCheckContacts)
        viewModel.createSmartPushEvent.observe(viewLifecycleOwner, this::observeCreateSmartPush)
        viewModel.loadContactsEvent.observe(viewLifecycleOwner, this::observeContactLoaded)
        viewModel.selectedParticipant.observe(viewLifecycleOwner, this::observeSelectedParticipant)
        viewModel.participantList.observe(viewLifecycleOwner, this::observeParticipantList)
    }

    /**
     * Each of the three result observers shows the loader only while Loading, routes errors to
     * showError and passes Success data on; other states do nothing.
     */
    private fun observeCheckContacts(checkContactsRes: Resource<String>) {
        loader.showOrHide(checkContactsRes is Resource.Loading)
        when (checkContactsRes) {
            is Resource.Error -> showErrorMessage(checkContactsRes.exception)
            is Resource.Success -> contactChecked(checkContactsRes.data)
            else -> {
                // Ignore result
            }
        }
    }

    private fun showErrorMessage(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * An empty message shows nothing; a non-empty one is inserted into the not_client_forte text
     * of a non-cancelable dialog with only an OK button.
     */
    private fun contactChecked(message: String) {
        if (message.isNotEmpty()) {
            context?.let { context ->
                ForteAlertDialog.Companion.Builder(context, parentFragmentManager)
                    .setDescription(getString(R.string.not_client_forte, message))
                    .setPositiveButton(R.string.ok)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun observeCreateSmartPush(createSmartPushRes: Resource<CreateSmartPushResponseDTO>) {
        loader.showOrHide(createSmartPushRes is Resource.Loading)
        when (createSmartPushRes) {
            is Resource.Error -> showErrorMessage(createSmartPushRes.exception)
            is Resource.Success -> smartPushResult(createSmartPushRes.data)
            else -> {
                // Ignore result
            }
        }
    }

    private fun smartPushResult(response: CreateSmartPushResponseDTO) {
        val string = getString(R.string.back_to_main)
        val style = ActionDialog.ButtonStyle.PURPLE
        // The dialog's only button calls startSingleMainActivityClearTop on the host activity, if
        // it is still attached.
        val listener = object : ActionDialog.OnActionButtonClickListener {
            override fun onClick(dialog: ActionDialog) {
                activity?.let {
                    it.startSingleMainActivityClearTop()
                }
            }
        }
        val goToMain = ActionDialog.ActionButton(string, style, listener)

        // Counts results whose error is null; that number picks the plural and fills the success
        // text.
        val count = response.getResult.filter { it.error == null }.size
        val description = resources.getQuantityString(R.plurals.request_sended, count, count)
        showDialog(
            title = null,
            message = description,
            icon = R.drawable.ic_check,
            buttons = listOf(goToMain),
            tag = TAG_DIALOG_FINISH,
        )
    }

    private fun observeContactLoaded(contactLoadRes: Resource<List<Contact>>) {
        loader.showOrHide(contactLoadRes is Resource.Loading)
        when (contactLoadRes) {
            is Resource.Error -> showErrorMessage(contactLoadRes.exception)
            is Resource.Success -> onContactLoaded(contactLoadRes.data)
            else -> {
                // Ignore result
            }
        }
    }

    private fun onContactLoaded(contactList: List<Contact>) {
        ContactsBottomSheetFragment.instance(ArrayList(contactList))
            .show(childFragmentManager, TAG_DIALOG_CONTACTS)
    }

    /**
     * Delete is shown only while at least one participant is selected.
     */
    private fun observeSelectedParticipant(list: HashSet<Contact>) {
        if (list.isNotEmpty()) {
            binding.toolbarLayout.menu.findItem(R.id.action_delete).isVisible = true
        } else {
            binding.toolbarLayout.menu.findItem(R.id.action_delete).isVisible = false
        }

    }

    /**
     * Each emitted list replaces the adapter contents; the delegate's marks and owner switch state
     * live in the delegate and are not reset by this.
     */
    private fun observeParticipantList(list: List<Contact>) {
        adapter.submitList(list)
    }


    /**
     * Tries to pop the navigation back stack first and finishes the activity when there is nothing
     * to pop.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        val controller = findNavController()

        if (!controller.navigateUp()) {
            activity?.finish()
        }
    }

    override fun onContactBottomSheetResult(contactList: List<Contact>) {
        viewModel.addParticipant(contactList)
    }

    /**
     * The keyboard is hidden before the edited contact goes to the view model.
     */
    override fun onAmountBottomSheetResult(contact: Contact) {
        hideKeyboard(requireActivity())
        viewModel.editContactAmount(contact)
    }

    /**
     * Registers the positive-button handler for REQUEST_CODE_SMART_PUSH_DIALOG on the parent
     * fragment manager, the same manager showSmartPushDialog shows the dialog on, so confirming
     * sends the requests.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(parentFragmentManager, this, REQUEST_CODE_SMART_PUSH_DIALOG, {
            sendSmartPush()
        })
    }

    companion object {

        private const val BILL_AMOUNT = "bill_amount"
        private const val BILL_CURRENCY = "bill_currency"
        private const val MESSAGE = "message"
        private const val DIVIDER_MARGIN_DP = 16f
        private const val TAG_DIALOG_CONTACTS = "tag_dialog_contacts"
        private const val TAG_DIALOG_AMOUNT = "tag_dialog_amount"
        private const val TAG_DIALOG_FINISH = "tag_dialog_finish"
        private const val REQUEST_CODE_SMART_PUSH_DIALOG = "REQUEST_CODE_SMART_PUSH_DIALOG"

        /**
         * Builds the extras that billAmount, billCurrency and billMessage read; those read the
         * host activity's intent, so this bundle must end up as that intent's extras, and a null
         * amount here reads back as 0.0.
         */
        fun bundle(amount: Double?, currency: Currency?, message: String?): Bundle = bundleOf(
            BILL_AMOUNT to amount,
            BILL_CURRENCY to currency,
            MESSAGE to message,
        )
    }
}

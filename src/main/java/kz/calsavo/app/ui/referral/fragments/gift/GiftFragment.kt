/*
 * Base fragment for the referral gift screens, offering three ways to pass on a referral: a share
 * chooser, a clipboard copy, and an SMS to contacts picked in a bottom sheet. Subclasses supply
 * initListeners and observeStateViewModel, and onViewCreated runs them between dismissing any
 * leftover sheet and wiring the alert listeners. GiftViewModel drives the flow. Its live events
 * open the SMS app or a plain alert. The permission result, the sheet's outcome and the
 * explanation dialog's buttons are all passed back to it.
 */
package kz.calsavo.app.ui.referral.fragments.gift

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View

import kz.calsavo.app.R
import kz.calsavo.app.core.analytics.ReferralAnalytics
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.launcher.ReadContactPermission
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.ui.referral.fragments.contacts.Contact
import kz.calsavo.app.ui.referral.fragments.contacts.ContactArgs
import kz.calsavo.app.ui.referral.fragments.contacts.ContactDialogListener
import kz.calsavo.app.ui.referral.fragments.contacts.ContactsBottomSheetFragment

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

abstract class GiftFragment(resId: Int) :
    BaseFragment(resId),
    ContactDialogListener {

    /**
     * Built once and reused. It stays null if built while detached, and the next call tries again.
     */
    private var preparePermissionDialog: ForteAlertDialog? = null

    protected val viewModel: GiftViewModel by lifecycleScope.viewModel(this)

    private val referralAnalytics: ReferralAnalytics by inject()

    protected val contactPermission: ReadContactPermission by lazy {
        ReadContactPermission(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses a contacts sheet the child fragment manager may have restored with the view,
        // so the screen starts without one.
        closeBottomSheetDialog()
        observeStateViewModel()
        observeActionsViewModel()
        initListeners()
        handleAlertListeners()
    }

    private fun observeActionsViewModel() {
        // The SMS intent is started only if some activity can handle it; otherwise the event is
        // dropped without notice.
        viewModel.shareSmsLiveEvent.observe(viewLifecycleOwner) { event ->
            val smsIntent = Intent(Intent.ACTION_SENDTO, createSmsUri(event.contacts)).apply {
                val message = event.message.getString(requireContext())
                putExtra(SMS_BODY_KEY, message)
            }
            if (smsIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(smsIntent)
            }
        }

        viewModel.alertDialogLiveEvent.observe(viewLifecycleOwner) { alertMessage ->
            createAlertDialog(alertMessage)
        }
    }

    /**
     * Phones "+7701" and "+7702" give "smsto:+7701,+7702". The comma is added only before the last
     * index, and an empty list gives just "smsto:".
     */
    private fun createSmsUri(contacts: List<Contact>): Uri {
        val smsBody = StringBuilder(SMS_TO)
        contacts.forEachIndexed { index, contact ->
            smsBody.append(contact.phone)
            if (contacts.lastIndex != index) {
                smsBody.append(COMMA_SEPARATOR)
            }
        }
        return Uri.parse(smsBody.toString())
    }

    abstract fun initListeners()
    abstract fun observeStateViewModel()

    protected fun showPreparePermissionDialog() {
        if (preparePermissionDialog == null) {
            preparePermissionDialog = createPreparePermissionRequestAlertDialog()
        }
        preparePermissionDialog?.let {
            // Checking visibility keeps repeated calls from showing the same dialog twice.
            if (!it.isVisible) {
                it.show(parentFragmentManager, ForteAlertDialog::class.simpleName)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the contact permission's code is handled. An empty grantResults, as on an
        // interrupted request, reaches no view model call, and only the first entry is read.
        when (requestCode) {
            contactPermission.permissionRequestCode -> {
                if (grantResults.isNotEmpty()) {
                    val hasPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    viewModel.onRequestPermission(hasPermission)
                }
            }
        }
    }

    protected fun showContactsBottomSheetDialog() {
        // Any existing sheet is closed first so at most one sheet with this tag is showing.
        closeBottomSheetDialog()

        val bottomSheetFragment = ContactsBottomSheetFragment.instance()
        bottomSheetFragment.show(
            childFragmentManager,
            BOTTOM_SHEET_FRAGMENT_TAG
        )
    }

    private fun closeBottomSheetDialog() {
        val bottomSheetFragment =
            childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)
        (bottomSheetFragment as? ContactsBottomSheetFragment)?.dismiss()
    }

    private fun createSendIntent(text: String): Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    protected fun copyToClipboard(link: String) {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(null, link)
        clipboard.setPrimaryClip(clip)
        // The toast shows the copied message, a line break, then the link itself.
        requireContext().showToast(getString(R.string.copied_to_clipboard) + " \n" + link, false)
    }

    protected fun shareLink(textWithLink: String) {
        referralAnalytics.onShareLinkClicked()
        val sendIntent: Intent = createSendIntent(textWithLink)
        // The chooser has no title and is started only if it resolves to an activity.
        val shareIntent = Intent.createChooser(sendIntent, null)
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(shareIntent)
        }
    }

    /**
     * Returns null when the fragment is detached, so the alert for that event is skipped.
     */
    private fun createAlertDialog(textResource: TextResource): ForteAlertDialog? {
        val context = context ?: return null
        return ForteAlertDialog.Companion.Builder(context, parentFragmentManager)
            .setTitle(textResource.getString(context))
            .setPositiveButton(android.R.string.ok)
            .show()
    }

    private fun createPreparePermissionRequestAlertDialog(): ForteAlertDialog? {
        val context = context ?: return null
        // The request code links this dialog's buttons to the subscription in
        // handleAlertListeners. It is only created here and shown later by
        // showPreparePermissionDialog. Being non-cancelable forces a choice of OK or Cancel.
        return ForteAlertDialog.Companion.Builder(context, parentFragmentManager, REQUEST_CODE_PREPARE_PERMISSION_DIALOG)
            .setTitle(R.string.title_gift_contact_permission_required)
            .setDescription(R.string.message_gift_contact_permission_required)
            .setPositiveButton(android.R.string.ok)
            .setNegativeButton(android.R.string.cancel)
            .setCancelable(false)
            .create()
    }

    override fun onContactBottomSheetClosed() {
        viewModel.resultContactsClosed()
    }

    override fun onContactBottomSheetResult(contact: List<ContactArgs>) {
        referralAnalytics.onShareToContactsClicked()
        // Each ContactArgs becomes a Contact, with phoneNumber used as the phone that createSmsUri
        // joins.
        viewModel.resultSelectedContacts(contact.map { Contact(it.name, it.phoneNumber) })
    }

    private fun handleAlertListeners() {
        // OK maps to wantToAllowPermission(true) and Cancel to false. The listeners are bound to
        // this fragment's lifecycle.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_PREPARE_PERMISSION_DIALOG,
            positiveButtonListener = { viewModel.wantToAllowPermission(true) },
            negativeButtonListener = { viewModel.wantToAllowPermission(false) }
        )
    }

    companion object {
        /**
         * The dialog builder and the listener subscription must share this exact key, or button
         * clicks never arrive.
         */
        private const val REQUEST_CODE_PREPARE_PERMISSION_DIALOG = "REQUEST_CODE_PREPARE_PERMISSION_DIALOG"
    }
}

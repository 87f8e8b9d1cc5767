/*
 * Builds and submits an assignment form: the user picks a source product, enters an amount,
 * currency, recipient, purpose and comment, and attaches files from the camera, the gallery or a
 * file picker. When navigation args carry an existing order, its fields are pre-filled and its
 * files appear as Uri.EMPTY placeholders in fileList. fileList, fileListName and initialFileList
 * are kept index-aligned, and the adapter shows fileListName. On send, the form is validated and
 * any new files are uploaded through the view model. A successful upload result is turned into an
 * AssignmentCreationResponse and passed to createAssignment, and a created order navigates to the
 * result screen.
 */
package kz.calsavo.app.ui.assignment.creation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.iban
import kz.calsavo.app.core.extension.infoForCardLayout
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAssignmentCreationBinding
import kz.calsavo.app.entity.assignments.AssignmentCreationResponse
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.ui.assignment.list.all.Order
import kz.calsavo.app.ui.assignment.list.all.UserFile
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardType
import kz.calsavo.app.ui.forte_ui_kit.CustomCard
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.PaymentCardAccountSelectorBottomSheetFragment
import kz.calsavo.app.ui.products.viewmodel.ProductsSharedViewModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

/**
 * Checked with >= before the attachment sheet opens, which stops a fourth file from being started,
 * and with > again at send.
 */
private const val MAX_FILE_COUNT = 3
/**
 * The limit is 10 * 1024 * 1024 = 10,485,760 bytes. It is compared with getUriSize, which returns
 * -1 when the size can't be read, so a file of unknown size never exceeds it.
 */
private const val MAX_FILE_SIZE = 10 * 1024 * 1024

/**
 * The implemented listeners feed results back into this form: source selection, row clicks,
 * attachment source choice and card selection.
 */
class AssignmentCreationFragment : BaseFragment(R.layout.fragment_assignment_creation),
    BottomSheetListener,
    AssignmentCreationAdapter.OnFileDetailsClickListener,
    AttachmentBottomSheetDialogFragment.AttachmentResultListener,
    PaymentCardAccountSelectorBottomSheetFragment.OnCallback {

    private val binding by viewBindingFragment<FragmentAssignmentCreationBinding>()
    private val args: AssignmentCreationFragmentArgs by navArgs()
    /**
     * This view model is scoped to the fragment's Koin lifecycle scope. The shared view model
     * below belongs to the activity and carries a source product back from the add-card screen.
     */
    private val viewModel: AssignmentCreationViewModel by lifecycleScope.viewModel(this)
    private val sharedViewModel: ProductsSharedViewModel by sharedViewModel()
    /**
     * The loader is lazy because requireContext() can't be called while the fragment is being
     * constructed.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Each attachment gets one entry here, and entry i matches fileListName[i] and adapter row i.
     * Files taken over from an order are Uri.EMPTY until removed.
     */
    private val fileList = mutableListOf<Uri>()
    /**
     * This list is filled only when the screen opens from an existing order, and is kept
     * index-aligned with the Uri.EMPTY placeholders at the head of fileList. Sending reuses these
     * file ids and uploads only the files added here.
     */
    private val initialFileList = mutableListOf<FileData>()
    /**
     * The adapter holds this exact list instance, so it is only ever mutated in place and never
     * reassigned.
     */
    private val fileListName = mutableListOf<String>()
    private var adapter: AssignmentCreationAdapter? = null
    /**
     * This is the balance of the selected source. It stays 0.0 until a source is set, so any
     * positive amount fails the balance check until then.
     */
    private var cardAmount: Double = 0.0
    /**
     * startCamera sets this before launching the camera, and handlePhotoCapture reads it once the
     * camera reports success.
     */
    private var currentPhotoUri: Uri? = null
    private var sourceProduct: PaymentProduct? = null

    /**
     * Activity result launchers must be registered while the fragment is being created, so all
     * four are property initializers. Picker results go through the same validation as every other
     * attachment.
     */
    private val fileSelectionLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        handleFileSelection(uri)
    }

    /**
     * ACTION_PICK returns the chosen image as the result intent's data Uri. A cancelled pick
     * yields null, which is ignored.
     */
    private val openGalleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleGallerySelection(result.data?.data)
    }

    /**
     * The permission result either continues to the camera or explains why the camera can't be
     * used.
     */
    private val requestCameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) startCamera() else showCameraPermissionDeniedDialog()
    }

    /**
     * TakePicture writes the photo into the Uri it was launched with and reports only a success
     * flag, so the Uri must be kept in currentPhotoUri.
     */
    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) handlePhotoCapture()
    }

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    /**
     * observeViewModel runs before initFilesFromArgs, so the refreshProducts result it may trigger
     * has an observer. initRecyclerView also runs first, because the adapter already holds the
     * list that initFilesFromArgs fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColorDelegate.updateColorRes(R.color.magenta_500)
        initListeners()
        initRecyclerView()
        initSpinner()
        observeViewModel()
        initFilesFromArgs()

        checkPermission(
            Manifest.permission.READ_MEDIA_IMAGES,
            onGranted = {},
        )
    }

    /**
     * The position comes from the adapter row and indexes all three file lists.
     */
    override fun onFileDetailsClick(position: Int) {
        showBottomSheet(position)
    }

    override fun takePhoto() = checkCameraPermissions()
    override fun openGallery() {
        // The gallery is opened as an image-only pick. The result arrives in openGalleryLauncher.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        openGalleryLauncher.launch(intent)
    }

    override fun selectFile() {
        // The picker allows any type. handleFileSelection then rejects everything except images
        // and PDFs.
        fileSelectionLauncher.launch("*/*")
    }

    /**
     * A PaymentCard is also stored in sourceProduct, so it is a PaymentProduct subtype, and both
     * branches update the view model, the stored source and the card view. Any other result type
     * is ignored.
     */
    override fun onResultBottomSheet(product: Any, tag: String?) {
        when (product) {
            is PaymentProduct -> {
                viewModel.onPaymentProductUpdated(product)
                sourceProduct = product
                updateSource(product)
            }
            is PaymentCard -> {
                viewModel.onPaymentProductUpdated(product)
                sourceProduct = product
                updateSource(product)
            }
            else -> Unit
        }
    }

    /**
     * Opens the add-card screen and waits for the shared view model to report the new product. The
     * observer uses the fragment itself as owner and removes itself after the first value, so only
     * one product is taken.
     */
    override fun addProduct(resultTag: String?) {
        findNavController().navigate(R.id.open_add_card)
        sharedViewModel.savedSourceProduct.observe(this) { (product, category) ->
            viewModel.onPaymentProductUpdated(product, category)
            sharedViewModel.savedSourceProduct.removeObservers(this)
        }
    }

    override fun deleteForeignSource() {
        super.deleteForeignSource()
    }

    /**
     * A null Uri, as from a cancelled picker, is ignored. Checks run in order: format first, then
     * size. An unknown MIME type passes the format check. For example, a 12 MB PDF passes the
     * format check and fails the size check. Accepted files are appended to both lists, and the
     * whole adapter is refreshed.
     */
    private fun handleFileSelection(uri: Uri?) {
        uri?.let {
            val mimeType = requireActivity().contentResolver.getType(it)

            when {
                mimeType != null && !mimeType.startsWith("image/") && mimeType != "application/pdf" ->
                    showAlertDialog(R.string.error_attachment_file_format)

                getUriSize(uri) > MAX_FILE_SIZE ->
                    showAlertDialog(R.string.error_attachment_file_size)

                else -> {
                    fileList.add(uri)
                    fileListName.add(requireActivity().contentResolver.getFileNameByUri(uri))
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun handleGallerySelection(uri: Uri?) {
        uri?.let { handleFileSelection(it) }
    }

    /**
     * If currentPhotoUri is still null, handleFileSelection ignores the call.
     */
    private fun handlePhotoCapture() {
        handleFileSelection(currentPhotoUri)
    }

    private fun startCamera() {
        // The file name is a seconds-resolution timestamp under the app's external pictures
        // directory. The directory is created before FileProvider builds the content Uri that the
        // camera app writes to.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "JPEG_$timeStamp.jpg"
        val storageDir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val photoFile = File(storageDir, fileName)
        storageDir?.mkdirs()
        currentPhotoUri = FileProvider.getUriForFile(
            requireContext(),
            "${requireActivity().packageName}.fileprovider",
            photoFile
        )
        // The non-null assertion follows directly from the assignment above.
        takePhotoLauncher.launch(currentPhotoUri!!)
    }

    /**
     * The camera starts directly when the permission is already granted. Otherwise the request
     * result decides, through requestCameraPermission.
     */
    private fun checkCameraPermissions() {
        if (isCameraPermissionGranted()) {
            startCamera()
        } else {
            requestCameraPermission.launch(android.Manifest.permission.CAMERA)
        }
    }

    private fun isCameraPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showCameraPermissionDeniedDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setDescription(kz.calsavo.app.R.string.camera_permission_request)
                .setPositiveButton(android.R.string.ok)
                .show()
        }
    }

    /**
     * The index is captured when the sheet opens, and deleting acts on that captured index.
     */
    private fun showBottomSheet(position: Int) {
        val dialogFragment = AttachmentDetailsBottomSheetFragment()
        dialogFragment.setOnDeleteListener(  ) {
            onDeleteFile(position)
        }
        dialogFragment.show(parentFragmentManager, dialogFragment.tag)
    }

    /**
     * Indices outside the lists are ignored. Order files occupy the head of the lists, so
     * initialFileList only loses an entry when the index falls inside it. For example, with 2
     * order files and 1 new file, deleting index 2 leaves initialFileList alone, while deleting
     * index 0 shifts the remaining order file to index 0 in all three lists.
     */
    private fun onDeleteFile(adapterPosition: Int) {
        if (adapterPosition >= 0 && adapterPosition < fileListName.size) {
            fileList.removeAt(adapterPosition)
            fileListName.removeAt(adapterPosition)
            if (adapterPosition < initialFileList.size) initialFileList.removeAt(adapterPosition)
            adapter?.notifyItemRemoved(adapterPosition)
        }
    }

    /**
     * This runs only when the order has files. All three lists are cleared and then get one entry
     * per order file, with Uri.EMPTY standing in for content that isn't on the device. A source
     * account on the order is loaded through refreshProducts and applied in handleRefreshProducts.
     */
    private fun initFilesFromArgs() {
        val order = args.order
        order?.userFiles?.let {
            initialFileList.clear()
            fileListName.clear()
            fileList.clear()
            initialFileList.addAll(it.map { file -> FileData(file.id, file.name) })
            it.forEach { file ->
                fileListName.add(getFileName(file))
                fileList.add(Uri.EMPTY)
            }
        }

        order?.sourceAccount?.let {
            viewModel.refreshProducts(it)
        }
    }

    /**
     * Получает имя файла из его идентификатора и имени файла.
     *
     * @param userFile Файл пользователя.
     * @return Имя файла, если оно доступно, и идентификатор файла в противном случае.
     */
    private fun getFileName(userFile: UserFile): String {
        // удаляем нижнее подчеркивание
        val fileName = userFile.name?.removePrefix(userFile.id.orEmpty())?.drop(1)
        // For example, id "abc" and name "abc_report.pdf" give "report.pdf". A null name, or a
        // name equal to the id, leaves nothing and falls back to the id.
        return if (fileName.isNullOrBlank()) {
            userFile.id.orEmpty()
        } else {
            fileName
        }
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // This placeholder card shows until updateSource replaces it with the chosen product.
        binding.layoutSource.init(
            CardData(
                type = CardType.ONE_LINE_BOTH_SIDE_ICON,
                titleRight = binding.layoutSource.context.getString(R.string.card_or_account),
                imageId = R.drawable.ic_transfers_by_card
            )
        )

        // The picker opens from handleProductsSyncEvent when syncProductsEvent reports success.
        binding.layoutSource.setSafeOnClickListener {
            viewModel.onPaymentSourceClicked()
        }

        // Runs before the order pre-fill below, so the order's amount overwrites the default "0".
        initSumEditText()

        binding.apply {
            etRecipient.maxLines(1)
            etPurposeOfPayment.maxLines(1)

            buttonAttachDetails.setSafeOnClickListener {
                onAttachDetailClicked()
            }

            buttonSendApplication.setSafeOnClickListener {
                onSendApplicationClicked()
            }

            // Clear the field error once the user edits it
            etSum.textField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    etSum.setError(null)
                }
            })
            etRecipient.textField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    etRecipient.setError(null)
                }
            })
        }

        val order = args.order

        // The amount is truncated to an integer, so 1500.75 shows as "1500". Without an order,
        // every field is set empty.
        binding.etSum.setText(order?.amount?.toInt()?.toString() ?: "")
        binding.etRecipient.setText(order?.destination ?: "")
        binding.etPurposeOfPayment.setText(order?.namePayments ?: "")
        binding.etComments.setText(order?.message ?: "")
    }

    private fun initRecyclerView() {
        // The adapter receives fileListName itself, so list changes plus a notify call update the
        // rows.
        adapter = AssignmentCreationAdapter(fileListName, this)
        binding.rv.adapter = adapter
    }

    private fun initSpinner() = with(binding) {
        // These symbols are mapped back to codes in handleUploadFiles, so the two mappings must
        // stay in step.
        val currencies = arrayOf("₸", "$", "€")
        val adapter = ArrayAdapter(
            requireContext(), R.layout.item_currency_spinner, currencies
        )

        // A null or unknown order currency falls back to the tenge symbol.
        val currency = when (args.order?.currency) {
            "USD" -> "$"
            "EUR" -> "€"
            else -> "₸"
        }
        spinnerCurrency.setText(currency)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerCurrency.setAdapter(adapter)
    }

    /**
     * The field shows "0" while empty and unfocused. Focusing clears a lone "0" so typing doesn't
     * append to it, and leaving the field empty restores "0".
     */
    private fun initSumEditText() {
        val etSum = binding.etSum.textField
        if (etSum.text.isNullOrEmpty()) etSum.setText("0")
        etSum.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (etSum.text.toString() == "0") etSum.setText("")
            } else {
                if (etSum.text.isNullOrEmpty()) etSum.setText("0")
            }
        }
    }

    /**
     * The attachment sheet is shown in childFragmentManager, and its choice arrives in takePhoto,
     * openGallery or selectFile.
     */
    private fun onAttachDetailClicked() {
        if (fileList.size >= MAX_FILE_COUNT) {
            showAlertDialog(R.string.error_attachment_file_list_size)
        } else {
            val dialogFragment = AttachmentBottomSheetDialogFragment()
            dialogFragment.show(childFragmentManager, dialogFragment.tag)
        }
    }

    /**
     * The size comes from the asset descriptor length, which the use block closes afterwards. A
     * null descriptor, an unknown length or any thrown exception all yield -1, and the exception
     * is logged.
     */
    private fun getUriSize(uri: Uri): Long {
        return try {
            val parcelFileDescriptor = requireContext().contentResolver.openAssetFileDescriptor(
                uri,
                "r"
            )
            parcelFileDescriptor?.use { it.length } ?: -1
        } catch (e: Exception) {
            Timber.e(e)
            -1
        }
    }

    /**
     * Checks run in order and only the first failure is shown. The amount must be non-zero and no
     * more than cardAmount: with a balance of 5000.0, "6000" fails. The recipient is required, but
     * the purpose and comment are not. At least one attachment is required. Sizes are computed for
     * every file before any check runs.
     */
    private fun onSendApplicationClicked() {
        with(binding) {
            val isAnyFileSizeExceedsLimit = fileList.any { getUriSize(it) > MAX_FILE_SIZE }
            when {
                etSum.text.isNullOrEmpty() || etSum.text.toString().trim() == "0" ->
                    etSum.setError(getString(R.string.enter_the_amount))

                (etSum.text.toString().trim().toDouble() > cardAmount) ->
                    etSum.setError(getString(R.string.balance_is_not_available))

                etRecipient.text.isNullOrEmpty() ->
                    etRecipient.setError(getString(R.string.specify_the_recipient))

                isAnyFileSizeExceedsLimit ->
                    showAlertDialog(R.string.error_attachment_file_size)

                fileList.size > MAX_FILE_COUNT ->
                    showAlertDialog(R.string.error_attachment_file_list_size)

                fileList.isEmpty() ->
                    showAlertDialog(R.string.error_attachment_file_list_empty)

                else -> {
                    // Files kept from the order are resubmitted by id; files added here upload
                    // first, and creation continues in handleUploadFiles.
                    val newFiles = fileList.filter { it != Uri.EMPTY }
                    // When every attachment came from the order, nothing is uploaded and the
                    // order's file ids are resubmitted as they are.
                    if (newFiles.isNotEmpty()) {
                        viewModel.uploadFiles(newFiles, requireActivity().contentResolver, initialFileList)
                    } else {
                        viewModel.repeatOrderFlow(initialFileList)
                    }
                }
            }
        }
    }

    /**
     * Returns null and shows nothing when the fragment is detached from its context.
     */
    private fun showAlertDialog(message: Int): ForteAlertDialog? {
        return context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(getString(R.string.error))
                .setDescription(getString(message))
                .setPositiveButton(getString(R.string.ok))
                .show()
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed and are registered
     * again on the next onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.apply {
            uploadFilesLiveData.observe(viewLifecycleOwner, ::handleUploadFiles)
            syncProductsEvent.observe(viewLifecycleOwner, ::handleProductsSyncEvent)
            refreshProductsLiveData.observe(viewLifecycleOwner, ::handleRefreshProducts)
            createAssignmentLiveData.observe(viewLifecycleOwner, ::handleAssignmentCreation)
        }
    }

    /**
     * The first call hides the loader for every non-loading state, including Success. Success with
     * null data leaves the current source unchanged.
     */
    private fun handleRefreshProducts(resource: Resource<PaymentProduct?>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Loading -> showLoader(true)
            is Resource.Error -> {
                showLoader(false)
                handleError(resource.exception)
            }
            is Resource.Success -> resource.data
                ?.let {
                    sourceProduct = it
                    updateSource(it)
                }
        }
    }

    /**
     * The payload is read from the form when the upload succeeds, not when send was pressed.
     * Without a source, sourceAccount is empty. The currency symbol is mapped back to its code,
     * anything else becoming KZT. userFiles is the file list carried by the result, and isFavorite
     * is copied from the order or defaults to false.
     */
    private fun handleUploadFiles(resource: Resource<out List<FileData>>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Loading -> showLoader(true)
            is Resource.Error -> {
                showLoader(false)
                handleError(resource.exception)
            }
            is Resource.Success -> {
                val order = args.order
                val currency = when (binding.spinnerCurrency.text.toString()) {
                    "$" -> "USD"
                    "€" -> "EUR"
                    else -> "KZT"
                }
                val assignment = AssignmentCreationResponse(
                    sourceAccount = sourceProduct?.productId.orEmpty(),
                    amount = binding.etSum.text.toString().trim().toDouble(),
                    currency = currency,
                    destination = binding.etRecipient.text.toString(),
                    namePayments = binding.etPurposeOfPayment.text.toString(),
                    message = binding.etComments.text.toString(),
                    userFiles = resource.data,
                    isFavorite = order?.isFavorite ?: false
                )
                viewModel.createAssignment(assignment)
            }
        }
    }

    /**
     * Success opens the source picker and Error shows the error. Loading only toggles the loader.
     */
    private fun handleProductsSyncEvent(resource: Resource<*>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> showProductsPickerBottomSheet()
            else -> Unit
        }
    }

    /**
     * On success, the result screen receives the created order's id, or an empty string if it has
     * none.
     */
    private fun handleAssignmentCreation(resource: Resource<Order>) {
        showLoader(resource is Resource.Loading)
        when (resource) {
            is Resource.Loading -> showLoader(true)
            is Resource.Error -> {
                showLoader(false)
                handleError(resource.exception)
            }
            is Resource.Success -> {
                val action = AssignmentCreationFragmentDirections
                    .actionAssignmentServiceFragmentToAssignmentCloseResultFragment(
                        id = resource.data.id.orEmpty()
                    )
                findNavController().navigate(action)
            }
        }
    }

    private fun showLoader(show: Boolean) {
        loader.showOrHide(show)
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * The amount error is cleared because the balance it was checked against has changed.
     * cardAmount takes the new balance, and the card shows the two lines built from the product.
     */
    private fun updateSource(source: PaymentProduct) = with(binding) {
        etSum.setError(null)
        cardAmount = source.balance.amount
        val (firstLine, secondLine) = source.infoForCardLayout(requireContext())
        layoutSource.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                imageUrl = source.logo,
                titleLeft = firstLine,
                descriptionLeft = secondLine
            )
        )
    }

    /**
     * The picker is given the current source's iban, and its choice comes back through
     * onResultBottomSheet.
     */
    private fun showProductsPickerBottomSheet() {
        val bottomSheetFragment = BottomSheetFragment.instanceForPayments(tag, sourceProduct?.iban)
        bottomSheetFragment.show(childFragmentManager, tag)
        bottomSheetFragment.setBottomSheetListener(this)
    }

    /**
     * Card selections from the selector callback are ignored here.
     */
    override fun onItemSelected(product: PaymentCard) = Unit
}

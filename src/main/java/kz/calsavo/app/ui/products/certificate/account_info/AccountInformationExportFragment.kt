/*
 * Drives one screen that requests either an account statement for a date range or an account
 * certificate, optionally combined with a statement, depending on the bundle flags. Products
 * arrive from the view model's product stream, fill a horizontal list and seed `selectedProducts`.
 * List taps go through `onProductClick` and bottom-sheet results go through `onProductsSelected`;
 * both edit that selection. The continue button hands the selection to one of the view model's
 * download methods. Statement and certificate states then drive the loader, the error messages and
 * the navigation to the receipt screen with the returned PDF string.
 */
package kz.calsavo.app.ui.products.certificate.account_info

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAccountInfoExportBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardAccountType
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.isCreditDebitCard
import kz.calsavo.app.entity.isMultiCard
import kz.calsavo.app.entity.isSoloOrBlueCard
import kz.calsavo.app.ui.products.certificate.data.DatePeriod
import kz.calsavo.app.ui.products.certificate.data.DatePeriodType
import kz.calsavo.app.ui.products.certificate.data.ProductTransferObject
import kz.calsavo.app.ui.products.certificate.presentation.accountsAndCards.AccountsAndCardsBottomSheet
import kz.calsavo.app.ui.products.certificate.presentation.accountsAndCards.AccountsAndCardsCallback
import kz.calsavo.app.ui.products.certificate.presentation.newdesign.PdfDocType
import kz.calsavo.app.ui.products.certificate.presentation.newdesign.ReceiptFragmentNew
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementType
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class AccountInformationExportFragment :
  BaseFragment(R.layout.fragment_account_info_export),
  AccountInfoListener,
  AccountsAndCardsCallback {
  /**
   * The view model is built with `product` as a parameter, so its first access also triggers the
   * lazy read of the product argument.
   */
  private val viewModel: AccountInfoExportViewModel by lifecycleScope.viewModel(this) {
    parametersOf(product)
  }

  /**
   * The argument flags are nullable and read once; every check uses `== true`, so a missing flag
   * behaves like false.
   */
  private val certWithStatement: Boolean? by lazy(LazyThreadSafetyMode.NONE) {
    arguments?.get(ARG_CERT_WITH_STATEMENT) as Boolean?
  }
  private val isStatement: Boolean? by lazy(LazyThreadSafetyMode.NONE) {
    arguments?.get(ARG_IS_STATEMENT) as Boolean?
  }
  private val product: Product? by lazy(LazyThreadSafetyMode.NONE) {
    arguments?.get(ARG_PRODUCT) as Product?
  }

  /**
   * The loader is created on first use because `requireContext` needs an attached fragment.
   */
  private val loader: ForteLoaderDialog by lazy {
    ForteLoaderDialog(requireContext())
  }

  /**
   * The fragment passes itself as the listener, so taps on product items come back to
   * `onProductClick`.
   */
  private val adapter = CompositeAdapter(AccountInfoAdapter(this))

  /**
   * Reading either date before it is assigned throws `UninitializedPropertyAccessException`. They
   * are set in `initStatementUi`, `onDatePeriodClick`, on picker confirmation and in
   * `downloadCertificateWithStatement`.
   */
  private lateinit var rangeStart: Date
  private lateinit var rangeEnd: Date

  private val datePeriodAdapter = CompositeAdapter(
    DatePeriodsDelegate { item, position ->
      onDatePeriodClick(item, position)
    }
  )

  /**
   * Only the with-balance radio writes this flag; the without-balance radio reaches it indirectly
   * by flipping that radio.
   */
  private var needShowBalance: Boolean = true

  /**
   * Working selection read by the continue button; `setProductsItems` can replace it wholesale.
   */
  private var selectedProducts = mutableListOf<Product>()

  private var exportWithExtract: Boolean = false

  internal val binding: FragmentAccountInfoExportBinding by viewBindingFragmentWithCallbacks(
    { fragment -> FragmentAccountInfoExportBinding.bind(fragment.requireView()) },
    emptyVbCallback()
  )

  /**
   * Listeners, observers and the adapter are wired before the mode-specific UI, which then adjusts
   * titles and visible sections.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initListeners()
    observeViewModel()
    setUpRV()
    if (isStatement == true) {
      initStatementUi()
    } else {
      initCertUI()
    }
  }

  /**
   * In statement mode the balance, language and export sections are hidden. The default range
   * covers the seven days before today's UTC midnight, but the field keeps the choose-period
   * placeholder, so `downloadStatement` refuses to proceed until a period is picked.
   */
  private fun initStatementUi() {
    binding.accountToolbarLayout.setTitle(R.string.discharge)
    binding.multiSelectAccountTV.setText(R.string.all)
    binding.dateRange.root.show()
    binding.remainderLayout.root.hide()
    binding.languagesLayout.root.hide()
    binding.exportLayout.root.hide()
    rangeStart = Date(MaterialDatePicker.todayInUtcMilliseconds() - WEEK_IN_MS)
    rangeEnd = Date(MaterialDatePicker.todayInUtcMilliseconds())
    binding.dateRange.dateRangeEditText.setText(R.string.choose_period)
    binding.dateRange.dateRangeEditText.setSafeOnClickListener {
      showDateRangePicker()
    }
    binding.dateRange.datePeriodsRecyclerView.adapter = datePeriodAdapter
    datePeriodAdapter.submitList(getDatePeriodsTemplate())
  }

  /**
   * A fresh template is built each time, so only the clicked chip ends up selected. `position`
   * indexes the template order: clicking position 2 marks only the one-month item. The
   * custom-period chip opens the picker and leaves the range untouched; any other chip takes its
   * range from the `DatePeriod`.
   */
  private fun onDatePeriodClick(datePeriod: DatePeriod, position: Int) {
    val datePeriods = getDatePeriodsTemplate()
    val updatedItem = datePeriod.copy(isSelected = true)
    datePeriods[position] = updatedItem
    datePeriodAdapter.submitList(datePeriods)
    if (datePeriod.periodType == DatePeriodType.CHOOSE_PERIOD) {
      showDateRangePicker()
    } else {
      rangeStart = datePeriod.getRangeStart()
      rangeEnd = datePeriod.getRangeEnd()
      // Switching from the placeholder colour to the contrast colour marks the field as holding a
      // real range.
      binding.dateRange.dateRangeEditText
        .setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.kit_color_text_dark_contrast
          )
        )
      binding.dateRange.dateRangeEditText.setText(
        DateUtils.rangeToString(rangeStart, rangeEnd)
      )
    }
  }

  /**
   * In certificate mode the selector label reads "all" only when a statement is attached.
   */
  private fun initCertUI() {
    binding.multiSelectAccountTV.setText(
      if (certWithStatement == true) {
        R.string.all
      } else {
        R.string.multiple_account_text
      }
    )
  }

  /**
   * The picker allows dates from seven years ago up to now. It preselects the current range, so
   * `rangeStart` and `rangeEnd` must already be assigned.
   */
  private fun showDateRangePicker() {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.YEAR, -7)
    val minDate = calendar.time.time
    val maxDate = Calendar.getInstance().time.time
    val selectedMinDate = rangeStart.time
    val selectedMaxDate = rangeEnd.time
    val datePicker =
      MaterialDatePicker.Builder.dateRangePicker()
        .setSelection(
          Pair(selectedMinDate, selectedMaxDate)
        ).setCalendarConstraints(
          CalendarConstraints.Builder()
            .setStart(minDate)
            .setEnd(maxDate)
            .build()
        )
        .setTheme(R.style.DateRangePicker).build()

    // On confirmation the start is moved to AM midnight and the end to PM midnight through
    // `DateUtils`. The shown text then replaces the placeholder, which lets `downloadStatement`
    // proceed.
    datePicker.addOnPositiveButtonClickListener { range ->
      rangeStart = with(DateUtils) {
        asCalendar(Date(range.first))
          .applyAmMidnightTime()
          .time
      }
      rangeEnd = with(DateUtils) {
        asCalendar(Date(range.second))
          .applyPmMidnightTime()
          .time
      }
      binding.dateRange.dateRangeEditText.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.kit_color_text_dark_contrast
        )
      )
      binding.dateRange.dateRangeEditText.setText(
        DateUtils.rangeToString(rangeStart, rangeEnd)
      )
    }
    datePicker.addOnNegativeButtonClickListener {
      datePicker.dismiss()
    }
    datePicker.show(parentFragmentManager, datePicker.tag)
  }

  /**
   * Statement and certificate states share `handleStatement`, so both use the same loader, error
   * and navigation path; observing with `viewLifecycleOwner` stops updates once the view is
   * destroyed.
   */
  private fun observeViewModel() {
    viewModel.productsLiveData.observe(
      viewLifecycleOwner,
      ::handleProducts
    )
    viewModel.statement.observe(
      viewLifecycleOwner,
      ::handleStatement
    )
    viewModel.certificateState.observe(
      viewLifecycleOwner,
      ::handleStatement
    )
    viewModel.selectedSourceLiveData.observe(
      viewLifecycleOwner,
      ::handleSelectSource
    )
  }

  /**
   * `notifyDataSetChanged` after `submitList` forces a full rebind even when the new list compares
   * equal to the old one.
   */
  private fun handleSelectSource(list: List<ProductTransferObject>) {
    adapter.submitList(list)
    adapter.notifyDataSetChanged()
  }

  /**
   * Every state first hides or shows the loader, so the loader stays visible only while Loading.
   * ExtractFailure gives a toast, Error a dialog, and Success opens the receipt.
   */
  private fun handleStatement(statement: StatementState<String>) {
    showLoader(statement is StatementState.Loading)
    if (statement is StatementState.ExtractFailure) {
      requireContext().showToast(R.string.unable_to_load_statement)
    } else if (statement is StatementState.Error) {
      showError(statement.throwable)
    } else if (statement is StatementState.Success) {
      navigateToReceipt(statement.data)
    }
  }

  /**
   * The document type shown on the receipt follows the statement flag alone.
   */
  private fun navigateToReceipt(pdf: String) {
    navigateSafe(
      R.id.open_receipt_dest,
      ReceiptFragmentNew.bundle(
        pdf,
        false,
        if (isStatement == true) PdfDocType.STATEMENT else PdfDocType.CERTIFICATE
      )
    )
  }

  /**
   * A null resource is neither Loading, Error nor Data, so it just hides the loader.
   */
  private fun handleProducts(resource: StatefulResource<out List<ProductTransferObject>>?) {
    showLoader(resource is StatefulResource.Loading)
    if (resource is StatefulResource.Error) {
      showError(resource.exception)
    } else if (resource is StatefulResource.Data) {
      setProductsItems(resource.data)
    }
  }

  private fun setUpRV() {
    binding.accountCardRV.layoutManager = LinearLayoutManager(
      requireContext(),
      LinearLayoutManager.HORIZONTAL,
      false
    )
    binding.accountCardRV.adapter = adapter
  }

  /**
   * On continue with a non-empty selection, the selection is copied into the view model before any
   * download. That copy lets `setProductsItems` restore it when products are emitted again. An
   * empty selection shows an alert instead.
   */
  private fun initListeners() {
    with(binding) {
      continueBtn.setSafeOnClickListener {
        if (selectedProducts.isNotEmpty()) {
          viewModel.copySelected(selectedProducts)
          if (isStatement == true) {
            downloadStatement()
          } else {
            if (certWithStatement == true) {
              downloadCertificateWithStatement()
            } else {
              downloadCertificate()
            }
          }
        } else {
          context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
              .setTitle(R.string.error)
              .setDescription(R.string.select_account)
              .setPositiveButton(getString(R.string.ok)).show()
          }
        }
      }
      accountToolbarLayout.setNavigationOnClickListener {
        handleBackPress()
      }
      // The two radios are kept opposite by setting each other's checked state. The chain stops
      // because a compound button notifies only when its state actually changes.
      remainderLayout.withBalance.setOnCheckedChangeListener { _, isChecked ->
        needShowBalance = isChecked
        binding.remainderLayout.withoutBalance.isChecked = !isChecked
      }
      remainderLayout.withoutBalance.setOnCheckedChangeListener { _, isChecked ->
        remainderLayout.withBalance.isChecked = !isChecked
      }
      exportLayout.exportInfoSwitch.setOnCheckedChangeListener { _, isChecked ->
        exportWithExtract = isChecked
      }
      // The sheet starts from the current selection; the second argument is true only in plain
      // certificate mode, and its result comes back through `onProductsSelected`.
      multiSelectAccountTV.setOnClickListener {
        val selectedProducts = this@AccountInformationExportFragment.selectedProducts
        val sheet = AccountsAndCardsBottomSheet
          .newInstance(
            selectedProducts,
            isStatement != true && certWithStatement != true
          )
        sheet.show(childFragmentManager, sheet.tag)
      }
    }
  }

  /**
   * Returns the product-type key, the id sent to the server and the statement type. Card accounts
   * use their account number, while deposit, current and prepayment accounts use their IBAN. For a
   * Black card the first card account matching the debit or credit side is used, and the id may be
   * null. Other card types index the first account ref, which throws on an empty list. Unmatched
   * products give nulls, and the caller replaces them.
   */
  private fun getProductType(product: Product):
    Triple<String?, String?, StatementType> {
    val statementType = getStatementType(product)
    val (productType, productId) = when {
      product is CardAccount -> {
        CARDS to product.accountNumber
      }

      product is DepositAccount -> {
        DEPOSITS to product.iban
      }

      product is CurrentAccount || product is PrepaymentAccount -> {
        CURRENTS to (product as Account).iban
      }

      product is CardEntity -> {
        when (statementType) {
          StatementType.SoloOrBlue -> {
            CARDS to product.accountRefs[0].accountNumber
          }

          is StatementType.Black -> {
            val cardAcc = product.accounts.filterIsInstance<CardAccount>().firstOrNull {
              if (statementType.isDebit) {
                it.cardAccountType == CardAccountType.DEBIT
              } else {
                it.cardAccountType == CardAccountType.CREDIT
              }
            }
            CARDS to cardAcc?.accountNumber
          }

          is StatementType.Child -> {
            CARDS to product.accountRefs[0].accountNumber
          }

          else -> {
            CARDS to product.accountRefs[0].accountNumber
          }
        }
      }

      else -> {
        null to null
      }
    }

    return Triple(productType, productId, statementType)
  }

  /**
   * A card entity is described by its first account ref, which throws `NoSuchElementException`
   * when there are none, and is always marked DEBIT. Any unmatched product falls back to CARD with
   * its product id or an empty string.
   */
  private fun getAccountType(product: Product): CertAccountInfo {
    return when {
      product is CardAccount -> {
        CertAccountInfo(
          AccountType.CARD,
          product.iban,
          product.accountNumber,
          product.cardAccountType
        )
      }

      product is DepositAccount -> {
        CertAccountInfo(AccountType.DEPO, product.iban)
      }

      product is CurrentAccount || product is PrepaymentAccount -> {
        CertAccountInfo(AccountType.CURRENT, (product as Account).iban)
      }

      product is CardEntity -> {
        val info = product.accountRefs.first()
        CertAccountInfo(
          AccountType.CARD,
          info.iban,
          info.accountNumber,
          CardAccountType.DEBIT
        )
      }

      else -> {
        CertAccountInfo(AccountType.CARD, product.productId.orEmpty())
      }
    }
  }

  /**
   * The card is either the product itself or is looked up by product id. For a credit-debit card,
   * the card itself maps to Black(true). An account maps to Black(true) only if the account whose
   * IBAN equals the product id is a debit card account; otherwise it maps to Black(false). The
   * checks run in order: credit-debit, solo/blue, child, and anything else, including no card,
   * gives Regular.
   */
  private fun getStatementType(product: Product): StatementType {
    val isCardEntityProduct = product is CardEntity
    val card = if (isCardEntityProduct) {
      product as CardEntity
    } else {
      viewModel.findCardByAcc(product.productId)
    }

    return if (card?.isCreditDebitCard() == true) {
      if (isCardEntityProduct) {
        StatementType.Black(true)
      } else {
        val account =
          card.accounts.firstOrNull { it.iban == product.productId } as? CardAccount?
        if (account?.cardAccountType == CardAccountType.DEBIT) {
          StatementType.Black(true)
        } else {
          StatementType.Black(false)
        }
      }
    } else if (card?.isSoloOrBlueCard() == true) {
      StatementType.SoloOrBlue
    } else if (card?.isChildCard() == true) {
      StatementType.Child
    } else {
      StatementType.Regular
    }
  }

  /**
   * Only the first selected product is sent. Comparing the field text with the placeholder string
   * is how an unpicked period is detected.
   */
  private fun downloadStatement() {
    val product = selectedProducts.first()
    val (productType, productId, statementType) = getProductType(product)
    val productTypeNonNull = productType ?: "unknown"
    val productIdNonNull = productId ?: product.productId.orEmpty()

    val rangeText = binding.dateRange.dateRangeEditText.text

    if (rangeText.toString() == getString(R.string.choose_period)) {
      Toast.makeText(
        requireContext(),
        getString(R.string.choose_period),
        Toast.LENGTH_LONG
      ).show()
      return
    }
    viewModel.onDownloadStatementsClicked(
      statementType,
      productIdNonNull,
      productTypeNonNull,
      rangeStart,
      rangeEnd
    )
  }

  /**
   * `mapOf` keeps insertion order, so the result follows KK, RU, EN. For example, with Russian and
   * English checked the result is `["RU", "EN"]`.
   */
  private fun getSelectedLanguages(): List<String> {
    val languagesMap = with(binding.languagesLayout) {
      mapOf(
        kazakhLanguage to "kk".uppercase(Locale.getDefault()),
        russianLanguage to "ru".uppercase(Locale.getDefault()),
        englishLanguage to "en".uppercase(Locale.getDefault())
      )
    }
    return languagesMap.filterKeys {
      it.isChecked
    }.values.toList()
  }

  /**
   * One to `MAX_SELECTED_ITEM` products are accepted; selecting six shows the limit dialog. The
   * server receives type and IBAN pairs.
   */
  private fun downloadCertificate() {
    if (selectedProducts.isEmpty()) {
      showDialog(
        message = getString(R.string.single_account_text),
        context = requireContext()
      )
      return
    }
    if (selectedProducts.size > MAX_SELECTED_ITEM) {
      showDialog(
        message = getString(R.string.max_selected_cert_item),
        context = requireContext()
      )
      return
    }

    val accArray = selectedProducts.map { getAccountType(it) }
    val selectedLanguages = getSelectedLanguages()
    val accList = accArray.map { it.type to it.iban }
    viewModel.onDownloadCertificateClicked(
      needShowBalance,
      selectedLanguages,
      accList
    )
  }

  /**
   * Only the first product is used. The range is reset to the 30 days ending now (30 × 86,400,000
   * ms), overwriting any earlier choice.
   */
  private fun downloadCertificateWithStatement() {
    if (selectedProducts.isEmpty()) {
      showDialog(
        message = getString(R.string.single_account_text),
        context = requireContext()
      )
      return
    }
    val accInfo = getAccountType(selectedProducts.first())
    val selectedLanguages = getSelectedLanguages()
    rangeEnd = Calendar.getInstance().time
    rangeStart = Date(Calendar.getInstance().timeInMillis - MONTH_IN_MS)
    viewModel.onDownloadCertificateWithStatementClicked(
      needShowBalance,
      selectedLanguages,
      accInfo,
      rangeStart,
      rangeEnd
    )
  }

  /**
   * The list is always shown. When the view model holds no saved copy, the selection is rebuilt
   * from items flagged selected. In the statement modes, an argument card with more than one
   * account is swapped for its KZT account (multi card) or its debit account, if one is found and
   * not already selected; removing the card does nothing when it is absent. In plain certificate
   * mode the argument product is appended unless its id is already there. When a saved copy
   * exists, it replaces the selection.
   */
  private fun setProductsItems(list: List<ProductTransferObject>) {
    val argumentProduct = product
    adapter.submitList(list)
    adapter.notifyDataSetChanged()
    // The check is true for both a null and an empty saved copy.
    if (viewModel.copySelectedProducts?.isEmpty() != false) {
      val selected = list.filter { it.selected }
      val selectedProduct = selected.map { it.product }
      selectedProducts = selectedProduct.toMutableList()
      val ids = selectedProducts.map { it.productId }
      if (isStatement == true || certWithStatement == true) {
        // A card with several accounts is replaced by its KZT (multi card) or debit account
        if (argumentProduct is CardEntity && argumentProduct.accounts.size > MULTI_ACC_THRESHOLD) {
          val accounts = argumentProduct.accounts
          val productAcc = if (argumentProduct.isMultiCard()) {
            // The casts assume every account of the card is a `CardAccount`.
            accounts.firstOrNull { (it as CardAccount).balance.currency == "KZT" } as CardAccount?
          } else {
            accounts.firstOrNull { (it as CardAccount).cardAccountType == CardAccountType.DEBIT } as? CardAccount
          }
          if (productAcc != null && !ids.contains(productAcc.productId)) {
            selectedProducts.add(productAcc)
            selectedProducts.remove(argumentProduct)
          }
        }
      } else {
        if (argumentProduct != null) {
          if (!ids.contains(argumentProduct.productId)) {
            selectedProducts.add(argumentProduct)
          }
        }
      }
    } else {
      selectedProducts.clear()
      selectedProducts.addAll(viewModel.copySelectedProducts!!)
    }
  }

  private fun showLoader(show: Boolean) {
    loader.showOrHide(show)
  }

  /**
   * When nothing is left to pop in the navigation stack, the whole activity is finished.
   */
  override fun handleBackPress() {
    super.handleBackPress()
    if (!findNavController().popBackStack()) {
      activity?.finish()
    }
  }

  /**
   * In the statement modes the selection holds at most one product. Tapping the selected one
   * clears it and tapping another replaces it, so [A] plus a tap on B gives [B]. A multi-account
   * card is reduced to its KZT or debit account, and if none is found nothing changes. In plain
   * certificate mode taps toggle membership, so the same tap gives [A, B]. The view model's flag
   * is true only in the single-select modes.
   */
  override fun onProductClick(transferObject: ProductTransferObject) {
    if (isStatement == true || certWithStatement == true) {
      // Only one product can be selected; multi-account cards select their KZT or debit account
      val numOfAccounts = (transferObject.product as? CardEntity)?.accounts?.size ?: 1
      if (numOfAccounts > MULTI_ACC_THRESHOLD) {
        val accounts = (transferObject.product as CardEntity).accounts
        val cardAccount = if ((transferObject.product as CardEntity).isMultiCard()) {
          accounts.firstOrNull { (it as CardAccount).balance.currency == "KZT" } as? CardAccount
        } else {
          accounts.firstOrNull { (it as CardAccount).cardAccountType == CardAccountType.DEBIT } as? CardAccount?
        }
        if (cardAccount != null) {
          if (selectedProducts.contains(cardAccount)) {
            selectedProducts.remove(cardAccount)
          } else {
            selectedProducts.clear()
            selectedProducts.add(cardAccount)
          }
          viewModel.setSelected(transferObject.productId, true)
        }
      } else {
        if (selectedProducts.contains(transferObject.product)) {
          selectedProducts.remove(transferObject.product)
        } else {
          selectedProducts.clear()
          selectedProducts.add(transferObject.product)
        }
        viewModel.setSelected(transferObject.productId, true)
      }
    } else {
      if (selectedProducts.contains(transferObject.product)) {
        selectedProducts.remove(transferObject.product)
      } else {
        selectedProducts.add(transferObject.product)
      }
      viewModel.setSelected(transferObject.productId, false)
    }
  }

  /**
   * `onDatePeriodClick` indexes into this order, so reordering items changes which chip a position
   * refers to; the custom period sits at index 4.
   */
  private fun getDatePeriodsTemplate(): ArrayList<DatePeriod> {
    return arrayListOf(
      DatePeriod(R.string.period_7_days, DatePeriodType.ONE_WEEK),
      DatePeriod(R.string.period_6_months, DatePeriodType.SIX_MONTHS),
      DatePeriod(R.string.period_1_month, DatePeriodType.ONE_MONTH),
      DatePeriod(R.string.period_1_year, DatePeriodType.ONE_YEAR),
      DatePeriod(R.string.period_other, DatePeriodType.CHOOSE_PERIOD),
      DatePeriod(R.string.period_3_months, DatePeriodType.THREE_MONTHS)
    )
  }

  /**
   * The sheet result replaces the whole selection and is passed on with the single-select flag.
   */
  override fun onProductsSelected(products: List<Product>) {
    selectedProducts.clear()
    selectedProducts.addAll(products)
    viewModel.setSelectedProductList(
      selectedProducts,
      isStatement == true || certWithStatement == true
    )
  }

  companion object {
    private const val ARG_PRODUCT = "arg_product"
    private const val ARG_IS_STATEMENT = "arg_is_statement"
    private const val ARG_CERT_WITH_STATEMENT = "arg_cert_with_statement"

    private const val CARDS = "cards"
    private const val DEPOSITS = "deposits"
    private const val CURRENTS = "currents"
    /**
     * Seven days: 7 × 24 × 3600 × 1000 = 604,800,000 ms.
     */
    private const val WEEK_IN_MS = 604_800_000L
    /**
     * Thirty days: 30 × 86,400,000 = 2,592,000,000 ms.
     */
    private const val MONTH_IN_MS = 2_592_000_000L
    private const val MAX_SELECTED_ITEM = 5
    /**
     * Cards with more than this many accounts are replaced by one of their accounts when selected.
     */
    private const val MULTI_ACC_THRESHOLD = 1

    /**
     * The defaults give no product and plain certificate mode.
     */
    fun bundle(
      product: Product? = null,
      isStatement: Boolean = false,
      certWithStatement: Boolean? = false
    ) = bundleOf(
      ARG_PRODUCT to product,
      ARG_IS_STATEMENT to isStatement,
      ARG_CERT_WITH_STATEMENT to certWithStatement
    )
  }
}

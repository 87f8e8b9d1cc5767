package kz.calsavo.app.ui.main.home

import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.SmartPushBottomSheetFragment
import kz.calsavo.app.ui.main.OnDeepLinkAction
import kz.calsavo.app.ui.main.home.adapter.MainProductSettingsClickListener
import kz.calsavo.app.ui.main.home.adapter.MainProductTransactionsListener
import kz.calsavo.app.ui.main.home.dialog.ChoosePickUpMethodFragment
import kz.calsavo.app.ui.main.home.dialog.GPayCardBottomSheetFragment
import kz.calsavo.app.ui.main.home.dialog.SelectCategoriesDialog
import kz.calsavo.app.ui.main.home.helper.SmartPushClickListener
import kz.calsavo.app.ui.main.home.view.pager.MainProductListBottomDialog
import kz.calsavo.app.ui.main.home.view.pager.MainProductMultiCardAccountsBottomDialogFragment
import kz.calsavo.app.ui.productTour.GpayTourClickListener
import kz.calsavo.app.ui.products.certificate.account_info.HowDownloadCertificateCallback

/**
 * Home screen that acts as the single callback target for its product dialogs, bottom sheets,
 * smart push, Google Pay tour, certificate help and deep links. Removing an interface from this
 * list breaks any code that passes this fragment where that listener type is expected.
 */
class HomeFragment : BaseFragment(), MainProductListBottomDialog.OnProductSelectedListener,
    MainProductListBottomDialog.OnDefaultProductSelectedListener, SmartPushClickListener,
    MainProductSettingsClickListener, MainProductTransactionsListener, GpayTourClickListener,
    MainProductListBottomDialog.OnOpenNewProductClickedListener,
    MainProductMultiCardAccountsBottomDialogFragment.OnMultiCardAccountSelectedListener,
    GPayCardBottomSheetFragment.OnGpayOptionsCallback,
    SelectCategoriesDialog.Callback, SmartPushBottomSheetFragment.SmartPushBottomSheetListener,
    OnDeepLinkAction, HowDownloadCertificateCallback, ChoosePickUpMethodFragment.DeliveryTypeListener {
}

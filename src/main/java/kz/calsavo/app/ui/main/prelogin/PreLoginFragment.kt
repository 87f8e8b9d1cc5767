/*
 * Pre-login home screen with a horizontal banner carousel, a service grid fed from view-model
 * LiveData, and pay, transfer, sign-in and sign-up buttons. A service tap is routed by its
 * navigation type to a deep link, a web view or an external app. A banner tap opens a plain web
 * page. Actions that need an account start the auth flow with a request code. onActivityResult
 * then checks authorization and the child-profile flag before handleRequestCode opens the target
 * screen.
 */
package kz.calsavo.app.ui.main.prelogin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.calsavo.app.R
import kz.calsavo.app.auth.isAuthorized
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.invisible
import kz.calsavo.app.core.extension.openChat
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.matomo.MainHomeAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.deepLink.DeepLinkActivity
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.data.remote.model.service.ServicePermissions
import kz.calsavo.app.databinding.FragmentPreLoginBinding
import kz.calsavo.app.ui.ashyq.AshyqActivity
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.exchange.ExchangeActivity
import kz.calsavo.app.ui.main.MainActivity
import kz.calsavo.app.ui.webPage.AuthorizedWebPage
import kz.calsavo.app.ui.webPage.ServiceWebViewActivity
import kz.calsavo.app.ui.webPage.WebPageActivity
import kz.calsavo.app.ui.webPage.WebPageService
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

private const val TALKIN = "Talkin"

private const val FOREX = "Forex"

private const val ASHYQ = "Ashyq"

private const val EXTRA_IS_CHILD_ALLOWED = "extra_is_child_allowed"

private const val REQUEST_CODE_PAYMENT = 321

private const val REQUEST_CODE_TRANSACTION = 322

private const val REQUEST_CODE_WEB_VIEW = 323

/**
 * handleRequestCode maps each of these codes back to one screen, so their values must stay
 * distinct from one another.
 */
private const val FOREX_REQUEST_CODE = 124
private const val ASHYQ_REQUEST_CODE = 125
private const val TALKIN_REQUEST_CODE = 188
private const val PAY_BUTTON_REQUEST_CODE = 321
private const val TRANSFERS_REQUEST_CODE = 322
private const val AUTH_WEB_PAGE_REQUEST_CODE = 323

class PreLoginFragment : BaseFragment(R.layout.fragment_pre_login) {
    val viewModel: PreLoginViewModel by lifecycleScope.viewModel(this)

    private val forexAnalytics: ForexAnalytics by inject()
    private val mainHomeAnalytics: MainHomeAnalytics by inject()

    private val binding: FragmentPreLoginBinding by viewBinding(FragmentPreLoginBinding::bind)

    /**
     * Built lazily on first use and kept for the fragment's lifetime, so a recreated view
     * reattaches the same adapter. A tap with no navigation, or with a type other than DEEP_LINK,
     * WEB_VIEW or URL, does nothing.
     */
    private val serviceCompositeAdapter by lazy {
        CompositeAdapter(
            ServiceLoadingDelegate(click = { service ->
                val navigation = service.data?.navigation ?: return@ServiceLoadingDelegate

                when (navigation.navigationType) {
                    "DEEP_LINK" -> openServiceDeepLink(service.data)
                    "WEB_VIEW" -> openServiceWebView(service)
                    "URL" -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                this.data = Uri.parse(navigation.navigationLink)
                            }
                            // resolveActivity returns null when no installed app handles the link;
                            // the tap is then dropped instead of startActivity throwing.
                            val resolveInfo = intent.resolveActivity(
                                requireActivity().packageManager
                            )
                            if (resolveInfo != null) {
                                startActivity(intent)
                            }
                        } catch (e: Throwable) {
                            // Any failure while parsing or launching is only logged.
                            Timber.e(e, "Fail to start activity ${navigation.navigationLink}")
                        }
                    }
                }
            }, cornerSizePx = 12f.dp),
        )
    }
    /**
     * onErrorClick is a bound reference, so viewModel is resolved when this adapter is first
     * built. A banner with no data or no navigation link ignores taps.
     */
    private val bannerCompositeAdapter by lazy {
        CompositeAdapter(
            BannerDelegate(
                onErrorClick = viewModel::reloadBanners,
                onClick = { banner ->
                    val data = banner.data ?: return@BannerDelegate
                    val navigationLink = data.navigationLink ?: return@BannerDelegate

                    openWebView(navigationLink, data.name)
                },
                cornersSizePx = 12f.dp
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers use viewLifecycleOwner, so they are removed with the view and registered
        // again on the next onViewCreated.
        observeViewModel()
        initRecyclerViews()
        initViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Signed-out users fall through to the default handling. For a child profile, a null
        // result intent returns early without calling super, and a missing extra counts as true.
        // An explicit false shows the not-allowed alert instead of opening the target.
        if (isAuthorized) {
            if (ProfileStorage.isChild) {
                val isChildAllowed = data?.getBooleanExtra("extra_is_child_allowed", true) ?: return

                if (!isChildAllowed) {
                    val message = getString(R.string.is_not_allowed_for_child)
                    showAlertDialog(message)
                } else {
                    handleRequestCode(
                        requestCode, resultCode, data
                    )
                }
            } else {
                handleRequestCode(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun observeViewModel() {
        with(binding) {
            viewModel.servicesData.observe(viewLifecycleOwner) {
                // Error hides the grid and shows the retry layout. Data reverses that and submits
                // the list. Any other state leaves the views unchanged.
                when (it) {
                    is StatefulResource.Error -> {
                        serviceRecyclerView.invisible()
                        layoutError.root.show()
                    }
                    is StatefulResource.Data<List<ServiceModel>> -> {
                        serviceRecyclerView.show()
                        layoutError.root.hide()
                        serviceCompositeAdapter.submitList(it.data)
                    }
                    else -> {

                    }
                }
            }

            viewModel.bannersData.observe(viewLifecycleOwner) {
                // Only Data states reach the banner adapter; any other state keeps the last
                // submitted list on screen.
                if (it is StatefulResource.Data<List<BannerModel>>) {
                    bannerCompositeAdapter.submitList(it.data)
                }
            }
        }
    }

    private fun initRecyclerViews() {
        with(binding) {
            // The snap helper settles the carousel on a single banner after each fling.
            PagerSnapHelper().attachToRecyclerView(bannerRecyclerView)
            val horizontalPadding = 4f.dp
            // ItemSpace arguments fill left, then right. With horizontalPadding p, these are (left
            // 0, right p), (left p, right 0) and (p on both sides).
            bannerRecyclerView.addItemDecoration(
                SpacesItemDecoration(
                    ItemSpace(0, horizontalPadding),
                    ItemSpace(horizontalPadding, 0),
                    ItemSpace(horizontalPadding, horizontalPadding)
                )
            )
            // Keeps the carousel out of nested scrolling with any scrolling parent.
            bannerRecyclerView.isNestedScrollingEnabled = false
            serviceRecyclerView.adapter = serviceCompositeAdapter
            val space = 6f.dp
            serviceRecyclerView.addItemDecoration(
                SpacesItemDecoration(
                    row = RowSpace(
                        rowSize = 3,
                        other = ItemSpace(space, space)
                    )
                )
            )
            bannerRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            bannerRecyclerView.adapter = bannerCompositeAdapter
        }
    }

    private fun initViews() {
        with(binding) {
            // Retry asks the view model to reload; the grid reappears only when a Data state
            // arrives.
            layoutError.serviceErrorAction.setSafeOnClickListener {
                viewModel.reloadServices()
            }

            viewModel.errorLiveData().observe(viewLifecycleOwner) {
                it?.let {
                    showError(it)
                }
            }

            // Pay and transfer pass request codes so the login result is routed to their screens.
            // Sign-in and sign-up pass none and get no result back.
            payButton.setSafeOnClickListener {
                openLoginPage(PAY_BUTTON_REQUEST_CODE)
            }
            transactionButton.setSafeOnClickListener {
                openLoginPage(TRANSFERS_REQUEST_CODE)
            }
            signInButton.setSafeOnClickListener {
                openLoginPage()
            }
            signUpButton.setSafeOnClickListener {
                openSignUpPage()
            }
        }
    }

    private fun handleRequestCode(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is never inspected; passing the checks in onActivityResult is enough to open
        // the target. Unknown codes go to the default handler.
        when (requestCode) {
            FOREX_REQUEST_CODE -> {
                openForex()
            }
            TALKIN_REQUEST_CODE -> {
                requireActivity().openChat()
            }
            ASHYQ_REQUEST_CODE -> {
                openAshyq()
            }
            PAY_BUTTON_REQUEST_CODE -> {
                openMakePayments()
            }
            TRANSFERS_REQUEST_CODE -> {
                openMakeTransfers()
            }
            AUTH_WEB_PAGE_REQUEST_CODE -> {
                // Reads the service that openServiceWebView handed to onAuthWebPageNeeded before
                // starting login; if it is null, nothing opens.
                viewModel.webViewService.value?.let { openAuthWebView(it) }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun openAuthWebView(service: ServiceModel) {
        // Returns without opening anything when the service lacks data or navigation.
        val webPageService = service.data?.navigation ?: return
        startActivity(
            AuthorizedWebPage.intent(requireContext(), webPageService.navigationLink, title = service.data.name)
        )
    }

    private fun openServiceDeepLink(content: Content) {
        val isChildAllowed = content.isChildAllowed
        // These three names need login first. Each starts the auth flow with its own request code
        // and the content's child flag, then returns so the generic deep link below is skipped.
        when (content.name) {
            "Forex" -> {
                openLoginPage(FOREX_REQUEST_CODE, isChildAllowed)
                return
            }
            "Ashyq" -> {
                openLoginPage(ASHYQ_REQUEST_CODE, isChildAllowed)
                return
            }
            "Talkin" -> {
                openLoginPage(TALKIN_REQUEST_CODE, isChildAllowed)
                return
            }
        }

        content.navigation?.let {
            // Any other service opens its link through DeepLinkActivity; with no navigation, the
            // tap is only logged.
            val intent = Intent(context, DeepLinkActivity::class.java)
            intent.data = Uri.parse(it.navigationLink)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } ?: run {
            Timber.w("Can't handle service deeplink: ${content.name}")
        }
    }

    private fun openServiceWebView(service: ServiceModel) {
        // Services without data, navigation or webViewPermissions are ignored; after this check,
        // data and navigation are known to be non-null.
        val permissions = service.data?.navigation?.webViewPermissions ?: return

        val link = service.data.navigation.navigationLink
        // A page that needs authorization is not opened now. The service goes to the view model
        // and login starts, and handleRequestCode opens the page once the result returns.
        if (permissions.needAuthorization) {
            viewModel.onAuthWebPageNeeded(service)
            openLoginPage(AUTH_WEB_PAGE_REQUEST_CODE, service.data.isChildAllowed)
        } else {
            // The toolbar flag is inverted twice: hideToolbar true becomes navigation false, which
            // the overload turns back into hideToolbar true.
            openServiceWebView(link, service.data.name, !service.data.navigation.hideToolbar, permissions)
        }
    }

    private fun openServiceWebView(link: String, title: String, navigation: Boolean = true, webPagePermissions: ServicePermissions) {
        startActivity(ServiceWebViewActivity.intent(
            requireContext(),
            WebPageService(permissions = webPagePermissions, link = link, title = title),
            hideToolbar = !navigation))
    }

    /**
     * Plain web page used for banner taps; the toolbar shows unless navigation is false.
     */
    private fun openWebView(link: String, title: String, navigation: Boolean = true) {
        startActivity(WebPageActivity.intent(
            requireContext(),
            link,
            title,
            hideToolbar = !navigation))
    }

    private fun openForex() {
        // The analytics event is sent before the exchange screen starts.
        forexAnalytics.openForexFromMain()
        startActivity(ExchangeActivity.intent(requireContext()))
    }

    private fun openAshyq() {
        startActivity(AshyqActivity.intent(requireContext()))
    }

    private fun openMakePayments() {
        // Opens the payments tab on its create sub-tab. CLEAR_TOP with SINGLE_TOP removes the
        // activities above an existing MainActivity and delivers this intent to that instance.
        val intent = Intent(requireContext(), MainActivity::class.java)
            .putExtra("main_current_navigation", Constants.MAIN_PAYMENT_NAVIGATION)
            .putExtra("_subNavInitialTab", Constants.SUB_NAVIGATION_PAYMENTS_CREATE)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun openMakeTransfers() {
        // Same as openMakePayments, but for the transfers tab and its create sub-tab.
        val intent = Intent(requireContext(), MainActivity::class.java)
            .putExtra("main_current_navigation", Constants.MAIN_TRANSFER_NAVIGATION)
            .putExtra("_subNavInitialTab", Constants.SUB_NAVIGATION_TRANSFERS_CREATE)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun openLoginPage(requestCode: Int? = null, isChildAllowed: Boolean? = null) {
        // The login analytics event fires on every call, including logins triggered by services.
        mainHomeAnalytics.sendEventLogin()
        // With a request code, the service variant of the auth intent starts for a result and
        // carries isChildAllowed. let returns Unit, so run executes only when requestCode is null
        // and no result is expected.
        requestCode?.let {
            startActivityForResult(AuthRouter.intentFromService(
                requireContext(),
                AuthRouter.AuthAction.LOGIN, isChildAllowed = isChildAllowed), requestCode)
        } ?: run {
            startActivity(AuthRouter.intent(requireContext(), AuthRouter.AuthAction.LOGIN))
        }
    }

    private fun openSignUpPage(requestCode: Int? = null, isChildAllowed: Boolean? = null) {
        // Same routing as openLoginPage but without the analytics event; this screen calls it
        // without a request code.
        requestCode?.let {
            startActivityForResult(AuthRouter.intentFromService(
                requireContext(),
                AuthRouter.AuthAction.SIGN_UP, isChildAllowed = isChildAllowed), requestCode)
        } ?: run {
            startActivity(AuthRouter.intent(requireContext(), AuthRouter.AuthAction.SIGN_UP))
        }
    }

    private fun showAlertDialog(title: CharSequence) {
        // Shows the message as the dialog title, with a single OK button that dismisses the
        // dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}

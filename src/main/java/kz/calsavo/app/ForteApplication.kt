/*
 * Prepares process-wide services when the Android process starts. attachBaseContext runs first and
 * points the profile and theme storages at preference-backed storage. onCreate then starts logging
 * and a process lifecycle observer, builds the Koin graph, and only after that resolves injected
 * helpers for Firebase, activity focus tracking, locale and theme. The injected properties are
 * lazy, so they must not be read before startKoin has run. The class also supplies WorkManager's
 * configuration and static checks for a store release build and for screenshot blocking.
 */
package kz.calsavo.app

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.crypto.hashed
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.platform.ActiveProcess
import kz.calsavo.app.core.platform.FocusedActivityHolder
import kz.calsavo.app.core.platform.ForteLifecycleObserver
import kz.calsavo.app.core.push.ForteNotificationSubscriber
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.storage.PrefsStorage
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.storage.ThemeStorage
import kz.calsavo.app.core.utils.logging.TimberLogImplementation
import kz.calsavo.app.di.analyticsModule
import kz.calsavo.app.di.apiModule
import kz.calsavo.app.di.appModule
import kz.calsavo.app.di.ashyqModule
import kz.calsavo.app.di.assignmentModule
import kz.calsavo.app.di.authModule
import kz.calsavo.app.di.bonusModule
import kz.calsavo.app.di.buildConfigModule
import kz.calsavo.app.di.childrenCardModule
import kz.calsavo.app.di.closeCardModule
import kz.calsavo.app.di.databaseModule
import kz.calsavo.app.di.deepLinkModule
import kz.calsavo.app.di.dictionaryModule
import kz.calsavo.app.di.emergencyCashModule
import kz.calsavo.app.di.exchangeModule
import kz.calsavo.app.di.gsonModule
import kz.calsavo.app.di.loansAndInstallmentsModule
import kz.calsavo.app.di.mainServiceModule
import kz.calsavo.app.di.matomoModule
import kz.calsavo.app.di.networkModule
import kz.calsavo.app.di.notificationModule
import kz.calsavo.app.di.payKeyModule
import kz.calsavo.app.di.paymentsModule
import kz.calsavo.app.di.preLoginModule
import kz.calsavo.app.di.productsModule
import kz.calsavo.app.di.pushModule
import kz.calsavo.app.di.referralModule
import kz.calsavo.app.di.splitBillModule
import kz.calsavo.app.di.trackerModule
import kz.calsavo.app.di.transfersModule
import kz.calsavo.app.di.userModule
import kz.calsavo.app.di.utilsModule
import kz.calsavo.app.di.visaAliasModule
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class ForteApplication : Application(), Configuration.Provider {

    /**
     * Resolved lazily from Koin on first read at the end of onCreate; reading it before startKoin,
     * for example in attachBaseContext, would fail because no Koin context exists yet.
     */
    val activeProcess: ActiveProcess by inject()
    val issueCardAnalytics: IssueCardAnalytics by inject()

    override fun onCreate() {
        super.onCreate()

        // init platform logging
        TimberLogImplementation.init(this)

        // Registered before Koin starts; the observer is constructed directly, not injected.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForteLifecycleObserver())

        // start Koin
        startKoin {
            // Gives Koin definitions access to the application context.
            androidContext(this@ForteApplication)
            // Only error-level messages from Koin itself are logged.
            androidLogger(Level.ERROR)
            modules(
                listOf(
                    apiModule,
                    appModule,
                    authModule,
                    buildConfigModule,
                    databaseModule,
                    dictionaryModule,
                    emergencyCashModule,
                    exchangeModule,
                    gsonModule,
                    matomoModule,
                    networkModule,
                    notificationModule,
                    payKeyModule,
                    paymentsModule,
                    pushModule,
                    productsModule,
                    trackerModule,
                    transfersModule,
                    userModule,
                    utilsModule,
                    deepLinkModule,
                    splitBillModule,
                    bonusModule,
                    mainServiceModule,
                    preLoginModule,
                    loansAndInstallmentsModule,
                    analyticsModule,
                    referralModule,
                    ashyqModule,
                    visaAliasModule,
                    closeCardModule,
                    childrenCardModule,
                    assignmentModule
                )
            )
        }

        // Must follow startKoin, because configureFirebase resolves the notification subscriber
        // from Koin.
        configureFirebase()

        startActivityHolder()

        LocaleManager.setLocale(applicationContext)

        // Declared locally and used at once, so it resolves here after Koin is up, while no
        // activity has been created yet.
        val themeDelegate : ForteAppThemeDelegate by inject()
        themeDelegate.initBeforeActivities()

        // The app-opened event is recorded only when activeProcess is MAIN; any other value skips
        // it.
        if (activeProcess == ActiveProcess.MAIN) {
            issueCardAnalytics.onAppOpened()
        }
    }

    private fun startActivityHolder() {
        val focusedActivityHolder: FocusedActivityHolder by inject()
        focusedActivityHolder.startListen(this)
    }

    /**
     * The Crashlytics user id is set only when a phone is stored and hashed() returns non-null;
     * otherwise return@let skips setUserId and no user id is set.
     */
    private fun configureFirebase() {
        // Initialised explicitly before FirebaseCrashlytics.getInstance() is used below.
        FirebaseApp.initializeApp(applicationContext)
        // configure Crashlytics
        FirebaseCrashlytics.getInstance().apply {
            // enable Crashlytics
            setCrashlyticsCollectionEnabled(true)

            // set user id
            ProfileStorage.phone?.let { setUserId(it.hashed() ?: return@let) }
        }

        // Resolved from Koin here, so this method needs startKoin to have completed.
        val firebaseMessagingSubscriber : ForteNotificationSubscriber by inject()
        firebaseMessagingSubscriber.subscribeAll()
    }

    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so both storages are ready when onCreate reads
        // ProfileStorage.phone; each gets its own PrefsStorage, set before
        // super.attachBaseContext.
        ProfileStorage.storage = PrefsStorage(base)
        ThemeStorage.storage = PrefsStorage(base)
        super.attachBaseContext(base)
    }

    /**
     * WorkManager takes its configuration from here; only messages at INFO and above are logged.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()
    }

    companion object {

        /**
         * Example: build type release with flavor store gives true; release with any other flavor,
         * or a debug store build, gives false.
         */
        fun isReleaseBuild(): Boolean {
            return BuildConfig.BUILD_TYPE == "release" && BuildConfig.FLAVOR == "store"
        }

        /**
         * Blocks only in a store release build with the profile's screenBlocked flag set, so debug
         * or non-store builds never block.
         */
        fun isBlockScreenshot(): Boolean {
            return isReleaseBuild() && ProfileStorage.screenBlocked
        }
    }
}

/*
 * Wires the app's HTTP stack into Koin. One base OkHttpClient carries the timeouts, the retry
 * setting, error mapping and the language interceptor. Two named clients derive from it: PUBLIC
 * keeps the base settings, and PRIVATE adds token authentication. A shared Retrofit.Builder
 * holding the Rx call adapter and converters is given a base URL and one of those clients to build
 * each ApiScope-named Retrofit. Koin resolves definitions lazily, so their order here does not
 * matter.
 */
package kz.calsavo.app.di

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import kz.calsavo.app.api.AnthillApiError
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.api.resource.OkHttpScope
import kz.calsavo.app.auth.ForteAuthenticator
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.network.AuthInterceptor
import kz.calsavo.app.core.network.ErrorMappingInterceptor
import kz.calsavo.app.core.network.ForteRxCallAdapterFactory
import kz.calsavo.app.core.network.GsonResponseBodyConverter
import kz.calsavo.app.core.network.LanguageInterceptor
import kz.calsavo.app.core.platform.ActiveProcess
import kz.calsavo.app.core.platform.FocusedActivityHolder
import kz.calsavo.app.core.platform.NetworkHandler
import kz.calsavo.common.Tls12SocketFactory
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber

/**
 * Connect and read timeout for the FACE_TEC Retrofit, twice the base 60-second limit.
 */
private const val FACEID_TIMEOUT_MS = 120_000L

private const val PRODUCT_TIMEOUT_MS = 90_000L

/**
 * Connect and read timeout of the base client, inherited by every derived client unless
 * overridden.
 */
private const val TIMEOUT_MS = 60_000L

val networkModule: Module = module {
    single<Retrofit>(named(ApiScope.DEFAULT)) {
        get<Retrofit.Builder>()
            .baseUrl("https://api.bank.example/v1/")
            .client(get(named(OkHttpScope.PRIVATE)))
            .build()
    }
    // Same endpoint as DEFAULT but on a copy of the PRIVATE client with 90-second timeouts;
    // newBuilder keeps the authenticator and interceptors, and OkHttp lets the copies share one
    // connection pool and dispatcher.
    single<Retrofit>(named(ApiScope.DEFAULT_90S)) {
        get<Retrofit.Builder>()
            .baseUrl("https://api.bank.example/v1/")
            .client(
                get<OkHttpClient>(named(OkHttpScope.PRIVATE))
                    .newBuilder()
                    .connectTimeout(PRODUCT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(PRODUCT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .build()
            )
            .build()
    }
    // Only connect and read timeouts are raised to 120 seconds; the write timeout stays as the
    // base client has it.
    single<Retrofit>(named(ApiScope.FACE_TEC)) {
        get<Retrofit.Builder>()
            .baseUrl("https://id.bank.example/")
            .client(
                get<OkHttpClient>(named(OkHttpScope.PRIVATE))
                    .newBuilder()
                    .connectTimeout(FACEID_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(FACEID_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .build()
            )
            .build()
    }
    single<Retrofit>(named(ApiScope.AUTH)) {
        get<Retrofit.Builder>()
            .baseUrl("https://id.bank.example/")
            .client(get(named(OkHttpScope.PRIVATE)))
            .build()
    }
    single<Retrofit>(named(ApiScope.PCI)) {
        get<Retrofit.Builder>()
            .baseUrl("https://pci-api.bank.example/v1/")
            .client(get(named(OkHttpScope.PRIVATE)))
            .build()
    }
    single<Retrofit>(named(ApiScope.EXCHANGE)) {
        get<Retrofit.Builder>()
            .baseUrl("https://api.bank.example/fx/v1/api/")
            .client(get(named(OkHttpScope.PRIVATE)))
            .build()
    }
    // PUBLIC, ADMIN and EGOV use the PUBLIC client, so their requests skip AuthInterceptor and a
    // 401 reaches no authenticator.
    single<Retrofit>(named(ApiScope.PUBLIC)) {
        get<Retrofit.Builder>()
            .baseUrl("https://api.bank.example/v1/")
            .client(get(named(OkHttpScope.PUBLIC)))
            .build()
    }
    single<Retrofit>(named(ApiScope.ADMIN)) {
        get<Retrofit.Builder>()
            .baseUrl("https://admin-api.bank.example/")
            .client(get(named(OkHttpScope.PUBLIC)))
            .build()
    }
    single<Retrofit>(named(ApiScope.EGOV)) {
        get<Retrofit.Builder>()
            .baseUrl("https://id.bank.example/")
            .client(get(named(OkHttpScope.PUBLIC)))
            .build()
    }
    // Unqualified single, so every Retrofit above configures this one builder instance, setting
    // baseUrl and client just before build; only the call adapter and converters are common to
    // all. Scalars comes before Gson because Retrofit uses the first factory that accepts a type,
    // so String and primitive bodies bypass JSON parsing.
    single {
        Retrofit.Builder()
            .addCallAdapterFactory(get<ForteRxCallAdapterFactory>())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
    }
    // Authorized client: base client plus token authenticator and auth headers
    single<OkHttpClient>(named(OkHttpScope.PRIVATE)) {
        val client: OkHttpClient = get()
        val authenticator: Authenticator = get()
        // AuthInterceptor is appended after the base interceptors, so it runs innermost, after
        // ErrorMappingInterceptor and LanguageInterceptor have passed the request on. OkHttp
        // consults the authenticator when a response comes back 401.
        client
            .newBuilder()
            .authenticator(authenticator)
            .addInterceptor(
                AuthInterceptor(
                    get<TokenProvider>(),
                    get<ActiveProcess>(),
                    get<Gson>()
                )
            )
            .build()
    }
    // A distinct instance with the base settings; the PRIVATE additions are made on a separate
    // builder and never reach it.
    single<OkHttpClient>(named(OkHttpScope.PUBLIC)) {
        get<OkHttpClient>()
            .newBuilder()
            .build()
    }
    // Interceptors run in the order added, so ErrorMappingInterceptor is outermost and sees
    // whatever LanguageInterceptor and the network return or throw. The builder passes through
    // enableTls12Compat with the app context before build.
    single {
        val interceptor: ErrorMappingInterceptor = get()
        Tls12SocketFactory.enableTls12Compat(
            OkHttpClient.Builder().retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(LanguageInterceptor()),
            androidContext()
        ).build()
    }
    // Captured traffic is kept one hour with a notification shown; stored bodies are capped at
    // 250,000 bytes and the same headers as in the logging interceptor are redacted.
    single {
        val collector = ChuckerCollector(
            context = androidContext(),
            showNotification = true,
            retentionPeriod = RetentionManager.Period.ONE_HOUR
        )
        ChuckerInterceptor(
            androidContext(),
            collector,
            250_000L,
            AuthInterceptor.headersToRedact
        )
    }
    // Bound to the Authenticator interface, which is the type the PRIVATE client requests.
    single<Authenticator> {
        ForteAuthenticator(
            androidApplication(),
            get<FocusedActivityHolder>(),
            get<TokenProvider>()
        )
    }
    single<HttpLoggingInterceptor> {
        // BODY level logs full headers and bodies through Timber debug; the headers in
        // AuthInterceptor.headersToRedact are masked below.
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            Timber.d("OkHttpClient: ${message}")
        }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        AuthInterceptor.headersToRedact.forEach { loggingInterceptor.redactHeader(it) }
        loggingInterceptor
    }
    single { NetworkHandler(androidContext()) }
    // The AnthillApiError adapter comes from the same Koin Gson as the converter, and both go into
    // the GsonResponseBodyConverter handed to the call adapter factory that the Retrofit.Builder
    // above requires.
    single {
        val gson: Gson = get()
        val typeAdapter: TypeAdapter<AnthillApiError> = gson.getAdapter(TypeToken.get(AnthillApiError::class.java))
        val gsonResponseBodyConverter = GsonResponseBodyConverter(
            gson,
            typeAdapter
        )
        ForteRxCallAdapterFactory.create(
            gsonResponseBodyConverter
        )
    }
    // The base client requires this, so every client depends on NetworkHandler and Gson being
    // resolvable.
    single<ErrorMappingInterceptor> {
        val gson: Gson = get()
        ErrorMappingInterceptor(get<NetworkHandler>(), gson)
    }
}

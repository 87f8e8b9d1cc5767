/*
 * On Android versions below 5.1 (API 22), configures an OkHttp builder to turn on TLS 1.2 and to
 * check server certificate chains only against four certificates bundled in the app's assets.
 * Newer versions get the builder back unchanged. The setup runs in this order: enableTls12Compat
 * loads each asset into a Certificate, puts them in an empty KeyStore, and builds trust managers
 * from that store. It then creates a TLSv1.2 SSLContext and wraps the context's socket factory in
 * Tls12SocketFactory. The wrapper passes every socket call on to that factory and adds TLSv1.2 to
 * the enabled protocols of each SSLSocket it returns.
 */
package kz.calsavo.common

import android.content.Context
import android.os.Build
import java.io.BufferedInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * Each asset must parse as an X.509 certificate, or generateCertificate throws and the whole setup
 * fails.
 */
private const val CERTIFICATE_TYPE = "X.509"
/**
 * The *_FILE_NAME values are asset paths, and the *_NAME values become the KeyStore aliases.
 */
private const val ANTHILL_CERTIFICATE_FILE_NAME = "anthill.cer"
private const val ANTHILL_CERTIFICATE_NAME = "anthill"
private const val FORTE_ID_CERTIFICATE_FILE_NAME = "forteid.cer"
private const val FORTE_ID_CERTIFICATE_NAME = "forteid"
private const val PSCLOUD_CERTIFICATE_FILE_NAME = "pscloud.io.cer"
private const val PSCLOUD_CERTIFICATE_NAME = "pscloud"
private const val OBJECT_PSCLOUD_CERTIFICATE_FILE_NAME = "object.pscloud.io.cer"
private const val OBJECT_PSCLOUD_CERTIFICATE_NAME = "object.pscloud"

/**
 * Данный код написан для поддержки TLSv1.2 на android версии меньше 5.1.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Every createSocket overload passes its call to the wrapped factory and then patches the
     * result, so no socket skips the TLS 1.2 step.
     */
    @Throws(IOException::class)
    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        delegate.createSocket(socket, host, port, autoClose).patchForTls12()

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket =
        delegate.createSocket(host, port).patchForTls12()

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        delegate
            .createSocket(host, port, localHost, localPort)
            .patchForTls12()

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket =
        delegate
            .createSocket(host, port)
            .patchForTls12()

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        delegate
            .createSocket(address, port, localAddress, localPort)
            .patchForTls12()

    /**
     * Cipher suites pass through unchanged, and only the enabled protocols are altered.
     */
    override fun getDefaultCipherSuites(): Array<String> =
        delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> =
        delegate.supportedCipherSuites

    // Adds TLSv1.2 to the protocols enabled on the socket
    private fun Socket.patchForTls12() = apply {
        // Appending keeps the protocols already enabled, for example ["TLSv1"] becomes ["TLSv1",
        // "TLSv1.2"]. Plain non-SSL sockets are returned untouched.
        if (this is SSLSocket) enabledProtocols = enabledProtocols + TlsVersion.TLS_1_2.javaName
    }

    companion object {
        @JvmStatic
        fun enableTls12Compat(builder: OkHttpClient.Builder, context: Context): OkHttpClient.Builder = with(builder) {
            // This applies only up to API 21, because API 22 and above return the builder as it
            // is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                val trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply {
                        val certificates = createCertificates(context)
                        val keyStore = createKeyStore(certificates)
                        // Because the factory is initialized with this KeyStore, its only trust
                        // anchors are the four bundled certificates, and the system CA store is
                        // not used.
                        init(keyStore)
                    }
                val trustManagers = trustManagerFactory.trustManagers
                with(SSLContext.getInstance(TlsVersion.TLS_1_2.javaName)) {
                    // Null key managers mean no client certificate is offered, and a null
                    // SecureRandom makes the context use its default.
                    init(null, trustManagers, null)
                    // socketFactory is read only after init, which the SSLContext requires.
                    val enableTls12SocketFactory: SSLSocketFactory = Tls12SocketFactory(socketFactory)
                    // first throws NoSuchElementException if the factory yields no
                    // X509TrustManager. OkHttp takes this trust manager together with the socket
                    // factory.
                    val trustManager: X509TrustManager = trustManagers.first { it is X509TrustManager } as X509TrustManager
                    sslSocketFactory(enableTls12SocketFactory, trustManager)
                }

            } else {
                this
            }
        }

        /**
         * A missing asset makes open throw IOException, which aborts the whole builder setup.
         */
        private fun createCertificates(context: Context) =
            mapOf(
                ANTHILL_CERTIFICATE_NAME to
                        getCertificate(context, ANTHILL_CERTIFICATE_FILE_NAME),

                FORTE_ID_CERTIFICATE_NAME to
                        getCertificate(context, FORTE_ID_CERTIFICATE_FILE_NAME),

                PSCLOUD_CERTIFICATE_NAME to
                        getCertificate(context, PSCLOUD_CERTIFICATE_FILE_NAME),

                OBJECT_PSCLOUD_CERTIFICATE_NAME to
                        getCertificate(context, OBJECT_PSCLOUD_CERTIFICATE_FILE_NAME)
            )

        private fun getCertificate(context: Context, certificateName: String): Certificate =
            CertificateFactory
                .getInstance(CERTIFICATE_TYPE)
                .run {
                    val caInput = BufferedInputStream(context.resources.assets.open(certificateName))
                    // use closes the stream even when parsing fails.
                    caInput.use { generateCertificate(it) }
                }

        private fun createKeyStore(certificates: Map<String, Certificate>): KeyStore {
            var keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null creates an empty store, and setCertificateEntry throws if load is
            // skipped.
            keyStore.load(null, null)

            for ((key, cert) in certificates) {
                keyStore.setCertificateEntry(key, cert)
            }
            return keyStore
        }
    }
}

/*
 * Checks a server certificate chain for a hostname through the platform's
 * X509TrustManagerExtensions around a given trust manager. It returns the chain that this check
 * yields and reports a rejection as SSLPeerUnverifiedException. Two instances count as equal when
 * they wrap the same trust manager object.
 */
package com.dalreren.perftest

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class  CertificateTrustManager
constructor(
    private val trustManager: X509TrustManager,
    private val x509TrustManagerExtensions: X509TrustManagerExtensions,
  ) : ChainCleaner() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(
      chain: List<Certificate>,
      hostname: String,
    ): List<Certificate> {
      val certificates = (chain as List<X509Certificate>).toTypedArray()
      try {
        // The auth type is always "RSA", whatever key the certificates carry.
        return x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
      } catch (e: CertificateException) {
        // Rethrown as a peer-unverified failure, with the certificate error kept as its cause.
        val sslPeerUnverifiedException = SSLPeerUnverifiedException(e.message)
        sslPeerUnverifiedException.initCause(e)
        throw sslPeerUnverifiedException
      }
    }

    override fun equals(other: Any?): Boolean = other is CertificateTrustManager && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)

    companion object {
      // Gives null if the extensions constructor rejects this trust manager.
      fun create(trustManager: X509TrustManager): CertificateTrustManager? {
        return try {
          val x509Extensions = X509TrustManagerExtensions(trustManager)
          CertificateTrustManager(trustManager, x509Extensions)
        } catch (_: IllegalArgumentException) {
          null
        }
      }
    }
  }

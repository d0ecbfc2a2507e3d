// Stand-in for the TLS library's trust-root lookup interface (only the member ChainCleaner calls).
package app.tls.cert;

import java.security.cert.X509Certificate;

public interface TrustRootIndex {
	/** Returns the trusted CA certificate that signed {@code cert}, or null if none did. */
	X509Certificate findTrustedIssuer(X509Certificate cert);
}

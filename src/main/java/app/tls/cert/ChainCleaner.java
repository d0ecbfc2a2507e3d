package app.tls.cert;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

/**
 * Extracts the trusted chain of certificates. The chain starts with the first
 * certificate of the given chain and follows its signers until a trusted
 * certificate is reached; certificates that sign nothing in it are dropped.
 */
public final class ChainCleaner extends CertificateChainCleaner {
	/**
	 * A set of CA certificates to check against when searching for a
	 * trusted certificate.
	 */
	public final TrustRootIndex trustRootIndex;

	public ChainCleaner(TrustRootIndex trustRootIndex) {
		this.trustRootIndex = trustRootIndex;
	}

	@Override
	public List<Certificate> clean(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
		// The chain must not be empty, or removeFirst throws NoSuchElementException. The caller's
		// list is copied and left unchanged.
		ArrayDeque<Certificate> queue = new ArrayDeque<>(chain);
		List<Certificate> result = new ArrayList<>();
		result.add(queue.removeFirst());
		boolean foundTrustedCertificate = false;

		followIssuerChain:
		for (int c = 0; c < 9; c++) {
			X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

			// If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
			// the end of the chain unless it's already present. (That would happen if the first
			// certificate in the chain is itself self-signed and it's also the trusted certificate).
			X509Certificate trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify);
			if (trustedCert != null) {
				// Keeps a self-signed leaf that is itself trusted from being added twice.
				if (result.size() > 1 || !toVerify.equals(trustedCert)) {
					result.add(trustedCert);
				}
				if (verifySignedBy(trustedCert, trustedCert)) {
					return result; // The trusted cert is self-signed.
				}
				// A trusted certificate that is not self-signed is followed further, so its own
				// issuer is looked up next.
				foundTrustedCertificate = true;
				continue;
			}

			// Search for a certificate in the chain that signed this cert.
			for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
				X509Certificate signingCert = (X509Certificate) i.next();
				if (verifySignedBy(toVerify, signingCert)) {
					// Each chain certificate is used at most once, which keeps loops in the chain
					// from repeating.
					i.remove();
					result.add(signingCert);
					continue followIssuerChain;
				}
			}

			// Once any trusted certificate has been reached, running out of signers ends the chain
			// successfully.
			if (foundTrustedCertificate) {
				return result;
			}

			// If we reached here, we haven't found a cert that signed the current cert. We've already
			// followed the signing chain of our chain to its conclusion, but we still haven't found a
			// trusted root.

			throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
		}

		throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
	}

	/**
	 * Returns {@code true} if {@code toVerify} was issued by {@code signingCert}'s subject and
	 * signed by its public key.
	 */
	public final boolean verifySignedBy(X509Certificate toVerify, X509Certificate signingCert) {
		// Comparing names first skips the signature check for certificates that cannot be the
		// issuer.
		if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
			return false;
		}
		try {
			toVerify.verify(signingCert.getPublicKey());
			return true;
		} catch (GeneralSecurityException verifyFailed) {
			return false;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		return o instanceof ChainCleaner
				&& ((ChainCleaner) o).trustRootIndex.equals(trustRootIndex);
	}

	@Override
	public int hashCode() {
		return trustRootIndex.hashCode();
	}
}

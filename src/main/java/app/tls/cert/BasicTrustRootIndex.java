package app.tls.cert;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

/**
 * A simple index of trusted root certificates that have been loaded from
 * an array in memory.
 */
public final class BasicTrustRootIndex implements TrustRootIndex {
	/**
	 * Several CAs may share a subject, so each subject maps to a set kept in insertion order,
	 * which is the order findByIssuerAndSignature tries them.
	 */
	public final Map<X500Principal, Set<X509Certificate>> subjectToCertificates = new LinkedHashMap<>();

	public BasicTrustRootIndex(X509Certificate... caCerts) {
		for (X509Certificate caCert : caCerts) {
			X500Principal subject = caCert.getSubjectX500Principal();
			Set<X509Certificate> subjectCerts = subjectToCertificates.get(subject);
			if (subjectCerts == null) {
				// Equal certificates given twice are stored once.
				subjectCerts = new LinkedHashSet<>(1);
				subjectToCertificates.put(subject, subjectCerts);
			}
			subjectCerts.add(caCert);
		}
	}

	@Override
	public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
		X500Principal issuer = cert.getIssuerX500Principal();
		// Candidates are the trusted certificates whose subject is the issuer; the first one whose key verifies the signature wins
		Set<X509Certificate> subjectCerts = subjectToCertificates.get(issuer);
		if (subjectCerts == null) return null;
		for (X509Certificate caCert : subjectCerts) {
			PublicKey publicKey = caCert.getPublicKey();
			try {
				cert.verify(publicKey);
				return caCert;
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Two indexes are equal when they hold the same certificates under the same subjects,
		// whatever the insertion order.
		return o instanceof BasicTrustRootIndex
				&& ((BasicTrustRootIndex) o).subjectToCertificates.equals(this.subjectToCertificates);
	}

	@Override
	public int hashCode() {
		return subjectToCertificates.hashCode();
	}
}

package app.tls.cert;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

/**
 * Verifies server hostnames against the subject alternative names of the
 * peer certificate.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {
	public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

	@Override
	public boolean verify(String host, SSLSession session) {
		try {
			Certificate[] certificates = session.getPeerCertificates();
			// Only the first peer certificate, assumed to be X.509, is checked.
			// SSLPeerUnverifiedException is an SSLException, so an unverified peer yields false.
			return verifyHostname(host, (X509Certificate) certificates[0]);
		} catch (SSLException e) {
			return false;
		}
	}

	public boolean verifyHostname(String hostname, X509Certificate certificate) {
		// An IP literal is matched only against IP address SANs (type 7), never against DNS names.
		// Ignoring case covers hex letters in IPv6.
		if (Util.canParseAsIpAddress(hostname)) {
			List<String> ipSans = subjectAltNames(certificate, 7);
			for (int i = 0, size = ipSans.size(); i < size; i++) {
				if (hostname.equalsIgnoreCase(ipSans.get(i))) {
					return true;
				}
			}
			return false;
		}

		// Locale.US keeps locale-specific case rules from changing letters such as 'I'.
		hostname = hostname.toLowerCase(Locale.US);

		// Only DNS SANs (type 2) are consulted; the subject common name is never used.
		List<String> subjectAltNames = subjectAltNames(certificate, 2);
		for (int ii = 0, size = subjectAltNames.size(); ii < size; ii++) {
			if (verifyHostname(hostname, subjectAltNames.get(ii))) {
				return true;
			}
		}
		return false;
	}

	public static List<String> allSubjectAltNames(X509Certificate certificate) {
		List<String> altIpaNames = subjectAltNames(certificate, 7);
		List<String> altDnsNames = subjectAltNames(certificate, 2);
		// IP address names come first, then DNS names.
		List<String> result = new ArrayList<>(altIpaNames.size() + altDnsNames.size());
		result.addAll(altIpaNames);
		result.addAll(altDnsNames);
		return result;
	}

	public static List<String> subjectAltNames(X509Certificate certificate, int type) {
		List<String> result = new ArrayList<>();
		try {
			Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
			if (subjectAltNames == null) {
				return Collections.emptyList();
			}
			for (Object subjectAltName : subjectAltNames) {
				List<?> entry = (List<?>) subjectAltName;
				// Malformed entries, and entries with a null type or name, are skipped rather than
				// failing the whole lookup.
				if (entry == null || entry.size() < 2) {
					continue;
				}
				Integer altNameType = (Integer) entry.get(0);
				if (altNameType == null) {
					continue;
				}
				if (altNameType == type) {
					String altName = (String) entry.get(1);
					if (altName != null) {
						result.add(altName);
					}
				}
			}
			return result;
		} catch (CertificateParsingException e) {
			return Collections.emptyList();
		}
	}

	/**
	 * Returns {@code true} iff {@code hostname} matches the domain name
	 * {@code pattern}.
	 *
	 * @param hostname lower-case host name.
	 * @param pattern  domain name, optionally starting with a single {@code *.} wildcard label.
	 */
	private boolean verifyHostname(String hostname, String pattern) {
		// Basic sanity checks
		if ((hostname == null) || (hostname.length() == 0) || (hostname.startsWith("."))
				|| (hostname.endsWith(".."))) {
			// Invalid domain name
			return false;
		}
		if ((pattern == null) || (pattern.length() == 0) || (pattern.startsWith("."))
				|| (pattern.endsWith(".."))) {
			// Invalid pattern
			return false;
		}

		// Compare both as absolute names ending in '.'
		if (!hostname.endsWith(".")) {
			// With a trailing dot added, "host" and "host." compare equal.
			hostname += ".";
		}
		if (!pattern.endsWith(".")) {
			pattern += ".";
		}
		pattern = pattern.toLowerCase(Locale.US);

		if (!pattern.contains("*")) {
			return hostname.equals(pattern);
		}

		// Only a single leading "*." wildcard is accepted, and it must cover at least one label
		if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
			return false;
		}
		// A hostname shorter than the pattern cannot fill the wildcard with a non-empty label.
		if (hostname.length() < pattern.length()) {
			return false;
		}
		// A bare "*" pattern, normalized to "*.", matches nothing.
		if ("*.".equals(pattern)) {
			return false;
		}

		// For "*.example.com", the suffix is ".example.com.". "a.example.com" matches,
		// "b.a.example.com" fails the dot check below, and "example.com" fails the length check.
		String suffix = pattern.substring(1);
		if (!hostname.endsWith(suffix)) {
			return false;
		}

		// The wildcard matches exactly one label: no dot may precede the suffix
		int suffixStartIndexInHostname = hostname.length() - suffix.length();
		if (suffixStartIndexInHostname > 0
				&& hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1) {
			return false;
		}
		return true;
	}
}

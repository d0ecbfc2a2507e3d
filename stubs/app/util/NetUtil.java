// Stand-in for the network library's host-literal check used by CertificateHostnameVerifier.
package app.util;

import java.util.regex.Pattern;

public final class NetUtil {
	/** An IPv4 literal (digits and dots) or an IPv6 literal (hex digits, colons and dots, with a colon). */
	public static final Pattern IP_ADDRESS = Pattern.compile("[0-9.]+|[0-9a-fA-F.]*:[0-9a-fA-F:.]*");

	private NetUtil() {
	}
}

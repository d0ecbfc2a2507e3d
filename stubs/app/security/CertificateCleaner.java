// Stand-in for the TLS library's certificate chain cleaner base class (only what ChainCleaner calls).
package app.security;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateCleaner {
	/** The kind given by the subclass; ChainCleaner passes 2. */
	public final int kind;

	protected CertificateCleaner(int kind) {
		this.kind = kind;
	}

	/** Returns the chain from the peer's certificate up to a trusted root, or throws if there is none. */
	public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}

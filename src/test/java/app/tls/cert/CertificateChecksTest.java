/*
 * Parses three PEM certificates into X509Certificate objects once, then tests two pieces.
 * ChainCleaner orders and completes the chain a peer sends, using the roots held in a trust index.
 * CertificateHostnameVerifier matches a host name against the leaf's name. The root signs the
 * intermediate and the intermediate signs the leaf, so a completed chain runs from leaf to root.
 */
package app.tls.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CertificateChecksTest {
    // EC P-256 certificates made with openssl for this test, valid to 2126:
    // root (CA) signs intermediate (CA), which signs leaf (SAN DNS:*.example.com).
    static final String ROOT_PEM = """
            -----BEGIN CERTIFICATE-----
            MIIBfjCCASWgAwIBAgIUSmzVWEBi/rUDyCCVILmIG/xs8VwwCgYIKoZIzj0EAwIw
            FDESMBAGA1UEAwwJVGVzdCBSb290MCAXDTI2MTIxNTEyMjkwNloYDzIxMjYxMTIx
            MTIyOTA2WjAUMRIwEAYDVQQDDAlUZXN0IFJvb3QwWTATBgcqhkjOPQIBBggqhkjO
            PQMBBwNCAAQbU4JBrPAbnWYPDgUYD0bBY0pNbVSapOkM2gMzuLh8/6kUC2fHxx8q
            1v3naxiIK4vkzbF11xr0zldz5kvB3YPro1MwUTAdBgNVHQ4EFgQU8WztjwEueZr1
            QasJiSi7NNuoLxAwHwYDVR0jBBgwFoAU8WztjwEueZr1QasJiSi7NNuoLxAwDwYD
            VR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiB5ejudyISUI2+qSQYOC39n
            Y6In6LDJcBTMiHkL8LILVgIgCuv3jXVubPjbyPbjRUl1IkY6YzOfZsOIgQCzihtz
            lwA=
            -----END CERTIFICATE-----
            """;
    static final String INTERMEDIATE_PEM = """
            -----BEGIN CERTIFICATE-----
            MIIBhjCCAS2gAwIBAgIUGEO7l1mvASjOV5lQjdSWgDMcUYEwCgYIKoZIzj0EAwIw
            FDESMBAGA1UEAwwJVGVzdCBSb290MCAXDTI2MTIxNTEyMjkwNloYDzIxMjYxMTIx
            MTIyOTA2WjAcMRowGAYDVQQDDBFUZXN0IEludGVybWVkaWF0ZTBZMBMGByqGSM49
            AgEGCCqGSM49AwEHA0IABLL8T+60Ng3XB0p1hYYxtL2EtXJaCHQ1WAYQsDoIce4Y
            ubTgqKw7DRKyYKtGOABPnfUAr/fhVZGVXnHpcsBcfEejUzBRMA8GA1UdEwEB/wQF
            MAMBAf8wHQYDVR0OBBYEFO8CC/Nx81KduO+EcIe2lCcqkQSCMB8GA1UdIwQYMBaA
            FPFs7Y8BLnma9UGrCYkouzTbqC8QMAoGCCqGSM49BAMCA0cAMEQCIFA4+RUvjvIk
            Y//3QsNdgPFA/ARPZqgLl/OtsvNN88vRAiAR+wzxNvqdZNGGI4Pyfcr4n+FCdPHd
            7JdF5qJWgwOlbw==
            -----END CERTIFICATE-----
            """;
    static final String LEAF_PEM = """
            -----BEGIN CERTIFICATE-----
            MIIBizCCATGgAwIBAgIUPr4koGKweZyxgsqN003mpbrvHvUwCgYIKoZIzj0EAwIw
            HDEaMBgGA1UEAwwRVGVzdCBJbnRlcm1lZGlhdGUwIBcNMjYxMjE1MTIyOTA2WhgP
            MjEyNjExMjExMjI5MDZaMA8xDTALBgNVBAMMBGxlYWYwWTATBgcqhkjOPQIBBggq
            hkjOPQMBBwNCAARA/M1O64MeIgn2cs+dDC/xzFPKCQbxQk7onpSBRcwafTy9Z/fY
            NRQrMQtv45u6epgiskzLwgZBWvjXHryoo+5Ro1wwWjAYBgNVHREEETAPgg0qLmV4
            YW1wbGUuY29tMB0GA1UdDgQWBBQ1hca2DEdJRx+7f02beqjKORWRsjAfBgNVHSME
            GDAWgBTvAgvzcfNSnbjvhHCHtpQnKpEEgjAKBggqhkjOPQQDAgNIADBFAiEA6zwX
            AHkTFfhiqtpUmrYby8QlrIElmpondSfX7b4flwcCICQovEX6DQkV/+Abs3DAwNSr
            8IC1Ie1R3g2hykk1LUok
            -----END CERTIFICATE-----
            """;
    /**
     * These are parsed in static initializers, so a PEM that fails to parse makes cert throw
     * AssertionError and the test class fails to load.
     */
    static final X509Certificate ROOT = cert(ROOT_PEM);
    static final X509Certificate INTERMEDIATE = cert(INTERMEDIATE_PEM);
    static final X509Certificate LEAF = cert(LEAF_PEM);

    @Test
    public void chainIsCleanedToTrustedRoot() throws Exception {
        // The index holds only the root, so the cleaner has to reach it by following issuers up
        // from the leaf.
        ChainCleaner cleaner = new ChainCleaner(new BasicTrustRootIndex(ROOT));
        // The peer sends the leaf twice and leaves out the root; the duplicate is dropped.
        List<Certificate> cleaned = cleaner.clean(Arrays.asList(LEAF, LEAF, INTERMEDIATE), "www.example.com");
        // The result starts at the leaf, keeps a single copy of it, places the intermediate next
        // and ends with the root taken from the index.
        assertEquals(Arrays.<Certificate>asList(LEAF, INTERMEDIATE, ROOT), cleaned);
    }

    @Test
    public void hostnameIsMatchedAndRefused() {
        CertificateHostnameVerifier verifier = CertificateHostnameVerifier.INSTANCE;
        // Upper case in the host name still matches, so the comparison ignores case.
        assertTrue(verifier.verifyHostname("WWW.example.com", LEAF));
        // The wildcard stands for one label only, so a host with an extra label in front is
        // refused.
        assertFalse(verifier.verifyHostname("a.www.example.com", LEAF));
        assertFalse(verifier.verifyHostname("www.example.org", LEAF));
    }

    /**
     * PEM text is plain ASCII, so US_ASCII decoding loses nothing; any failure becomes an
     * AssertionError because static field initializers cannot throw checked exceptions.
     */
    static X509Certificate cert(String pem) {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

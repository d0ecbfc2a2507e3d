// Stand-in for a Firebase Auth internal token request (not served): the auth helper and the callback it reports to.
package tokens;

public final class TokenRequest {
    public Object api;

    public Object callback;
}

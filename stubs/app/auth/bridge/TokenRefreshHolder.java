// Stand-in for Firebase Auth's internal token-refresher holder (not served): only the members this project calls.
package app.auth.bridge;

public final class TokenRefreshHolder {
    public final Object refresher;

    public TokenRefreshHolder(Object refresher) {
        this.refresher = refresher;
    }
}

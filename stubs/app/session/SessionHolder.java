// Stand-in for a Firebase library-internal session holder (not served): only the members this project calls.
package app.session;

public final class SessionHolder {
}

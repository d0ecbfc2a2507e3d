// Stand-in for a Firebase library-internal listener registration (not served): only the members this project calls.
package app.listener;

public interface ListenerHandle {
}

// Stand-in for the Play services remote call (not served): sends a request on a connected client.
package app.api;

import android.os.RemoteException;

public interface ClientCall {
    void accept(Object client, Object completion) throws RemoteException;
}

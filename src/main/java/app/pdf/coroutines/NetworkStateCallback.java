/*
 * Network callback that posts true to the given state holder when a network becomes available and
 * false when one is lost.
 */
package app.pdf.coroutines;

import android.net.ConnectivityManager;
import android.net.Network;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateLiveData state;

    public NetworkStateCallback(NetworkStateLiveData state) {
        this.state = state;
    }

    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // Each event posts on its own, so with several networks the latest event decides the
        // value.
        state.postValue(Boolean.TRUE);
    }

    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        state.postValue(Boolean.FALSE);
    }
}

/*
 * Wraps the given Connector observable in a new ProxyConnector at construction and keeps the
 * scheduler as given, for NetworkProviderFactory to hand out.
 */
package app.di;

import app.callbacks.Observable;
import core.ProxyConnector;

public class NetworkHolder {

    public final connector.Connector         network;
    public final scheduling.TaskScheduler    scheduler;

    public NetworkHolder(
        Observable<connector.Connector> networkSource,
        scheduling.TaskScheduler        scheduler) {

        this.network   = new ProxyConnector(networkSource);
        this.scheduler = scheduler;

    }

}

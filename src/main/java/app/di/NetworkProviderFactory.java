/*
 * Serves from a NetworkHolder: kind 0 returns its connector, and any other kind returns its
 * scheduler, the same object on every call.
 */
package app.di;

import java.util.Objects;

public final class NetworkProviderFactory implements inject.Provider {
  public final int kind;
  public final NetworkHolder holder;

  public NetworkProviderFactory(NetworkHolder holder, int kind) {
    this.kind = kind;
    switch (kind) {
      default:
        this.holder = holder;
        break;
      case 0:
        this.holder = holder;
        break;
      case 1:
        this.holder = holder;
        break;
    }
  }

  @Override
  public Object get() {
    switch (kind) {
      case 0:
      {
        connector.Connector network = holder.network;
        // holder.network is always a new ProxyConnector, so this check cannot fire; the scheduler
        // below comes from the caller and may be null.
        Objects.requireNonNull(network, "Cannot return null from a non-@Nullable @Provides method");
        return network;
      }
      default:
      {
        scheduling.TaskScheduler scheduler = holder.scheduler;
        Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
      }
    }
  }

}

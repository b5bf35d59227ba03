/*
 * Serves from an EventsModule and a data provider. Variant 0 pulls an EventsManager and returns
 * its eventStream. Any other variant wraps the provider's Connector in a new EventsManager on each
 * call. The module itself is only checked for null.
 */
package app.di;

import java.util.Objects;

public final class ModuleProviderFactory implements inject.Provider {
  public final int variant;
  public final EventsModule module;
  public final inject.Provider<core.EventsManager> dataProvider;

  /**
   * dataProvider arrives as a raw type, so the same field may hold a Connector provider. For a
   * non-zero variant its value is cast to Connector, and any other type fails with
   * ClassCastException.
   */
  public ModuleProviderFactory(EventsModule module, inject.Provider dataProvider, int variant) {
    this.variant = variant;
    switch (variant) {
      default:
        this.module = module;
        this.dataProvider = dataProvider;
        break;
      case 0:
        this.module = module;
        this.dataProvider = dataProvider;
        break;
      case 1:
        this.module = module;
        this.dataProvider = dataProvider;
        break;
    }
  }

  // variant 0 provides the manager's event stream, any other variant builds the manager itself
  @Override
  public Object get() {
    switch (variant) {
      case 0:
      {
        EventsModule instance = module;
        // The manager is fetched from the provider on every call, so whether it is shared depends
        // on that provider.
        core.EventsManager manager = dataProvider.get();
        Objects.requireNonNull(instance);
        streams.ConnectableStream<String> events = manager.eventStream;
        Objects.requireNonNull(events, "Cannot return null from a non-@Nullable @Provides method");
        return events;
      }
      default:
      {
        EventsModule instance = module;
        connector.Connector data = (connector.Connector) dataProvider.get();
        Objects.requireNonNull(instance);
        return new core.EventsManager(data);
      }
    }
  }

}

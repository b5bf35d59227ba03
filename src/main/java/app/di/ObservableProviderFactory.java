/*
 * Serves from a ServiceHolder. Kind 0 builds a new event stream over the holder on every get();
 * any other kind returns the EventService the holder has at that moment.
 */
package app.di;

import java.util.Objects;

import core.EventService;
import sources.ServiceEventSource;

public final class ObservableProviderFactory implements inject.Provider {
  public final int kind;
  public final ServiceHolder holder;

  public ObservableProviderFactory(ServiceHolder holder, int kind) {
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
        ServiceHolder instance = holder;
        Objects.requireNonNull(instance);
        // Each call creates and connects its own source and stream, so two calls give two separate
        // streams, not one shared stream.
        ServiceEventSource source = new ServiceEventSource(instance);
        int bufferSize = reactive.Stream.BUFFER_SIZE;
        // the published stream is connected right away so events are shared from the start
        streams.ConnectableStream stream = new operators.CreateStream<>(source, 3).publish();
        stream.connect();
        return stream;
      }
      default:
      {
        // service is a non-final field, so this returns whatever it holds at the time of the call
        // and throws if it is null.
        EventService service = holder.service;
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
      }
    }
  }

}

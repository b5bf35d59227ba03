/*
 * Creates a new blocking RemoteService stub on each get(). The channel and the header metadata
 * come fresh from the two providers, and the channel is wrapped with a HeaderInterceptor carrying
 * those headers. The call options mark the stub as blocking. The StorageHolder is only checked for
 * null; its client is not read.
 */
package app.di;

import java.util.Arrays;
import java.util.Objects;

import rpc.Metadata;

public final class ExecutorProviderFactory implements inject.Provider {
  public final StorageHolder module;
  /**
   * Despite its name, this provider supplies the Channel, and schedulerProvider supplies the
   * Metadata headers.
   */
  public final inject.Provider<rpc.Channel> executorProvider;
  public final inject.Provider<Metadata> schedulerProvider;

  public ExecutorProviderFactory(StorageHolder module,
      inject.Provider<rpc.Channel> executorProvider, inject.Provider<Metadata> schedulerProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  // builds a blocking stub on a channel that attaches the given headers to every call
  @Override
  public Object get() {
    StorageHolder instance = module;
    // Both providers are called before the module check, so their get() runs even when module is
    // null.
    rpc.Channel channel = executorProvider.get();
    Metadata metadata = schedulerProvider.get();
    Objects.requireNonNull(instance);
    rpc.Channel intercepted = rpc.Interceptors.intercept(channel,
        Arrays.asList(new rpc.Interceptor[]{new stub.HeaderInterceptor(metadata)}));
    rpc.CallOptions options = rpc.CallOptions.DEFAULT.withOption(stub.Calls.STUB_TYPE_OPTION, stub.Calls.StubType.BLOCKING);
    return new api.RemoteService.BlockingStub(intercepted, options, null);
  }
}

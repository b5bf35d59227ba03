/*
 * Serves dependencies from a DataSourceHolder. Kind 0 returns its remote source and kind 1 its
 * local source, each checked for null. Any other kind builds a new MatchController from the remote
 * source on every call.
 */
package app.di;

import java.util.Objects;

import core.MatchController;

public final class DataSourceProviderFactory implements inject.Provider {
  public final int kind;
  public final DataSourceHolder source;

  public DataSourceProviderFactory(DataSourceHolder source, int kind) {
    this.kind = kind;
    // Every branch stores the holder the same way; the kind is acted on only in get().
    switch (kind) {
      default:
        this.source = source;
        break;
      case 0:
        this.source = source;
        break;
      case 1:
        this.source = source;
        break;
      case 2:
        this.source = source;
        break;
    }
  }

  // kind picks which dependency get() provides
  @Override
  public Object get() {
    switch (kind) {
      case 0:
      {
        remote.RemoteSource remoteSource = source.remoteSource;
        Objects.requireNonNull(remoteSource, "Cannot return null from a non-@Nullable @Provides method");
        return remoteSource;
      }
      case 1:
      {
        local.LocalSource localSource = source.localSource;
        Objects.requireNonNull(localSource, "Cannot return null from a non-@Nullable @Provides method");
        return localSource;
      }
      default:
      {
        DataSourceHolder holder = source;
        // No null check here, so a null remote source is passed to the controller unchanged.
        return new MatchController(holder.remoteSource);
      }
    }
  }

}

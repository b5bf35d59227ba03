/*
 * Carries the remote, local and cache sources given at construction; DataSourceProviderFactory
 * reads only the remote and local ones.
 */
package app.di;

public class DataSourceHolder {

    public final remote.RemoteSource remoteSource;
    public final local.LocalSource localSource;
    public final cache.CacheSource cacheSource;

    public DataSourceHolder(remote.RemoteSource remoteSource,
                            local.LocalSource localSource,
                            cache.CacheSource cacheSource) {

        this.remoteSource = remoteSource;
        this.localSource = localSource;
        this.cacheSource = cacheSource;

    }

}

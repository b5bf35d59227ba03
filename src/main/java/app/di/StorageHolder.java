/*
 * Holds a RemoteSource client; ExecutorProviderFactory only checks the holder for null.
 */
package app.di;

public class StorageHolder {

    public final remote.RemoteSource client;

    public StorageHolder(remote.RemoteSource client) {

        this.client = client;

    }

}

/*
 * Holds the Application given at construction, for AppProviderFactory to return.
 */
package app.di;

import android.app.Application;

public class AppModule {

    public final Application application;

    public AppModule(Application application) {

        this.application = application;

    }

}

/*
 * Serves one of two dependencies from an AppModule, chosen by kind. Kind 0 builds a new
 * ListenerManager on every get(); any other kind returns the module's Application.
 */
package app.di;

import android.app.Application;

import java.util.Objects;

import core.ListenerManager;

public final class AppProviderFactory implements inject.Provider {
  public final int kind;
  public final AppModule holder;

  public AppProviderFactory(AppModule holder, int kind) {
    this.kind = kind;
    // Every branch stores holder the same way, so kind only matters in get().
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
        // Only checks that the module exists; the manager takes nothing from it.
        Objects.requireNonNull(holder);
        return new ListenerManager();
      }
      default:
      {
        Application application = holder.application;
        // Throws with this message if the module holds a null Application.
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
      }
    }
  }

}

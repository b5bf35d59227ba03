/*
 * Serves a reactive Scheduler from a SchedulerModule. Kind 0 gives the trampoline scheduler, kind
 * 1 the computation scheduler, and any other kind the main-thread scheduler. get() returns
 * provideScheduler() for every kind. The module is only checked for null and is never read.
 */
package app.di;

import java.util.Objects;

import modules.SchedulerModule;

public final class SchedulerProviderFactory implements inject.Provider {
  public final int kind;
  public final SchedulerModule module;

  public SchedulerProviderFactory(SchedulerModule module, int kind) {
    this.kind = kind;
    // All four branches store the module the same way.
    switch (kind) {
      case 0:
        this.module = module;
        break;
      case 1:
        this.module = module;
        break;
      case 2:
        this.module = module;
        break;
      default:
        this.module = module;
        break;
    }
  }

  @Override
  public Object get() {
    // Every case calls the same method; the choice of scheduler is made inside provideScheduler.
    switch (kind) {
      case 0:
      return provideScheduler();
      case 1:
      return provideScheduler();
      default:
      return provideScheduler();
    }
  }

  /**
   * Public, so callers can get the typed Scheduler without casting the Object from get(). A
   * negative or large kind, for example 7, falls to the main-thread case.
   */
  public reactive.Scheduler provideScheduler() {
    switch (kind) {
      case 0:
      {
        Objects.requireNonNull(module);
        reactive.Scheduler scheduler = schedulers.Schedulers.TRAMPOLINE;
        Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
      }
      case 1:
      {
        Objects.requireNonNull(module);
        reactive.Scheduler scheduler = schedulers.Schedulers.COMPUTATION;
        Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
      }
      default:
      {
        Objects.requireNonNull(module);
        reactive.Scheduler scheduler = mainthread.MainThreadSchedulers.MAIN_THREAD;
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
      }
    }
  }

}

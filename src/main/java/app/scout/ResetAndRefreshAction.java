package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the list filters with their default argument, then reloads the data.
 */
public final class ResetAndRefreshAction extends Lambda implements Function0 {
    public final ListFragment this$0;

    public ResetAndRefreshAction(ListFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke() {
        ListFragment.resetFilters$default(this.this$0, null, 1);
        // Filters are reset first so the reload uses the cleared filter state.
        ListFragment.loadData(this.this$0, false);
        return Unit.INSTANCE;
    }
}

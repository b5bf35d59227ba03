/*
 * No-argument Kotlin callback that clears the ArchiveFragment overlay through clearOverlayDefault,
 * then shows its selection dialog with false and returns Unit.
 */
package app.scout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAndRefreshAction extends Lambda implements Function0 {
    public final ArchiveFragment this$0;

    public ResetAndRefreshAction(ArchiveFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke() {
        ArchiveFragment.clearOverlayDefault(this.this$0, null, 1);
        ArchiveFragment.showSelectionDialog(this.this$0, false);
        return Unit.INSTANCE;
    }
}

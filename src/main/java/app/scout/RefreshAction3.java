package app.scout;

import app.core.Unit;
import app.functions.Function0;
import app.lambdas.LambdaBase;

/**
 * Reapplies the screen's top values to its set boxes.
 */
public final class RefreshAction3 extends LambdaBase implements Function0 {
    public final DataTrajectoriesScreen screen;

    @Override
    public Object invoke() {
        DataTrajectoriesScreen.applySetBoxValues(this.screen, this.screen.topValues);
        return Unit.INSTANCE;
    }

    public RefreshAction3(DataTrajectoriesScreen dataTrajectoriesScreen) {
        super(0);
        this.screen = dataTrajectoriesScreen;
    }
}

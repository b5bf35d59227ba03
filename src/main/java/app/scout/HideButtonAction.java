/*
 * Wraps a call to Screen2Teams.onPlayerDropped for one player index and button, with 0 as its
 * third argument, as a no-argument Kotlin function that returns Unit.
 */
package app.scout;

import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideButtonAction extends Lambda implements Function0 {

    public final int index;
    public final NSButton button;
    public final Screen2Teams screen;


  @Override
  public Object invoke() {
    Screen2Teams.onPlayerDropped(this.screen, this.index, 0, this.button);
    return Unit.INSTANCE;
  }


  public HideButtonAction(final Screen2Teams screen2Teams, final int index, final NSButton button) {
    super(0);
    this.screen = screen2Teams;
    this.index = index;
      this.button = button;
  }
}

/*
 * Click callback for a numbered NSButton on AssignPlayerScreen. If findChangingPlayerTeam returns
 * a team, the click is forwarded to onPlayerButtonClick with this position, that team, the value 1
 * and the button. When it returns null, an error dialog with the selectUser title and the
 * select_a_player_from_bench message is shown, and nothing else changes.
 */
package app.scout;

import app.dialogs.ErrorDialogFragment;
import com.drabevik.nsvolleyscoutpro.R;
import com.drabevik.nsvolleyscoutpro.myUtils.NSButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectUserAction extends Lambda implements Function0 {
  public final AssignPlayerScreen fragment;
  public final int position;
  public final NSButton button;

  public SelectUserAction(AssignPlayerScreen f, int i, NSButton btn) {
    super(0);
    this.fragment = f;
    this.position = i;
    this.button = btn;
  }

  @Override public Object invoke() {
    Integer team = AssignPlayerScreen.findChangingPlayerTeam(fragment);
    if (team != null) {
      AssignPlayerScreen.onPlayerButtonClick(fragment, position, team, 1, button);
    } else {
      String title = fragment.getString(R.string.selectUser);
      String msg = fragment.getString(R.string.select_a_player_from_bench);
      ErrorDialogFragment.newInstance(title, msg).show(fragment.getParentFragmentManager(), "errorDialog");
    }
    return Unit.INSTANCE;
  }


}

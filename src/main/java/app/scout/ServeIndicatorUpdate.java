package app.scout;

import android.widget.ImageView;

import app.binding.CourtScreenBinding;
import app.firebase.MainController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the serve marker on one side of the court.
 */
public final class ServeIndicatorUpdate extends Lambda<Object> implements Function0<Object> {
   public final Screen2Teams screen;

   public ServeIndicatorUpdate(Screen2Teams screen) {
      super(0);
      this.screen = screen;
   }

   @Override
   public Object invoke() {
      // Exactly one of the two images is visible, depending on the serve side
      CourtScreenBinding binding = this.screen.binding;
      ImageView logo = binding.logoImage;
      // The logo shows when serve equals invert, and the icon shows otherwise. The value 0 is
      // VISIBLE and 4 is INVISIBLE, so the layout keeps its space either way.
      logo.setVisibility(MainController.activePoint.getServe() == MainController.activePoint.getInvert() ? 0 : 4);
      CourtScreenBinding currentBinding = this.screen.binding;
      currentBinding.iconImage.setVisibility(MainController.activePoint.getServe() == MainController.activePoint.getInvert() ? 4 : 0);
      return Unit.INSTANCE;
   }
}

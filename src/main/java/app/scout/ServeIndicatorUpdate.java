package app.scout;

import android.view.View;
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
      // The logo shows when serve equals invert, and the icon shows otherwise. INVISIBLE keeps
      // the layout's space either way.
      logo.setVisibility(MainController.activePoint.getServe() == MainController.activePoint.getInvert() ? View.VISIBLE : View.INVISIBLE);
      CourtScreenBinding currentBinding = this.screen.binding;
      currentBinding.iconImage.setVisibility(MainController.activePoint.getServe() == MainController.activePoint.getInvert() ? View.INVISIBLE : View.VISIBLE);
      return Unit.INSTANCE;
   }
}

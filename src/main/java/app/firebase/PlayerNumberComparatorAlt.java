/*
 * Orders Player objects by getNumeroMaglia using Kotlin's compareValues, which puts a null value
 * before any non-null one and otherwise uses natural ordering.
 */
package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Player;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PlayerNumberComparatorAlt<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      Player firstPlayer = (Player)first;
      Player secondPlayer = (Player)second;
      // Both arguments must be Player instances, or the cast throws ClassCastException.
      return ComparisonsKt.compareValues(firstPlayer.getNumeroMaglia(), secondPlayer.getNumeroMaglia());
   }
}

/*
 * Finishes a prepared error message by appending the numeric error code, then logs it under the
 * given tag.
 */
package app.firebase;

import utils.CoroutineUtils;

public final class ErrorLogger {
   public static void logError(StringBuilder builder, int code, String tag) {
      builder.append(code);
      CoroutineUtils.logError(builder.toString(), tag);
   }
}

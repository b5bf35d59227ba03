/*
 * Starts an error log line: it checks that the database error is non-null, throwing with paramName
 * in the message if it is null, and returns a new StringBuilder holding prefix.
 */
package app.firebase;

import com.google.firebase.database.DatabaseError;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageBuilder {
   public static StringBuilder newErrorBuilder(DatabaseError error, String paramName, String prefix) {
      Intrinsics.checkNotNullParameter(error, paramName);
      return (new StringBuilder()).append(prefix);
   }
}

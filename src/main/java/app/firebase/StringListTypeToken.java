/*
 * Subclassing GenericTypeIndicator keeps the ArrayList<String> type at runtime, which
 * DataSnapshot.getValue needs to read generic lists.
 */
package app.firebase;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;

public final class StringListTypeToken extends GenericTypeIndicator<ArrayList<String>> {
}

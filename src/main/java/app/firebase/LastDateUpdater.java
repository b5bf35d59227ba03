/*
 * A one-shot value listener that bumps an open counter. The snapshot holds a "date,count" string,
 * and the listener writes back lastdate/<encoded usermail> as the result of x2.c_2.a() joined to
 * the count plus one.
 */
package app.firebase;

import android.content.Context;
import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * Callback listener interno per la funzione updateUserLastDate. Salva nel nodo lastdate dell'utente
 * la data corrente e il numero di aperture incrementato di uno.
 */
public final class LastDateUpdater implements ValueEventListener {

    public final DatabaseReference database;

    @Override
    public void onCancelled(DatabaseError error) {
        ErrorLogger.logError(
                ErrorMessageBuilder.newErrorBuilder(error, "error", "updateUserLastDate error: message = ").append(error.getMessage()).append(", details = ")
                .append(error.getDetails()).append(", code = "), error.getCode(),
                "FirebaseUser.updateUserLastDate.onCancelled");
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        String dateExpArray;
        String lastDate;
        Integer numOpen;

        if (dataSnapshot.exists()) {
            dateExpArray = dataSnapshot.getValue( String.class);
        } else {
            // A missing node, or a null value just below, falls back to "x,0", so the first write
            // stores a count of 1.
            dateExpArray = "x,0";
        }

        if (dateExpArray == null) {
            dateExpArray = "x,0";
        }

        // the stored value is "date,count"
        numOpen = Integer.valueOf(dateExpArray.substring(dateExpArray.indexOf(",") + 1));
        lastDate = String.valueOf(x2.c_2.a());

        DatabaseReference lastDateNode = database.child("lastdate");
        String userMail = App.context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString("usermail", "");

        String currentUserKey = MatchFormatter.encodeKey(userMail != null ? userMail : "");
        // Example: a stored "x,4" gives numOpen 4 and writes "<lastDate>,5". Only the text after
        // the first comma is parsed; without a comma, indexOf gives -1 and the whole string is
        // parsed.
        lastDateNode.child(currentUserKey).setValue(lastDate + "," + (numOpen + 1), ErrorLogListener.updateUserLastDateLogger);
    }

    public LastDateUpdater(DatabaseReference database) {
        this.database = database;
    }
}

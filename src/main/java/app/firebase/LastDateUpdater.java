package app.firebase;

import com.drabevik.nsvolleyscoutpro.myApp.App;

/**
 * Callback listener interno per la funzione updateUserLastDate. Salva nel nodo lastdate dell'utente
 * la data corrente e il numero di aperture incrementato di uno.
 */
public final class LastDateUpdater implements n8.o_2 {

    public final n8.e_2 database;

    @Override
    public void a(n8.c_2 error) {
        ErrorLogger.logError(
                ErrorMessageBuilder.newErrorBuilder(error, "error", "updateUserLastDate error: message = ").append(error.b).append(", details = ")
                .append(error.c).append(", code = "), error.a,
                "FirebaseUser.updateUserLastDate.onCancelled");
    }

    @Override
    public void b(n8.b_2 dataSnapshot) {
        String dateExpArray;
        String lastDate;
        Integer numOpen;

        // A missing node is treated like "x,0", so the first save writes count 1.
        if (dataSnapshot.a()) {
            dateExpArray = w8.a_2.b(dataSnapshot.a.p.getValue(), String.class);
        } else {
            dateExpArray = "x,0";
        }

        if (dateExpArray == null) {
            dateExpArray = "x,0";
        }

        // the stored value is "date,count"
        numOpen = Integer.valueOf(dateExpArray.substring(gd.h_2.C(dateExpArray, ",", 0, false, 6) + 1));
        lastDate = String.valueOf(x2.c_2.a());

        n8.e_2 lastDateNode = database.k("lastdate");
        String userMail = App.context().getSharedPreferences("myPrefs", 0).getString("usermail", "");

        String currentUserKey = MatchFormatter.encodeKey(userMail != null ? userMail : "");
        // Writes "date,count+1"; e.g. stored "x,4" becomes "<now>,5".
        lastDateNode.k(currentUserKey).o(lastDate + "," + (numOpen + 1), ErrorLogListener.updateUserLastDateLogger);
    }

    public LastDateUpdater(n8.e_2 database) {
        this.database = database;
    }
}

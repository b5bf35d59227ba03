package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Match;
import com.drabevik.nsvolleyscoutpro.myModels.Point;

/**
 * Chiavi usate da Firebase Point Controller per i nodi dei Point.
 */
public final class PointKeys {

    /** Restituisce l'id del match, usato come chiave del nodo dei punti del match. **/
    public static String getMatchId(Match match, Point point, String pointName, String idName) {
        final String idMatch = match.getIdMatch();
        return idMatch;
    }
}

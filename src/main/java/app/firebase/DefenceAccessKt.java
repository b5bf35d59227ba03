/*
 * Looks up one entry of a Defence's list by index and returns it as an untyped Object.
 */
package app.firebase;

import com.drabevik.nsvolleyscoutpro.myModels.Defence;

public final class DefenceAccessKt {

    public static final Object getDefenceAt(Defence defence, int index, String message) {
        return defence.getDefenceList().get(index);
    }
}

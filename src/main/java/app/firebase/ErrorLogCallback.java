/*
 * Shared Firebase write listeners that stay silent on success and, on failure, log the error's
 * message, details and code under a label chosen by kind. There is one preset instance for each
 * kind from 0 to 7, so callers pass a constant instead of building a listener, and the two extra
 * names alias the shared-with presets. Nothing is reported back to the caller either way.
 */
package app.firebase;

import utils.CoroutineUtils;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

public final class ErrorLogCallback implements DatabaseReference.CompletionListener {

    /**
     * Kinds 0 to 2 cover defence and scout-setting writes, 3 and 4 cover match writes, 5 covers
     * point deletion, and 6 and 7 cover the shared-with list.
     */
    public static final ErrorLogCallback deleteDefenceLogger = new ErrorLogCallback(0);
    public static final ErrorLogCallback updateDefenceLogger = new ErrorLogCallback(1);
    public static final ErrorLogCallback deleteSettingScoutLogger = new ErrorLogCallback(2);
    public static final ErrorLogCallback deleteMatchLogger = new ErrorLogCallback(3);
    public static final ErrorLogCallback setMatchLiveLogger = new ErrorLogCallback(4);
    public static final ErrorLogCallback deletePointLogger = new ErrorLogCallback(5);
    public static final ErrorLogCallback addSharedWithLogger = new ErrorLogCallback(6);
    public static final ErrorLogCallback removeSharedWithLogger = new ErrorLogCallback(7);
    /** The contact-list write's name for addSharedWithLogger. */
    public static final ErrorLogCallback SHARED_WITH_LOGGER = addSharedWithLogger;
    /** The contact-list removal's name for removeSharedWithLogger. */
    public static final ErrorLogCallback INSTANCE = removeSharedWithLogger;

    /**
     * Chooses the log label. Kind 7 and every value outside 0 to 6 fall to the default branch.
     */
    public final int kind;

    public ErrorLogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(final DatabaseError dError, final DatabaseReference db) {
        String errorText;
        String errorSource;
        // Each branch returns early when dError is null, so the single log call below is reached
        // only on failure, with both strings set.
        switch (kind) {
            case 0:
                if (dError == null) return;
                errorText = "deleteDefence 1 error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode();
                errorSource = "FirebaseDefenceController.deleteDefence";
                break;

            case 1:
                if (dError == null) return;
                errorText = "updateDefence 1 error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode();
                errorSource = "FirebaseDefenceController.updateDefence";
                break;

            case 2:
                if (dError == null) return;
                errorText = "deleteSettingScout error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode();
                errorSource = "FirebaseDefenceController.deleteSettingScout";
                break;

            case 3:
                if (dError == null) return;
                errorText = "deleteMatch matchList 1 error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode();
                errorSource = "FirebaseMatchController.deleteMatch";
                break;

            case 4:
                if (dError == null) return;
                errorText = "setMatchLive matchList error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode();
                errorSource = "FirebaseMatchController.setMatchLive";
                break;

            case 5:
                if (dError == null) return;
                errorText = "deletePoint error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode();
                errorSource = "FirebasePointController.deletePoint";
                break;

            case 6:
                if (dError == null) return;
                errorText = "addSharedWithInList error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode();
                errorSource = "FirebaseUser.addSharedWithInList";
                break;

            // Reached by removeSharedWithLogger (kind 7) and by any kind not listed above; a stray
            // 9, for example, would be logged as removeSharedWithInList.
            default:
                if (dError == null) return;
                errorText = "removeSharedWithInList error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode();
                errorSource = "FirebaseUser.removeSharedWithInList";
                break;
        }
        // The text comes first and the source label second, matching the argument order of every
        // logError call in these files.
        CoroutineUtils.logError(errorText, errorSource);
    }
}

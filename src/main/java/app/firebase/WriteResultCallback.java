/*
 * Firebase write listeners that finish a user or scout-setting write and hand the result on. kind
 * is fixed by the constructor used, and first and second are cast back to the types that
 * constructor took. Kinds 1 and 2 always call their callback, with the user on success and null on
 * failure, while kind 0 runs its completion only on success.
 */
package app.firebase;

import callbacks.UserCallback;
import utils.CoroutineUtils;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WriteResultCallback implements DatabaseReference.CompletionListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public WriteResultCallback(final String name, final Function0<Unit> completion) {
        this.kind = 0;
        this.first = name;
        this.second = completion;
    }

    public WriteResultCallback(final Function1<? super Users, Unit> successHandler, final Users newUser) {
        this.kind = 1;
        this.first = successHandler;
        this.second = newUser;
    }

    public WriteResultCallback(final UserCallback callback, final Users newUser) {
        this.kind = 2;
        this.first = callback;
        this.second = newUser;
    }

    @Override
    public final void onComplete(final DatabaseError dError, final DatabaseReference noName_1) {
        // Stays null unless the write succeeded, which is how kinds 1 and 2 pass null to their
        // callbacks on failure.
        Users users = null;
        switch (kind) {
            case 0:
                final String name = (String) first;
                final Function0<Unit> completion = (Function0) second;
                if (dError != null) {
                    // The log names the setting still stored in preferences, because the name is
                    // changed only after this write succeeds.
                    CoroutineUtils.logError("changeSettingScoutName " +
                            SharedPreferencesKt.getSettingScout() + " to NULL error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode(),
                            "FirebaseDefenceController.changeSettingScoutName");
                } else {
                    // Writes the same "settingScout" key that SharedPreferencesKt.setSettingScout
                    // uses, before the completion runs, so the completion already sees the new
                    // name.
                    SharedPreferencesKt.editor().putString("settingScout", name).commit();
                    completion.invoke();
                }
                break;
            case 1:
                final Function1<Users, Unit> successHandler = (Function1) first;
                final Users newUser = (Users) second;
                if (dError != null) {
                    CoroutineUtils.logError("addUser error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode(),
                            "FirebaseUser.addUser");
                } else {
                    users = newUser;
                }
                // Called on both paths, so the handler must accept null.
                successHandler.invoke(users);
                break;
            default:
                final UserCallback callback = (UserCallback) first;
                final Users newUser2 = (Users) second;
                if (dError != null) {
                    CoroutineUtils.logError("updateUserPremium activities error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode(),
                            "FirebaseUser.updateUserPremium");
                } else {
                    users = newUser2;
                }
                // As with kind 1, onResult runs on both paths.
                callback.onResult(users);
                break;
        }
    }
}

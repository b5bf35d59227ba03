/*
 * Firebase write listeners that start the second step of a two-step user write once the first step
 * succeeds. Each constructor fixes kind and stores two untyped values, first and second, which are
 * cast back in onComplete. Kind 0 replaces a scout-setting entry, kind 1 removes a shared match
 * from another user's list, and kind 2 records a premium change under activities. A failure of the
 * first write is logged and ends the chain.
 */
package app.firebase;

import callbacks.UserCallback;
import utils.CoroutineUtils;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserWriteCallback implements DatabaseReference.CompletionListener {

    public final int kind;
    public final DatabaseReference database;
    public final Object first;
    public final Object second;

    /**
     * Kind 0: first is the new scout-setting name, and second is the completion run once the name
     * change is finished.
     */
    public UserWriteCallback(final DatabaseReference mDatabase, final String name, final Function0<?> completion) {
        this.kind = 0;
        this.database = mDatabase;
        this.first = name;
        this.second = completion;
    }

    /**
     * Kind 1: first is the match id, and second is the user the match was shared with.
     */
    public UserWriteCallback(final DatabaseReference sDatabase, final Users sharedWith, final String idMatch) {
        this.kind = 1;
        this.database = sDatabase;
        this.second = sharedWith;
        this.first = idMatch;
    }

    /**
     * Kind 2: first is the callback told the outcome, and second is the user whose premium
     * changed.
     */
    public UserWriteCallback(final UserCallback callback, final DatabaseReference mDatabase, final Users newUser) {
        this.kind = 2;
        this.first = callback;
        this.database = mDatabase;
        this.second = newUser;
    }

    @Override
    public final void onComplete(final DatabaseError dError, final DatabaseReference noName_1) {
        switch (kind) {
            case 0:
                final DatabaseReference mDatabase = this.database;
                final String name = (String) first;
                final Function0<Unit> completion = (Function0) second;
                if (dError != null) {
                    CoroutineUtils.logError("changeSettingScoutName error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " +
                            dError.getCode(), "FirebaseDefenceController.changeSettingScoutName");
                } else if (name.equals(SharedPreferencesKt.getSettingScout())) {
                    // Saved under its own name, the entry just written is the setting, so it stays.
                    completion.invoke();
                } else {
                    // Otherwise the entry under the current name, settingScout/{userId}/{current
                    // name}, is deleted. WriteResultCallback kind 0 then stores the new name in
                    // preferences and runs the completion, so the preference changes only after
                    // both writes succeed.
                    mDatabase
                            .child("settingScout")
                            .child(SharedPreferencesKt.getUserId())
                            .child(SharedPreferencesKt.getSettingScout())
                            .setValue(null, new WriteResultCallback(name, completion));
                }
                break;
            case 1:
                final DatabaseReference sDatabase = this.database;
                final Users sharedWith = (Users) second;
                final String idMatch = (String) first;
                if (dError != null) {
                    CoroutineUtils.logError("removeSharedWith sharedWith error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode(),
                            "FirebaseUser.removeSharedWith");
                } else {
                    // Deletes matchList/{that user's id}/{idMatch}; a failure there is only logged
                    // through ErrorLogListener.
                    sDatabase
                            .child("matchList")
                            .child(sharedWith.getUserId())
                            .child(idMatch)
                            .setValue(null, ErrorLogListener.removeSharedWithLogger);
                }
                break;
            default:
                final UserCallback callback = (UserCallback) first;
                final DatabaseReference mDatabase2 = this.database;
                final Users newUser = (Users) second;
                if (dError != null) {
                    CoroutineUtils.logError("updateUserPremium error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode(),
                            "FirebaseUser.updateUserPremium");
                    // On failure the callback still hears back, with null, so callers must handle
                    // a null user.
                    callback.onResult(null);
                } else {
                    final Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(new Date().getTime());
                    // Calendar fields 5, 2, 1, 11, 12 and 13 are day of month, 0-based month
                    // (hence the +1), year, hour of day, minute and second. None is zero-padded,
                    // so month index 2 and minute 5 appear in the key as 3 and 5.
                    final int day = instance.get(5);
                    final int month = instance.get(2);
                    final String goToTeamFragmentLambda = instance.get(1) + ":" + (month + 1) + ":" + day + "-" + instance.get(11) + ":" + instance.get(12) +
                            ":" + instance.get(13);
                    final StringBuilder sb = new StringBuilder();
                    sb.append(goToTeamFragmentLambda);
                    sb.append(" - And Premium: ");
                    sb.append(newUser.getMaxTeams());
                    // The key is the timestamp followed by " - And Premium: " and the user's
                    // maxTeams.
                    final DatabaseReference k = mDatabase2.child("activities").child(sb.toString());
                    final String s = SharedPreferencesKt.getUserMail();
                    // The current user's mail is stored at that key, and WriteResultCallback kind
                    // 2 then reports newUser, or null on failure, to the callback.
                    k.setValue(s, new WriteResultCallback(callback, newUser));
                }
                break;
        }
    }
}

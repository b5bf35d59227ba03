/*
 * Adapts a Kotlin no-argument completion to a Firebase write listener. On success it runs the
 * completion. On failure it logs the error's message, details and code, and the completion never
 * runs. The kind field picks the log text: 0 for scout-setting writes and any other value for
 * point writes.
 */
package app.firebase;

import utils.CoroutineUtils;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompletionCallback implements DatabaseReference.CompletionListener {

    public final int kind;
    public final Function0<Unit> completion;

    public CompletionCallback(final Function0<Unit> completion, int kind) {
        this.kind = kind;
        this.completion = completion;
    }

    /** The scout-setting write's form (kind 0). */
    public CompletionCallback(final Function0<Unit> completion) {
        this(completion, 0);
    }

    @Override
    public final void onComplete(final DatabaseError dError, final DatabaseReference noName_1) {
        // Only kind 0 has its own branch. PointController.addPoint passes 1, which lands in the
        // default branch and is logged as an addPoint error.
        switch (kind) {
            case 0:
                final Function0 completion = this.completion;
                if (dError != null) {
                    CoroutineUtils.logError("addSettingScout error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode(),
                            "FirebaseDefenceController.addSettingScout");
                } else {
                    completion.invoke();
                }
                break;
            default:
                final Function0 completed = this.completion;
                if (dError != null) {
                    CoroutineUtils.logError("addPoint error: message = " + dError.getMessage() + ", details = " + dError.getDetails() + ", code = " + dError.getCode(), "FirebasePointController.addPoint");
                } else {
                    completed.invoke();
                }
                break;
        }
    }
}

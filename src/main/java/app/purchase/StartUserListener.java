/*
 * A one-argument function object run with a Boolean. When the Boolean is true it starts watching
 * the signed-in user's record at users/<encoded mail> in the realtime database, and each result
 * goes to a UserLoadCallback for the same activity and user. The registered listener is stored in
 * the activity's userListener field, or null is stored when the user has no mail.
 */
package app.purchase;

import com.drabevik.nsvolleyscoutpro.LoginActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.auth.FirebaseUser;
import utils.CoroutineUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.firebase.MatchFormatter;
import app.firebase.UserValueListener2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StartUserListener extends Lambda implements Function1 {
    public final LoginActivity activity;
    public final FirebaseUser presenter;

    public StartUserListener(LoginActivity loginActivity, FirebaseUser firebaseUser) {
        super(1);
        this.activity = loginActivity;
        this.presenter = firebaseUser;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        UserValueListener2 startUserListener;
        // False does nothing and leaves userListener as it was; obj must be a non-null Boolean,
        // since unboxing null throws.
        if ((Boolean) obj) {
            LoginActivity loginActivity = this.activity;
            String mail = this.presenter.getEmail();
            // A missing mail is turned into "" so that it takes the logged branch below instead of
            // reaching the database.
            if (mail == null) {
                mail = "";
            }
            UserLoadCallback userCallback = new UserLoadCallback(this.activity, this.presenter);
            Intrinsics.checkNotNullParameter(mail, "mail");
            Intrinsics.checkNotNullParameter(userCallback, "myCallback");
            if (!Intrinsics.areEqual(mail, "")) {
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
                startUserListener = new UserValueListener2(userCallback);
                Query query = reference.child("users").child(MatchFormatter.encodeKey(mail));
                // addValueEventListener stays attached and reports the current value and then each
                // later change until it is removed.
                query.addValueEventListener(startUserListener);
            } else {
                CoroutineUtils.logError(Intrinsics.stringPlus("startUserListener mail is empty = ", mail), "FirebaseUser.startUserListener");
                startUserListener = null;
            }
            loginActivity.userListener = startUserListener;
        }
        return Unit.INSTANCE;
    }
}

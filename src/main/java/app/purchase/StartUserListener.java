package app.purchase;

import com.drabevik.nsvolleyscoutpro.LoginActivity;

import n8.DatabaseProvider;
import n8.DatabaseQuery;
import n8.DatabaseReference;
import s8.ValueListenerRegistration;
import v7.FirebaseUser;
import x7.LogUtils;
import yc.Function1;
import zc.LambdaBase;
import app.firebase.MatchFormatter;
import app.firebase.UserValueListener2;

/**
 * Called with a boolean flag; only true starts listening on the user's record in the database.
 */
public final class StartUserListener extends LambdaBase implements Function1 {
    public final LoginActivity activity;
    public final FirebaseUser presenter;

    public StartUserListener(LoginActivity loginActivity, FirebaseUser firebaseUser) {
        super(1);
        this.activity = loginActivity;
        this.presenter = firebaseUser;
    }

    @Override // yc.Function1
    public Object invoke(Object obj) {
        UserValueListener2 startUserListener;
        if ((Boolean) obj) {
            LoginActivity loginActivity = this.activity;
            String mail = this.presenter.getEmail();
            // A missing email becomes empty so the check below can log it and skip the database
            // query.
            if (mail == null) {
                mail = "";
            }
            UserLoadCallback userCallback = new UserLoadCallback(this.activity, this.presenter);
            d3.Intrinsics.checkNotNullParameter(mail, "mail");
            d3.Intrinsics.checkNotNullParameter(userCallback, "myCallback");
            if (!d3.Intrinsics.areEqual(mail, "")) {
                DatabaseReference reference = DatabaseProvider.getInstance().getReference();
                startUserListener = new UserValueListener2(userCallback);
                // The email is encoded by the formatter before use as a child key under "users".
                DatabaseQuery query = reference.child("users").child(MatchFormatter.encodeMail(mail));
                query.addEventRegistration(new ValueListenerRegistration(query.repo, startUserListener, query.getSpec()));
            } else {
                LogUtils.log(d3.Intrinsics.stringPlus("startUserListener mail is empty = ", mail), "FirebaseUser.startUserListener");
                startUserListener = null;
            }
            // Null is stored when no listener was registered, so the activity can tell that
            // nothing needs removing.
            loginActivity.userListener = startUserListener;
        }
        return qc.Unit.INSTANCE;
    }
}

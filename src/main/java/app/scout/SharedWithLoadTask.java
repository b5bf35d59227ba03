package app.scout;

import app.firebase.UserListLoader;
import app.prefs.PrefsHelper2;
import com.drabevik.nsvolleyscoutpro.myModels.Users;
import com.drabevik.nsvolleyscoutpro.myScreens.ScreenSharedWith;

import java.util.ArrayList;

/**
 * Loads the users listed under "sharedList" for the stored user id and passes them to the screen's
 * callback.
 */
public final class SharedWithLoadTask extends zc.g_2 implements yc.a_2 {
    public final ScreenSharedWith screen;

    public SharedWithLoadTask(ScreenSharedWith screenSharedWith) {
        super(0);
        this.screen = screenSharedWith;
    }

    @Override
    public Object a() {
        SharedWithCallback callback = new SharedWithCallback(this.screen);
        n8.e_2 b = n8.h_2.a().b();
        ArrayList<Users> list = new ArrayList<>();
        UserListLoader userListLoader = new UserListLoader(callback, list);
        n8.e_2 k = b.k("sharedList");
        String userId = PrefsHelper2.readString("myPrefs", 0, "context().getSharedPreferences(PREFS_NAME, 0)", "userid", "");
        // A missing user id falls back to an empty string, so the lookup never receives null.
        k.k(userId != null ? userId : "").b(userListLoader);
        return qc.i_2.a;
    }
}

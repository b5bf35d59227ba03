package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import qc.i_2;
import yc.l_2;
import zc.g_2;

/**
 * Calls the fragment's onUserLoaded action once a Users value arrives.
 */
public final class VideoListUsersCallback extends g_2 implements l_2 {
    public final UserFragment fragment;

    public VideoListUsersCallback(UserFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object c(Object users) {
        Users u = (Users)users;
        // A null Users value is dropped, so onUserLoaded never runs for it.
        if (u!=null) {
            fragment.onUserLoaded.a();
        }
        return i_2.a;
    }
}

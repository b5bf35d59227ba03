package callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.ArrayList;

/**
 * Receives a list of user records.
 */
public interface UserListCallback {
    /**
     * The user records arrive whole, in a single call.
     */
    void onUserListLoaded(ArrayList<Users> users);
}

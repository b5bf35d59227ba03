package callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

/**
 * Told when a user is taken off the list a match is shared with.
 */
public interface SharedWithRemoveListener {
    /**
     * The user passed is the one just taken off the shared list.
     */
    void removeUser(Users user);
}

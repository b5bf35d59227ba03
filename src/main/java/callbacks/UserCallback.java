package callbacks;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

/**
 * Receives one user record, or null when it is missing or could not be read.
 */
public interface UserCallback {
    /**
     * Handlers must expect null both for a missing record and for a failed read.
     */
    void onResult(Users user);
}

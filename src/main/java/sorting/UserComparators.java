package sorting;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.Comparator;

/**
 * The order of the user's contacts (the users the matches were shared with): by name, ignoring case.
 */
public final class UserComparators {
    /**
     * A user with a null name throws NullPointerException. Names equal apart from case keep no
     * defined order.
     */
    public static final Comparator<Users> SHARED_USERS = (first, second) -> first.getUserName().compareToIgnoreCase(second.getUserName());

    private UserComparators() {
    }
}

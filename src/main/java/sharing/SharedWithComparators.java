package sharing;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import java.util.Comparator;

/**
 * The order of the users a match is shared with: by name, ignoring case.
 */
public final class SharedWithComparators {
    /**
     * A null user name throws NullPointerException. Names that differ only in case compare as
     * equal.
     */
    public static final Comparator<Users> SHARED_WITH = (first, second) -> first.getUserName().compareToIgnoreCase(second.getUserName());

    private SharedWithComparators() {
    }
}

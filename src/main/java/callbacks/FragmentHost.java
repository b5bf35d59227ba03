package callbacks;

/**
 * Activity hosting the tab fragments: shows or hides its loading panel and locks or unlocks paging.
 */
public interface FragmentHost {
    /**
     * One entry point for all actions; the command selects which.
     */
    void sendCommand(LoaderCommand command);
}

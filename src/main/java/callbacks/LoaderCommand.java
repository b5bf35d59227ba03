package callbacks;

/**
 * Commands a fragment sends to its FragmentHost.
 */
public enum LoaderCommand {
    /**
     * START_LOADER and STOP_LOADER are sent as a pair around one load.
     */
    START_LOADER,
    STOP_LOADER,
    SWIPABLE,
    UNSWIPABLE
}

package callbacks;

/**
 * Receives one integer result (an index, a state or a count); null means none or failure.
 */
public interface IntegerCallback {
    /**
     * Boxed so null can mean none. Unboxing without a check throws NullPointerException.
     */
    void onResult(Integer value);
}

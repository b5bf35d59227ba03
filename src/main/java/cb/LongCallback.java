package cb;

/**
 * Receives one long result (a token count or a time); null means the write or read failed.
 */
public interface LongCallback {
    /**
     * A boxed Long is used so that null can report a failed write or read.
     */
    void onResult(Long value);
}

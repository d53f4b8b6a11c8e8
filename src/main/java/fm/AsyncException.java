package fm;

/** Raises exceptions away from the caller, so that they do not propagate to it. */
public class AsyncException {
    /** Throws the exception, wrapped with source as its message, on a thread of its own. */
    public static void asyncThrow(Exception exception, String source) {
        new Thread(() -> {
            throw new RuntimeException(source, exception);
        }).start();
    }
}

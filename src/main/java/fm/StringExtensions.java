package fm;

/** String helpers. */
public class StringExtensions {
    /** Returns the string's length. */
    public static int getLength(String value) {
        return value.length();
    }
}

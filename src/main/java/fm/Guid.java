package fm;

import java.util.UUID;

/** A globally unique id, compared by value. */
public class Guid {
    private UUID _uuid;

    /** Builds the id from its string form. */
    public Guid(String value) {
        _uuid = UUID.fromString(value);
    }

    public boolean equals(Object other) {
        return other instanceof Guid && _uuid.equals(((Guid) other)._uuid);
    }

    public int hashCode() {
        return _uuid.hashCode();
    }

    public String toString() {
        return _uuid.toString();
    }
}

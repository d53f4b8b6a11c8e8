package fm;

/** An action that takes one parameter. */
public interface SingleAction<T> {
    void invoke(T p);
}

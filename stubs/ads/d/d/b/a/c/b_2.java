// Stand-in for the ads SDK's ObjectWrapper (no registry serves the SDK): wraps one object.
package d.d.b.a.c;

public final class b_2<T> {
    private final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }
}

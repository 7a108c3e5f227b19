package app.base;

/**
 * Holds no state; both constructors end up in the no-argument one.
 */
public abstract class AbstractBase {
    public AbstractBase() {
		super();
    }

    // The int argument is ignored.
    public AbstractBase(int marker) {
        this();
    }
}

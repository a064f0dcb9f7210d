package inject;

import javax.inject.Provider;

/** The provider a MemoizedProvider starts with until its factory is set: it provides nothing (null). */
@SuppressWarnings("rawtypes")
public enum NoOpProvider implements Provider {
    INSTANCE;

    @Override
    public Object get() {
        return null;
    }
}

// Stand-in for the client of the SDK that app/config adapts (the first commit does not name it; it is not rebuilt): its state and change listeners.
package updates;

public interface UpdateClient {
    State getState();

    void addListener(Listener listener);

    interface Listener {
        void onChanged();
    }

    /** What the client holds now. */
    final class State {
        public final Object current;

        public State(Object current) {
            this.current = current;
        }
    }
}

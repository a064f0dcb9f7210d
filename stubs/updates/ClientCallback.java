// Stand-in for the SDK callback that hands over its client once ready (see UpdateClient).
package updates;

public interface ClientCallback {
    void onReady(UpdateClient client);
}

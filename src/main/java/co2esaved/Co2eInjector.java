/*
 * Single no-argument injection entry point that the activity's component is cast to.
 */
package co2esaved;

public interface Co2eInjector {
    void inject();
}

/*
 * HiltInjectionListener casts the generated component to this interface before calling inject.
 */
package app.injection;

public interface Injector {

    void inject();
}

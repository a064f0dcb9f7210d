package app.injection;

import androidx.activity.ComponentActivity;

/**
 * The object returned by generatedComponent is cast to this type before injection.
 */
public interface Injector {

    void inject(ComponentActivity activity);
}

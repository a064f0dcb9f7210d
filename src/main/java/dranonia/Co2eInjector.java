package dranonia;

import androidx.activity.ComponentActivity;

public interface Co2eInjector {
    /**
     * Called once per activity by Co2eContextListener, on the component cast from
     * generatedComponent().
     */
    void inject(ComponentActivity activity);
}

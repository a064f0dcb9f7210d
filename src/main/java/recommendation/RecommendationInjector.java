/*
 * Single no-argument injection entry point that the recommendation activity's component is cast
 * to.
 */
package recommendation;

public interface RecommendationInjector {
    void inject();
}

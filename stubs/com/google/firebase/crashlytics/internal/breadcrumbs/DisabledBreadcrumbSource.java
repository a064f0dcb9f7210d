// Stand-in for Crashlytics' disabled breadcrumb source (Crashlytics is not rebuilt): it keeps no handler.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public class DisabledBreadcrumbSource<T> implements BreadcrumbSource<T> {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler<T> handler) {}
}

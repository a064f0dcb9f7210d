// Stand-in for Crashlytics' breadcrumb source (Crashlytics is not rebuilt).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource<T> {
    void registerBreadcrumbHandler(BreadcrumbHandler<T> handler);
}

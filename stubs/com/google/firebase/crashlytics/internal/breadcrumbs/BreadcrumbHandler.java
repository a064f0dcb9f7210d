// Stand-in for Crashlytics' breadcrumb handler (Crashlytics is not rebuilt).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler<T> {}

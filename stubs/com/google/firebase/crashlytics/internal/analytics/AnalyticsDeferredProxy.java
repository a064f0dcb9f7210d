// Stand-in for Crashlytics' breadcrumb proxy (Crashlytics is not rebuilt): the breadcrumb source and the handlers kept for it.
package com.google.firebase.crashlytics.internal.analytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy<T> {
    public BreadcrumbSource<T> breadcrumbSource;
    public final List<BreadcrumbHandler<T>> breadcrumbHandlerList = new ArrayList<>();

    public AnalyticsDeferredProxy(BreadcrumbSource<T> source) {
        breadcrumbSource = source;
    }
}

// Stand-in for Firebase Crashlytics' internal BreadcrumbHandler (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}

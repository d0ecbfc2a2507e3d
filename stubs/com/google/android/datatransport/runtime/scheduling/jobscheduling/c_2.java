// Stand-in for the transport runtime's work scheduler type (not served): only the type is used.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public interface c_2 {
}

// Stands in for the Facebook SDK's LoggingBehavior (facebook-core is pre-AndroidX and can't run
// here).
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}

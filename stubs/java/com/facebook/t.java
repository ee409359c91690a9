// Stands in for the scrambled name of the Facebook SDK's LoggingBehavior (facebook-core is
// pre-AndroidX and can't run here).
package com.facebook;

public enum t {
    APP_EVENTS
}

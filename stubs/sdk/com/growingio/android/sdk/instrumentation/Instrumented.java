// Stand-in for GrowingIO's @Instrumented marker (analytics SDK, not served): marks a hooked method, does nothing.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}

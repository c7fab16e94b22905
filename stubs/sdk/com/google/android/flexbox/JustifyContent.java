// Stand-in for flexbox's JustifyContent constants (flexbox for the support library is not served).
package com.google.android.flexbox;

public @interface JustifyContent {
    int FLEX_START = 0;
    int CENTER = 2;
    int SPACE_AROUND = 4;
}

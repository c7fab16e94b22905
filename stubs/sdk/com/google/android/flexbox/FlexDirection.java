// Stand-in for flexbox's FlexDirection constants (flexbox for the support library is not served).
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}

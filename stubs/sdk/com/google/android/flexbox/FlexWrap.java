// Stand-in for flexbox's FlexWrap constants (flexbox for the support library is not served).
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}

// Stand-in for flexbox's AlignItems constants (flexbox for the support library is not served).
package com.google.android.flexbox;

public @interface AlignItems {
    int FLEX_START = 0;
    int CENTER = 2;
}

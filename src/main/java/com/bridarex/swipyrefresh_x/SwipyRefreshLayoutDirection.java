/*
 * Two constants, TOP and BOTTOM, for choosing between the top and the bottom edge.
 */
package com.bridarex.swipyrefresh_x;

public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM
}

// Stands in for SwipyRefreshLayout 1.2.3's SwipyRefreshLayoutDirection (see SwipyRefreshLayout).
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}

// Stands in for SwipyRefreshLayout 1.2.3's SwipyRefreshLayoutDirection under its scrambled name.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum d_2 {
    TOP, BOTTOM, BOTH
}

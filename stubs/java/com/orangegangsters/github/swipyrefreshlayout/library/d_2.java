// Stands in for SwipyRefreshLayout 1.2.3's SwipyRefreshLayoutDirection under its scrambled name:
// the same constants.
package com.orangegangsters.github.swipyrefreshlayout.library;

public interface d_2 {

    d_2 TOP = SwipyRefreshLayoutDirection.TOP;
    d_2 BOTTOM = SwipyRefreshLayoutDirection.BOTTOM;
}

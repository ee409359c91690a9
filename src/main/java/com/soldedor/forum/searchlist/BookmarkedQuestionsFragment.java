/*
 * Behaves like MyQuestionsFragment but returns the "BOOKMARKED" filter, which also enables the
 * offline bookmark fallback in the parent.
 */
package com.soldedor.forum.searchlist;

public class BookmarkedQuestionsFragment extends MyQuestionsFragment {

    @Override
    public String getFilterType() {
        return "BOOKMARKED";
    }
}

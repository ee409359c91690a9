package com.soldedor.util.retrofitv1;

import com.soldedor.eclass.reference.list.ReferenceItem;
import com.soldedor.util.Retrofit.ForumResponse;

/**
 * Response body types of the reference screens.
 */
public class Responses {

    /** The reference links of a chapter: items, with status and message. */
    public static class ReferenceListResponse extends ForumResponse<ReferenceItem> {
    }
}

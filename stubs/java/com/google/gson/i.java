// Stands in for Gson's JsonArray (scrambled as com.google.gson.i, what the JSON object stand-in
// o hands out), holding a real com.google.gson.JsonArray (which is final).
package com.google.gson;

public final class i {
    final JsonArray array;

    i(JsonArray array) {
        this.array = array;
    }

    /** size */
    public int a() {
        return array.size();
    }
}

// Stands in for Gson's GsonBuilder (scrambled as com.google.gson.g), handing on to the real
// com.google.gson.GsonBuilder (which is final).
package com.google.gson;

public final class g {
    private final GsonBuilder builder = new GsonBuilder();

    /** serializeNulls */
    public g a() {
        builder.serializeNulls();
        return this;
    }

    /** setLenient */
    public g b() {
        builder.setLenient();
        return this;
    }

    /** create */
    public f_2 c() {
        return new f_2(builder.create());
    }
}

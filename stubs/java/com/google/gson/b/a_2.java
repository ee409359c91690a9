// Stands in for Gson's TypeToken (scrambled as com.google.gson.b.a_2): new a_2<X>() {}.b() is
// the type X, as TypeToken.getType() gives it. It can't extend the real TypeToken: Gson 2.13
// accepts only direct subclasses of TypeToken.
package com.google.gson.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    /** getType */
    public Type b() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

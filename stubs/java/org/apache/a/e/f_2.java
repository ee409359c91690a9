// Stands in for Apache HttpCore's StringEntity (scrambled as org.apache.a.e.f_2): the real
// org.apache.http.entity.StringEntity.
package org.apache.a.e;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class f_2 extends StringEntity {
    public f_2(String string) throws UnsupportedEncodingException {
        super(string);
    }
}

/*
 * Declares getters and setters over String, Date, Long and Boolean values. All are reference
 * types, so null fits every signature. String has six getters and six setters, Date two of each.
 */
package io.realm;

import java.util.Date;

public interface s3_2 {
    public void H(String value);
    public String I();
    public String J();
    public String S();
    public void T(String value);
    public String a();
    public void b(String value);
    public String c();
    public void c0(String value);
    public void d(String value);
    public Date i();
    public Date j();
    public Long j1();
    public void j4(Long value);
    public void k(Date value);
    public Boolean l();
    public void m(Date value);
    public void o(Boolean value);
    public String q();
    public void r(String value);
}

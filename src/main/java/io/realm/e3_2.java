package io.realm;

/** Field accessors of a Realm model class. **/
public interface e3_2 {
    /**
     * The method names match the column accessors that d3_2 overrides.
     */
    String Oc();
    void V0(String value);
    String a();
    void b(String value);
    void e(String value);
    String f();
    void g(String value);
    String h();
    String i1();
    void ob(String value);
    String u();
    void z(String value);
}

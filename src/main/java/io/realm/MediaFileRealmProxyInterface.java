/*
 * Declares accessors for the stored fields of MediaFile: eleven getters and eleven single-argument
 * setters. Each setter's parameter name labels the value it stores. x3 and n2 use Long, and all
 * the others use String.
 */
package io.realm;

/**
 * Accessors of the stored fields of {@link app.model.MediaFile}.
 */
public interface MediaFileRealmProxyInterface {
    String a();

    void b(String id);

    String y();

    void v(String description);

    String Z5();

    void y4(String caption);

    String m1();

    void g0(String label);

    String d0();

    void Y(String path);

    String Ic();

    void zc(String type);

    Long x3();

    void n2(Long fileSize);

    String Kd();

    void N2(String filename);

    String K();

    void N(String thumbnailUrl);

    String n();

    void p(String url);

    String Ib();

    void x9(String fileUrl);
}

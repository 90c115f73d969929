/*
 * Declares accessors for the CachedLink model's stored fields: Strings, two Dates and a size held
 * as a primitive long.
 */
package io.realm;

import app.model.*;
import java.util.Date;

/**
 * Accessors of the stored fields of {@link app.model.CachedLink}.
 */
public interface z4_2 {
    void F4(String id);

    String J();

    void M(String note);

    String O();

    String S();

    void T(String imageUrl);

    /**
     * Primitive long, so the size can never be null.
     */
    void Vb(long sizeBytes);

    String c();

    void c0(String title);

    void d(String description);

    Date i();

    Date j();

    long j1();

    void k(Date updatedAt);

    void m(Date createdAt);

    String s();

    void t(String category);

    String x8();
}

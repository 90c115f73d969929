package io.realm;

import app.model.Badge;

/**
 * An int id plus two accessor pairs typed Badge.
 */
public interface FastActionProxyInterface {
    int getId();
    void setId(int id);
    Badge getPrimarySocialAccount();
    void setPrimarySocialAccount(Badge socialMediaAccount);
    Badge getSecondarySocialAccount();
    void setSecondarySocialAccount(Badge socialMediaAccount);
}

package io.realm;

import model.SocialMediaAccount;

/**
 * An int id plus two accessor pairs typed SocialMediaAccount.
 */
public interface FastActionProxyInterface {
    int getId();
    void setId(int id);
    SocialMediaAccount getPrimarySocialAccount();
    void setPrimarySocialAccount(SocialMediaAccount socialMediaAccount);
    SocialMediaAccount getSecondarySocialAccount();
    void setSecondarySocialAccount(SocialMediaAccount socialMediaAccount);
}

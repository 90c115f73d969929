/*
 * Declares getter and setter pairs for media data: alt text, caption, image URL, a Double price
 * and an Integer count.
 */
package io.realm;

public interface MediaFields {
    public void setAltText(String altText);
    public String getAltText();

    public void setCaption(String text);
    public String getCaption();

    public Double getPrice();
    public void setPrice(Double price);

    public Integer getCount();
    public void setCount(Integer count);

    public void setImageUrl(String imageUrl);
    public String getImageUrl();
}

/*
 * Holds an ad's link and image URL as a plain bean, with an empty constructor and setters so it
 * can also be filled one field at a time.
 */
package com.nornetro.carprice.Model;

public class Ads {
    private String Link;
    private String ImageUrl;

    public Ads(String link, String imageUrl) {
        Link = link;
        ImageUrl = imageUrl;
    }

    public Ads() {
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}

/*
 * Plain holder of four public strings: a headline, two descriptions and an image URL.
 */
package app.model;

public class DetailRecord {
    public String headline, description1, description2, imageUrl;
}

/*
 * Mutable holder for a single image string, with a getter and setter.
 */
package com.zalvedex.vo;

public class Photo
{

    public String getImage()
    {
        return image;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    String image;
}

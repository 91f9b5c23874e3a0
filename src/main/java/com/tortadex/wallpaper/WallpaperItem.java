/*
 * Holds one wallpaper's name, preview URL, category, base like count, prime flag and liked time.
 * Only the liked time can change after construction.
 */
package com.tortadex.wallpaper;

import java.io.Serializable;

/**
 * One wallpaper of the grid. Serializable so that lists of them travel in an Intent.
 */
public class WallpaperItem implements Serializable
{
    /**
     * The name is the key under which WallpaperPrefs and LikedWallpapers store likes, so two items
     * with the same name share one like state.
     */
    private String name;
    private String previewUrl;
    private int categoryId;
    private int likes;
    private boolean prime;
    /**
     * Stays 0 from the constructor until setLikedTime is called.
     */
    private long likedTime;

    public WallpaperItem(String name, String previewUrl, int categoryId, int likes, boolean prime)
    {
        this.name = name;
        this.previewUrl = previewUrl;
        this.categoryId = categoryId;
        this.likes = likes;
        this.prime = prime;
    }

    public String getName()
    {
        return name;
    }

    public String getPreviewUrl()
    {
        return previewUrl;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    public int getLikes()
    {
        return likes;
    }

    public boolean isPrime()
    {
        return prime;
    }

    public long getLikedTime()
    {
        return likedTime;
    }

    public void setLikedTime(long likedTime)
    {
        this.likedTime = likedTime;
    }
}

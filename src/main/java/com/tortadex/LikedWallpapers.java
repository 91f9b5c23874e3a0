package com.tortadex;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortadex.wallpaper.WallpaperItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's liked wallpapers in the app's private SharedPreferences: one JSON object per name,
 * with its liked time.
 */
public class LikedWallpapers
{
    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences("liked_wallpapers", Context.MODE_PRIVATE);
    }

    /**
     * The liked time kept for the name, or the current time when none is kept.
     */
    public static long getLikedTime(Context context, String name)
    {
        try
        {
            return new JSONObject(prefs(context).getString(name, "")).getLong("likedTime");
        } catch (JSONException e)
        {
            return System.currentTimeMillis();
        }
    }

    public static void addLiked(Context context, WallpaperItem item)
    {
        Map<String, Object> json = new HashMap<>();
        json.put("name", item.getName());
        json.put("previewUrl", item.getPreviewUrl());
        json.put("categoryId", item.getCategoryId());
        json.put("likes", item.getLikes());
        json.put("prime", item.isPrime());
        json.put("likedTime", item.getLikedTime());
        prefs(context).edit().putString(item.getName(), new JSONObject(json).toString()).apply();
    }

    public static void removeLiked(Context context, WallpaperItem item)
    {
        prefs(context).edit().remove(item.getName()).apply();
    }
}

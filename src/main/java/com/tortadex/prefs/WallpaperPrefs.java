package com.tortadex.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-wallpaper settings kept in the app's SharedPreferences, keyed by wallpaper name.
 */
public class WallpaperPrefs
{
    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isLiked(Context context, String name)
    {
        return prefs(context).getBoolean("liked_" + name, false);
    }

    public static void setLiked(Context context, String name, boolean liked)
    {
        prefs(context).edit().putBoolean("liked_" + name, liked).apply();
    }

    /**
     * Keeps the wallpaper's base like count, without the local like.
     */
    public static void setLikeCount(Context context, String name, int count)
    {
        prefs(context).edit().putInt("likes_" + name, count).apply();
    }
}

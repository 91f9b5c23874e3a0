/*
 * Click listener that forwards any click on its view to the held list activity's back-press
 * handling.
 */
package com.tortadex.wallpaper;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final WallpaperListActivity activity;

    BackClickListener(WallpaperListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}

package com.tortadex.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.model.x.launcher.R;

/**
 * Stand-in for the larger program's video screen: a plain screen labelled like its tile.
 */
public class CustomVideoSelectorActivity extends Activity
{
    public static void start(Activity activity)
    {
        activity.startActivity(new Intent(activity, CustomVideoSelectorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_video_item);
    }
}

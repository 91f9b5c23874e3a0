package com.tortadex.picmotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.model.x.launcher.R;

/**
 * Stand-in for the larger program's pic-motion screen: a plain screen labelled like its tile.
 */
public class PicMotionActivity extends Activity
{
    public static void start(Activity activity)
    {
        activity.startActivity(new Intent(activity, PicMotionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_pic_motion_item);
    }
}

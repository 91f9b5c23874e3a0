package com.tortadex.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.model.x.launcher.R;

/**
 * Stand-in for the larger program's DIY screen: a plain screen labelled like its tile.
 */
public class EditActivity extends Activity
{
    public static void start(Activity activity)
    {
        activity.startActivity(new Intent(activity, EditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_diy_item);
    }
}

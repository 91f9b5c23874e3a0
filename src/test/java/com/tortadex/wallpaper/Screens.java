/*
 * Test helpers that open activities as a caller does, find tiles in the grid and wait for Glide
 * loads. tile and loaded assume the grid has been laid out and that the view passed to loaded is
 * an ImageView. waitFor and idle drive the main looper so that Robolectric delivers Glide's
 * callbacks.
 */
package com.tortadex.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Opens screens as a caller does and waits for Glide, for the tests and the start class. */
final class Screens
{
    /**
     * The path is relative to the working directory, so tests must run from the module root for
     * Glide to find the picture.
     */
    static final String PICTURE = new File("src/main/res/drawable/ic_random_geometric_pre.png").getAbsolutePath();

    static Activity caller()
    {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static WallpaperListActivity openList(String title, ArrayList<WallpaperItem> wallpapers)
    {
        Activity caller = caller();
        WallpaperListActivity.start(caller, title, wallpapers);
        // start only records the Intent on the caller; building an activity from that Intent is
        // what actually creates the list screen.
        return Robolectric.buildActivity(WallpaperListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    static View tile(Activity activity, int position)
    {
        // Throws NullPointerException when the position has no holder, for example before layout
        // or when the tile lies outside the laid-out area.
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean loaded(View view)
    {
        Drawable drawable = ((ImageView) view).getDrawable();
        if(drawable instanceof TransitionDrawable)
        {
            // Glide's cross-fade wraps the result in a TransitionDrawable with the placeholder as
            // layer 0 and the loaded picture as layer 1.
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof BitmapDrawable;
    }

    /** Idles the main looper while Glide works, until the condition holds or 10 s pass. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // It returns without error on timeout, so callers assert the condition again afterwards.
        // Idling between checks lets Glide's main-thread callbacks run.
        for(int i = 0; i < 500 && !condition.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

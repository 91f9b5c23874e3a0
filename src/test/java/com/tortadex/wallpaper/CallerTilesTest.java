/*
 * Robolectric tests that build the grid a caller would, from WallpaperRows, WallpaperAdapter and
 * WallpaperSpanSizeLookup, and check what the extra tiles do. show builds the rows, appends one
 * extra row of a chosen type, mounts the grid as the caller's content and idles the looper so view
 * holders exist. started taps a tile and reports the class or URI of the launch it made. Glide is
 * torn down after each test so that loads don't carry over.
 */
package com.tortadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import com.tortadex.edit.EditActivity;
import com.tortadex.picmotion.PicMotionActivity;
import com.tortadex.video.CustomVideoSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** A caller's own grid over WallpaperRows and WallpaperAdapter, as the module's public calls allow. */
@RunWith(RobolectricTestRunner.class)
public class CallerTilesTest
{
    /**
     * JUnit makes a new instance for each test, so every test gets its own plain caller activity
     * and empty rows.
     */
    private final Activity caller = Screens.caller();
    private final WallpaperRows rows = new WallpaperRows();

    @After
    public void tearDown()
    {
        Glide.tearDown();
    }

    /**
     * The extra row is appended after buildRows, so it comes after every row that buildRows made.
     */
    private void show(int extraType)
    {
        rows.buildRows();
        WallpaperRows.Row row = new WallpaperRows.Row();
        row.type = extraType;
        rows.getRows().add(row);
        WallpaperAdapter adapter = new WallpaperAdapter(caller, rows);
        GridLayoutManager layoutManager = new GridLayoutManager(caller, 3);
        layoutManager.setSpanSizeLookup(new WallpaperSpanSizeLookup(adapter, layoutManager));
        RecyclerView grid = new RecyclerView(caller);
        // The id must match the one Screens.tile looks up on the activity.
        grid.setId(R.id.recyclerview);
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(adapter);
        caller.setContentView(grid);
        // Without idling, no layout pass has run, and findViewHolderForAdapterPosition finds no
        // holder.
        Screens.idle();
    }

    private String started(int position)
    {
        Screens.tile(caller, position).performClick();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // A launch by explicit class carries a component. A launch by URI, such as the store or
        // web link, has none, so its data string is returned instead.
        return intent.getComponent() == null? intent.getData().toString(): intent.getComponent().getClassName();
    }

    @Test
    public void diyPicMotionAndVideoTilesOpenTheirScreensOnlyWithAccess()
    {
        // With all three switched on, the tests expect DIY, pic motion and video at positions 0, 1
        // and 2, which both loops below rely on.
        rows.setDiyEnabled(true);
        rows.setPicMotionEnabled(true);
        rows.setVideoEnabled(true);
        show(WallpaperRows.TYPE_BUY);
        ShadowActivity.PermissionsRequest last = null;
        for(int position = 0; position < 3; position++)
        {
            Screens.tile(caller, position).performClick();
            // The old value of last is passed before the assignment updates it, so assertNotSame
            // passes only if this click made a new permission request.
            assertNotSame(last, last = shadowOf(caller).getLastRequestedPermission());
            assertEquals(100001, last.requestCode);
        }
        // Clearing ensures that started() below reads only launches made after access is granted.
        shadowOf(caller).clearNextStartedActivities();
        // On API 33 and later these two are exactly the permissions hasAccess checks, so granting
        // them lets the tiles open their screens.
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        assertEquals(EditActivity.class.getName(), started(0));
        assertEquals(PicMotionActivity.class.getName(), started(1));
        assertEquals(CustomVideoSelectorActivity.class.getName(), started(2));
    }

    @Test
    public void topLikedRowComesFirstAndViewAllListsThem() throws Exception
    {
        // Two top-liked items with the same picture; the strip is expected to hold both.
        rows.setTopLikeItems(new ArrayList<>(Arrays.asList(new WallpaperItem("sky", Screens.PICTURE, 1, 50, false),
                new WallpaperItem("sea", Screens.PICTURE, 1, 40, false))));
        show(WallpaperRows.TYPE_THEME);
        View row = Screens.tile(caller, 0);
        // The top-liked row is expected to span the full grid width, all 3 columns.
        assertEquals(caller.findViewById(R.id.recyclerview).getWidth(), row.getWidth());
        TopLikeRecyclerView topLiked = row.findViewById(R.id.recyclerview);
        assertEquals(2, topLiked.getChildCount());
        // Waits for Glide to finish the second preview before asserting that it shows a bitmap.
        Screens.waitFor(() -> Screens.loaded(topLiked.getChildAt(1)));
        assertTrue(Screens.loaded(topLiked.getChildAt(1)));

        // View all is expected to start WallpaperListActivity with the top-liked items; building
        // it from the captured Intent checks its title and item count.
        row.findViewById(R.id.view_all).performClick();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WallpaperListActivity list = Robolectric.buildActivity(WallpaperListActivity.class, intent).setup().get();
        assertEquals("Top liked", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /**
     * Registers a dummy activity whose filter matches the given action, category and optional data
     * scheme, so that intent resolution can find it.
     */
    private void install(String pkg, String action, String category, String scheme)
    {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if(scheme != null)
        {
            filter.addDataScheme(scheme);
        }
        shadowOf(caller.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(caller.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void buyTileOpensTheAppElseTheStoreElseTheWebElseToasts()
    {
        // Makes startActivity fail for intents that no registered activity handles, which the
        // fallback chain below depends on.
        shadowOf(caller.getApplication()).checkActivities(true);
        show(WallpaperRows.TYPE_BUY);
        Screens.tile(caller, 0).performClick();
        // Nothing is installed yet, so every route fails and only the toast is left.
        assertEquals("Google Play is not available", ShadowToast.getTextOfLatestToast());
        // Each install adds a higher route: a browser opens the https link, the store the market
        // link, the app its own launcher. Each assertion expects the newest, highest route to win.
        install("com.browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "https");
        assertEquals("https://play.google.com/store/apps/details?id=photowall.live.wallpaper", started(0));
        install("com.android.vending", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");
        assertEquals("market://details?id=photowall.live.wallpaper", started(0));
        install("photowall.live.wallpaper", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        assertEquals("photowall.live.wallpaper.Main", started(0));
    }

    @Test
    public void themeTileShowsItsPictureWithoutLikes() throws Exception
    {
        show(WallpaperRows.TYPE_THEME);
        View tile = Screens.tile(caller, 0);
        // Theme tiles are expected to hide the like counter entirely.
        assertEquals(View.GONE, tile.findViewById(R.id.like_container).getVisibility());
        Screens.waitFor(() -> Screens.loaded(tile.findViewById(R.id.image_preview)));
        assertTrue(Screens.loaded(tile.findViewById(R.id.image_preview)));
    }
}

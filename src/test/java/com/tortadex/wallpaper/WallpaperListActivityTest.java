/*
 * Tests the list screen through its public start path and checks how WallpaperRows orders rows and
 * how WallpaperSpanSizeLookup sizes them. The tests share wallpapers a, b and c with 10, 20 and 30
 * likes, and only b is prime. tearDown resets the static PrimeConfig flag and Glide, since both
 * outlive a single test.
 */
package com.tortadex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import com.tortadex.config.PrimeConfig;
import com.tortadex.prefs.WallpaperPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListActivityTest
{
    private final ArrayList<WallpaperItem> wallpapers = new ArrayList<>(Arrays.asList(
            new WallpaperItem("a", Screens.PICTURE, 1, 10, false), new WallpaperItem("b", Screens.PICTURE, 2, 20, true),
            new WallpaperItem("c", Screens.PICTURE, 3, 30, false)));

    @After
    public void tearDown()
    {
        PrimeConfig.primeUser = false;
        Glide.tearDown();
    }

    @Test
    public void startShowsTitledGridWithOneTilePerWallpaper() throws Exception
    {
        Activity activity = Screens.caller();
        // A local like on b is expected to add one to its shown count, so 20 becomes 21.
        WallpaperPrefs.setLiked(activity, "b", true);
        // With a prime user, the badge is expected only on the prime wallpaper b; the others are
        // INVISIBLE and so keep their space.
        PrimeConfig.primeUser = true;
        WallpaperListActivity list = Screens.openList("Abstract", wallpapers);
        assertEquals("Abstract", ((TextView) list.findViewById(R.id.title)).getText().toString());
        RecyclerView grid = list.findViewById(R.id.recyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        String[] likes = {"10", "21", "30"};
        int[] badges = {View.INVISIBLE, View.VISIBLE, View.INVISIBLE};
        for(int i = 0; i < 3; i++)
        {
            assertEquals(likes[i], ((TextView) Screens.tile(list, i).findViewById(R.id.likes_number)).getText().toString());
            assertEquals(badges[i], Screens.tile(list, i).findViewById(R.id.prime_icon).getVisibility());
        }
        View preview = Screens.tile(list, 0).findViewById(R.id.image_preview);
        Screens.waitFor(() -> Screens.loaded(preview));
        assertTrue(Screens.loaded(preview));

        // After the flag drops, a rebind is expected to show the badge on non-prime tile a too, so
        // the adapter must read PrimeConfig at bind time.
        PrimeConfig.primeUser = false;
        grid.getAdapter().notifyDataSetChanged();
        // The notify only schedules a rebind; idling runs the layout pass that applies it.
        Screens.idle();
        assertEquals(View.VISIBLE, Screens.tile(list, 0).findViewById(R.id.prime_icon).getVisibility());
    }

    @Test
    public void backClosesTheList()
    {
        WallpaperListActivity list = Screens.openList("Abstract", wallpapers);
        list.findViewById(R.id.back).performClick();
        // The Back button is expected to finish the activity.
        assertTrue(list.isFinishing());
    }

    @Test
    public void rowsKeepTheirOrderAndSpans()
    {
        WallpaperRows rows = new WallpaperRows();
        // Every optional row is switched on so that the full order can be checked.
        rows.setTopLikeItems(wallpapers);
        rows.setVideoEnabled(true);
        rows.setPicMotionEnabled(true);
        rows.setDiyEnabled(true);
        rows.setItems(wallpapers);
        // The three image rows expected below show that a later null does not clear the items set
        // before it.
        rows.setItems(null);
        rows.buildRows();
        // The title row is appended after buildRows to check a full-width row at the end.
        WallpaperRows.Row title = new WallpaperRows.Row();
        title.type = WallpaperRows.TYPE_TITLE;
        rows.getRows().add(title);
        int[] types = {WallpaperRows.TYPE_TOP_LIKE, WallpaperRows.TYPE_DIY, WallpaperRows.TYPE_PICMOTION,
                WallpaperRows.TYPE_VIDEO, WallpaperRows.TYPE_IMG, WallpaperRows.TYPE_IMG, WallpaperRows.TYPE_IMG, WallpaperRows.TYPE_TITLE};
        // Top-liked and title rows take all 3 columns, while DIY, pic motion, video and each image
        // take 1. The three extras therefore fill exactly one grid line.
        int[] spans = {3, 1, 1, 1, 1, 1, 1, 3};
        GridLayoutManager layoutManager = new GridLayoutManager(Screens.caller(), 3);
        // The lookup reads row types through the adapter, so it must be given an adapter built on
        // these same rows.
        WallpaperSpanSizeLookup lookup = new WallpaperSpanSizeLookup(new WallpaperAdapter(Screens.caller(), rows), layoutManager);
        assertEquals(types.length, rows.getRows().size());
        for(int i = 0; i < types.length; i++)
        {
            assertEquals(types[i], rows.getRows().get(i).type);
            assertEquals(spans[i], lookup.getSpanSize(i));
        }
    }
}

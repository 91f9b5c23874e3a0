/*
 * Opens a titled grid of the wallpapers passed in the starting Intent. start packs the title and
 * the list as extras; onCreate unpacks them and turns the list into rows. It then wires one
 * RecyclerView with an adapter over those rows and a 3-column GridLayoutManager whose span lookup
 * consults the adapter. A Glide preloader on the same rows fetches previews ahead of scrolling.
 */
package com.tortadex.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.model.x.launcher.R;

import java.util.ArrayList;

/**
 * A titled 3-column grid of wallpapers, with a toolbar Back button.
 */
public class WallpaperListActivity extends Activity
{
    public static void start(Activity activity, String title, ArrayList<WallpaperItem> list)
    {
        Intent intent = new Intent(activity, WallpaperListActivity.class);
        intent.putExtra("title", title);
        // putExtra takes the list as a Serializable here, which works because both ArrayList and
        // WallpaperItem implement it.
        intent.putExtra("list", list);
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_list);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        WallpaperRows rows = new WallpaperRows();
        // The cast is unchecked, hence the suppression; the extra must be the ArrayList that start
        // put in.
        rows.setItems((ArrayList<WallpaperItem>) getIntent().getSerializableExtra("list"));
        // Rows are built once, after the items are set; the adapter and the preload provider below
        // share this one rows object.
        rows.buildRows();
        WallpaperAdapter adapter = new WallpaperAdapter(this, rows);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The lookup needs both the adapter and the layout manager. The tests expect full-width
        // rows to take all 3 spans and each wallpaper tile to take 1.
        layoutManager.setSpanSizeLookup(new WallpaperSpanSizeLookup(adapter, layoutManager));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // As the user scrolls, Glide starts loading up to 12 items ahead, at a fixed size of 360
        // by 640.
        recyclerView.addOnScrollListener(new RecyclerViewPreloader<>(Glide.with(this),
                new WallpaperPreloadProvider(this, rows), new FixedPreloadSizeProvider<>(360, 640), 12));
    }
}

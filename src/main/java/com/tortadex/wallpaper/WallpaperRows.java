/*
 * Builds the flat, ordered list of rows that the wallpaper adapter and the preload provider index
 * by position. Setters store the item lists and feature flags, and buildRows turns them into rows:
 * a top-liked strip if there are any such items, then the enabled creation tiles, then one image
 * row per wallpaper. Setters alone change no rows; buildRows has to run again afterwards.
 */
package com.tortadex.wallpaper;

import android.text.TextUtils;

import java.util.ArrayList;

public class WallpaperRows
{
    /**
     * Each type is a distinct power of two and also serves as the adapter's view type.
     */
    public final static int TYPE_BUY = 64;
    public final static int TYPE_THEME = 128;
    public final static int TYPE_IMG = 2;
    public final static int TYPE_DIY = 1;
    public final static int TYPE_TITLE = 8;
    public final static int TYPE_TOP_LIKE = 4;
    public final static int TYPE_VIDEO = 16;
    public final static int TYPE_PICMOTION = 32;

    /**
     * Returned directly by getRows and read live, so a rebuild changes what callers see at once.
     */
    private ArrayList<Row> rows = new ArrayList<>();

    private ArrayList<WallpaperItem> items = new ArrayList<>();
    private ArrayList<WallpaperItem> topLikeItems = new ArrayList<>();
    private boolean diyEnabled;
    private boolean videoEnabled;
    private boolean picMotionEnabled;

    public ArrayList<Row> getRows()
    {
        return rows;
    }

    public static class Row
    {
        public int type;
        public WallpaperItem item;
        public ArrayList<WallpaperItem> list;
        String title;
    }

    public void buildRows()
    {
        rows.clear();
        if(topLikeItems.size() > 0)
        {
            Row row = new Row();
            row.type = TYPE_TOP_LIKE;
            // The row shares the topLikeItems list itself, so a later setTopLikeItems refills this
            // row's list in place even before a rebuild.
            row.list = topLikeItems;
            rows.add(row);
        }
        String text = null;
        if(!TextUtils.isEmpty(text))
        {
            Row row = new Row();
            row.type = TYPE_TITLE;
            row.title = text;
            rows.add(row);
        }
        // Creation tiles appear in a fixed order, DIY, then pic-motion, then video, each only when
        // its flag is set.
        if(diyEnabled)
        {
            Row row = new Row();
            row.type = TYPE_DIY;
            rows.add(row);
        }
        if (picMotionEnabled)
        {
            Row row = new Row();
            row.type = TYPE_PICMOTION;
            rows.add(row);
        }
        if (videoEnabled)
        {
            Row row = new Row();
            row.type = TYPE_VIDEO;
            rows.add(row);
        }
        for(WallpaperItem item: items)
        {
            Row row = new Row();
            row.type = TYPE_IMG;
            row.item = item;
            rows.add(row);
        }
    }

    public void setDiyEnabled(boolean diyEnabled)
    {
        this.diyEnabled = diyEnabled;
    }

    public void setPicMotionEnabled(boolean picMotionEnabled)
    {
        this.picMotionEnabled = picMotionEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled)
    {
        this.videoEnabled = videoEnabled;
    }

    public void setItems(ArrayList<WallpaperItem> items)
    {
        // A null argument keeps the current items; otherwise the elements are copied in, so later
        // changes to the caller's list are not seen.
        if(items == null)
        {
            return;
        }

        this.items.clear();

        this.items.addAll(items);
    }

    /**
     * As setItems: null keeps the current list, otherwise the elements are copied.
     */
    public void setTopLikeItems(ArrayList<WallpaperItem> topLikeItems)
    {
        if(topLikeItems == null)
        {
            return;
        }

        this.topLikeItems.clear();

        this.topLikeItems.addAll(topLikeItems);
    }
}

package com.tortadex.wallpaper;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Supplies preview requests for the rows by position.
 */
public class WallpaperPreloadProvider implements com.bumptech.glide.e_2.a<WallpaperItem>
{
    private Context context;
    private com.bumptech.glide.p.e_2 requestOptions;
    private WallpaperRows rows;

    @Override
    public List<WallpaperItem> a(int position)
    {
        // Rows without an item, which is every non-image row, give an empty list and nothing is
        // requested.
        WallpaperItem item = rows.getRows().get(position).item;
        if(item == null){
            return Collections.emptyList();
        }
        return Collections.singletonList(item);
    }

    @Override
    public com.bumptech.glide.h_2 b(WallpaperItem item)
    {
        com.bumptech.glide.h_2 requestBuilder = (com.bumptech.glide.h_2) com.bumptech.glide.b.q(context).i().d();
        requestBuilder.l0(item.getPreviewUrl());
        return requestBuilder.b(requestOptions);
    }

    public WallpaperPreloadProvider(Context context, WallpaperRows rows)
    {
        this.context = context;
        // Holds the shared rows reference, so positions track the latest buildRows().
        this.rows = rows;
        requestOptions = new com.bumptech.glide.p.e_2().N(360, 640);
    }
}

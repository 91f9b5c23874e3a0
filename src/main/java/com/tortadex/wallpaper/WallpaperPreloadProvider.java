/*
 * Supplies Glide's list preloader with the wallpaper at each adapter position and a request that
 * fetches its preview ahead of scrolling. Positions index the same shared WallpaperRows list the
 * adapter uses, so the two stay aligned.
 */
package com.tortadex.wallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

public class WallpaperPreloadProvider implements ListPreloader.PreloadModelProvider<WallpaperItem>
{
    private Context context;
    private RequestOptions requestOptions;
    private WallpaperRows rows;

    @Override
    public List<WallpaperItem> getPreloadItems(int position)
    {
        // Rows without an item, such as creation tiles or the top-liked strip, return an empty
        // list, so nothing is preloaded for them.
        WallpaperItem item = rows.getRows().get(position).item;
        if(item == null){
            return Collections.emptyList();
        }
        return Collections.singletonList(item);
    }

    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(WallpaperItem item)
    {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable().centerCrop();
        requestBuilder.load(item.getPreviewUrl());
        return requestBuilder.apply(requestOptions);
    }

    public WallpaperPreloadProvider(Context context, WallpaperRows rows)
    {
        this.context = context;
        this.rows = rows;
        // Every preload request is center-cropped and fixed to this size, whatever size the tile
        // has on screen.
        requestOptions = new RequestOptions().override(360, 640);
    }
}

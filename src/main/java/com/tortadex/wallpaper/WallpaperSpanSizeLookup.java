/*
 * Gives each wallpaper, creation or store tile one grid column, and lets every other row type,
 * such as titles or the top-liked strip, span the full grid width. The adapter's view type decides
 * which case applies.
 */
package com.tortadex.wallpaper;

import androidx.recyclerview.widget.GridLayoutManager;

class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    final GridLayoutManager layoutManager;
    final WallpaperAdapter adapter;

    WallpaperSpanSizeLookup(WallpaperAdapter adapter, GridLayoutManager layoutManager)
    {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position)
    {
        int type = adapter.getItemViewType(position);
        if(type == WallpaperRows.TYPE_BUY || type == WallpaperRows.TYPE_IMG
                || type == WallpaperRows.TYPE_THEME
                || type == WallpaperRows.TYPE_DIY
                || type == WallpaperRows.TYPE_VIDEO
                || type == WallpaperRows.TYPE_PICMOTION)
        {
            return 1;
        }
        else
        {
            // With a span count of 3, a top-liked row takes all 3 columns, while image tiles fill
            // one each.
            return layoutManager.getSpanCount();
        }
    }
}

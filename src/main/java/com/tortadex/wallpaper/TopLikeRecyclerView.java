/*
 * Shows a horizontal strip of wallpaper previews from a list the caller passes to setData. The
 * constructor sets a left-to-right LinearLayoutManager and an inline adapter that reads the data
 * field on every bind and count. Replacing the list and notifying the adapter is therefore enough
 * to redraw the strip. Each item view is inflated from top_like_item and used directly as the
 * ImageView that Glide fills, centre-cropped, with one shared placeholder.
 */
package com.tortadex.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import com.tortadex.drawable.PlaceholderDrawable;

import java.util.ArrayList;

/**
 * One horizontal row of wallpaper previews.
 */
public class TopLikeRecyclerView extends RecyclerView
{
    private ArrayList<WallpaperItem> data = new ArrayList<>();
    /**
     * One placeholder per strip, made once and reused by every bind instead of being built per
     * tile.
     */
    private final PlaceholderDrawable placeholder;

    public TopLikeRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        placeholder = new PlaceholderDrawable(context);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>()
        {
            @Override
            @NonNull
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
            {
                // The empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract. The inflated root must itself be an ImageView, because
                // onBindViewHolder casts itemView to one.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_like_item, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position)
            {
                Glide.with(holder.itemView).load(data.get(position).getPreviewUrl()).centerCrop()
                        .placeholder(placeholder).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount()
            {
                return data.size();
            }
        });
    }

    public void setData(ArrayList<WallpaperItem> data)
    {
        // The list is kept by reference, so later changes to it show only after another notify. It
        // must not be null, since getItemCount calls data.size().
        this.data = data;
        getAdapter().notifyDataSetChanged();
    }
}

/*
 * Binds the wallpaper grid's rows to views and turns their clicks into actions. Each row's type is
 * read from the shared WallpaperRows list by position. That type picks the view holder built in
 * onCreateViewHolder and decides how onBindViewHolder fills it. Image rows load previews through
 * Glide and show like counts kept in WallpaperPrefs. Binding stores the row position as the item
 * view's tag and registers the adapter itself as the click listener, so onClick reads that tag
 * back to find the row and open an editor, a store page or a preview. The rows object must already
 * be built, since every count and lookup goes straight to its list.
 */
package com.tortadex.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.tortadex.LikedWallpapers;
import com.tortadex.config.PrimeConfig;
import com.tortadex.drawable.PlaceholderDrawable;
import com.tortadex.edit.EditActivity;
import com.tortadex.picmotion.PicMotionActivity;
import com.tortadex.prefs.WallpaperPrefs;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.video.CustomVideoSelectorActivity;
import com.model.x.launcher.R;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
{

    /**
     * Cast from the constructor's Context, so the adapter needs an Activity; Glide requests,
     * preferences, toasts and started screens all use it.
     */
    private Activity activity;
    /**
     * Shared with the caller and read live by position, not copied, so the rows must be rebuilt
     * before the adapter is asked for counts or types.
     */
    private WallpaperRows rows;
    /**
     * Shared by every preview load, so each tile shows the same placeholder drawable until its
     * image arrives.
     */
    private RequestOptions requestOptions;

    public WallpaperAdapter(Context context, WallpaperRows rows)
    {
        activity = (Activity) context;
        this.rows = rows;
        PlaceholderDrawable placeholder = new PlaceholderDrawable(context);
        requestOptions = new RequestOptions().placeholder(placeholder);
    }

    @Override
    public int getItemCount()
    {
        // Item count and view types both read the current row list, so rebuilding the rows changes
        // both at once.
        return rows.getRows().size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The row's type constant doubles as the RecyclerView view type, which onCreateViewHolder,
        // onClick and the span lookup all switch on.
        return rows.getRows().get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The position tag is what onClick reads to find the row; every holder type gets it,
        // including plain tiles and title rows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (holder instanceof ItemViewHolder)
        {
            int viewType = getItemViewType(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Theme and buy rows show a fixed bundled drawable with no likes or prime badge; they
            // fall through to hide the like container further down.
            if(viewType == WallpaperRows.TYPE_THEME)
            {
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity).asDrawable().centerCrop()
                        .load(R.drawable.ic_random_geometric_pre);
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.apply(requestOptions).into(itemViewHolder.preview);
                if(itemViewHolder.primeIcon != null)
                {
                    itemViewHolder.primeIcon.setVisibility(View.INVISIBLE);
                }
            }
            else if(viewType == WallpaperRows.TYPE_BUY)
            {
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity).asDrawable().centerCrop()
                        .load(R.drawable.ic_photo_live_recommend_pre);
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.apply(requestOptions).into(itemViewHolder.preview);
                if(itemViewHolder.primeIcon != null)
                {
                    itemViewHolder.primeIcon.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                // Image rows load the item's preview URL center-cropped with a cross-fade, then
                // fill in the like state and the prime badge.
                WallpaperItem wallpaper = rows.getRows().get(position).item;
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity).asDrawable().centerCrop();
                requestBuilder.load(wallpaper.getPreviewUrl());
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.apply(requestOptions).into(itemViewHolder.preview);
                boolean liked = WallpaperPrefs.isLiked(activity, wallpaper.getName());
                int likes = wallpaper.getLikes();
                // The stored count leaves out the user's own like, so a wallpaper with 10 likes
                // shows 11 once liked here.
                likes = liked? likes + 1: likes;
                itemViewHolder.likesCount.setText("" + likes);
                // Binding checks primeIcon for null before using it, while the other holder views
                // are used without a check.
                if(itemViewHolder.primeIcon != null)
                {
                    // The badge is hidden only for a prime user looking at a non-prime wallpaper;
                    // every other case, including any non-prime user, shows it.
                    if(PrimeConfig.primeUser && !wallpaper.isPrime())
                    {
                        itemViewHolder.primeIcon.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        itemViewHolder.primeIcon.setVisibility(View.VISIBLE);
                    }
                }
                itemViewHolder.likeContainer.setVisibility(View.VISIBLE);
                itemViewHolder.likeContainer.setSelected(liked);
                // A new listener is set on each bind, replacing the previous one, and it captures
                // this bind's position and wallpaper.
                itemViewHolder.likeContainer.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Flips the stored like state rather than reading the view's selected
                        // flag, then updates the view, the stored count and the preview screen to
                        // match.
                        boolean liked = !WallpaperPrefs.isLiked(activity, wallpaper.getName());
                        WallpaperPrefs.setLiked(activity, wallpaper.getName(), liked);
                        itemViewHolder.likeContainer.setSelected(liked);
                        int likes = wallpaper.getLikes();
                        likes = liked? likes + 1: likes;
                        itemViewHolder.likesCount.setText("" + likes);
                        // Stores the item's base count, not the displayed one, so the extra one
                        // for the user's like stays derived from the like flag.
                        WallpaperPrefs.setLikeCount(activity, wallpaper.getName(), wallpaper.getLikes());
                        PreviewActivity.updateLike(activity, wallpaper, liked);
                        // Rebinds this row so its count and selected state are redrawn from the
                        // preferences just written.
                        notifyItemChanged(position);
                        if(liked)
                        {
                            // When liking, the liked time is read and set on the item before the
                            // item is added to the liked collection.
                            long time = LikedWallpapers.getLikedTime(activity, wallpaper.getName());
                            wallpaper.setLikedTime(time);
                            LikedWallpapers.addLiked(activity, wallpaper);
                        }
                        else
                        {
                            LikedWallpapers.removeLiked(activity, wallpaper);
                        }
                    }
                });
                // Returning here keeps the like container visible; only theme and buy rows reach
                // the line below and hide it.
                return;
            }
            itemViewHolder.likeContainer.setVisibility(View.GONE);
        }
        else if(holder instanceof TitleViewHolder)
        {
            ((TitleViewHolder) holder).title.setText(rows.getRows().get(position).title);
        }
        else if(holder instanceof TopLikeViewHolder)
        {
            TopLikeViewHolder topLikeViewHolder = (TopLikeViewHolder) holder;
            // The list is read again at click time, so the full screen gets whatever the row holds
            // then, titled with the top-liked tab string.
            topLikeViewHolder.viewAll.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ArrayList<WallpaperItem> dataSource = rows.getRows().get(position).list;
                    WallpaperListActivity.start(activity, activity.getString(R.string.wallpaper_tab_top_liked), dataSource);
                }
            });
            // The embedded list is refilled with this row's items on every bind.
            ArrayList<WallpaperItem> dataSource = rows.getRows().get(position).list;
            topLikeViewHolder.recyclerView.setData(dataSource);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // DIY, pic-motion and video rows are static tiles with no bound data, while buy, image and
        // theme rows share the wallpaper item layout.
        if(viewType == WallpaperRows.TYPE_DIY)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_diy_item, null);
            return new PlainViewHolder(view);
        }
        if(viewType == WallpaperRows.TYPE_PICMOTION)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_pic_motion_item, null);
            return new PlainViewHolder(view);
        }
        if(viewType == WallpaperRows.TYPE_VIDEO)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_video_item, null);
            return new PlainViewHolder(view);
        }
        else if(viewType == WallpaperRows.TYPE_BUY || viewType == WallpaperRows.TYPE_IMG
                || viewType == WallpaperRows.TYPE_THEME)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_item, null);
            return new ItemViewHolder(view);
        }
        else if(viewType == WallpaperRows.TYPE_TITLE)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_title_item, null);
            return new TitleViewHolder(view);
        }
        else if(viewType == WallpaperRows.TYPE_TOP_LIKE)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_like_view, null);
            return new TopLikeViewHolder(view);
        }
        return null;
    }

    @Override
    public void onClick(View v)
    {
        // Only views tagged with an Integer by onBindViewHolder are handled, so clicks on views
        // without that tag do nothing here.
        Object tag = v.getTag();
        if (tag instanceof Integer)
        {
            int position = (int) tag;
            int type = rows.getRows().get(position).type;
            switch(type)
            {
                case WallpaperRows.TYPE_DIY:
                    // Each of the three creation tiles opens its screen only if
                    // Utils.CommonUtils.hasAccess passes; otherwise it requests access with code
                    // 100001 and opens nothing on this click.
                    if(Utils.CommonUtils.hasAccess(activity))
                    {
                        EditActivity.start(activity);
                    }
                    else
                    {
                        Utils.CommonUtils.requestAccess(activity, 100001);
                    }
                    break;
                case WallpaperRows.TYPE_PICMOTION:
                    if(Utils.CommonUtils.hasAccess(activity))
                    {
                        PicMotionActivity.start(activity);
                    }
                    else
                    {
                        Utils.CommonUtils.requestAccess(activity, 100001);
                    }
                    break;
                case WallpaperRows.TYPE_VIDEO:
                    if(Utils.CommonUtils.hasAccess(activity))
                    {
                        CustomVideoSelectorActivity.start(activity);
                    }
                    else
                    {
                        Utils.CommonUtils.requestAccess(activity, 100001);
                    }
                    break;
                case WallpaperRows.TYPE_BUY:
                    // Buy rows first try the launch intent of an installed package; a successful
                    // start breaks out, while a missing intent or a thrown exception falls through
                    // to the store.
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage("photowall.live.wallpaper");
                    if (intent != null)
                    {
                        try
                        {
                            activity.startActivity(intent);
                            break;
                        } catch (Exception ignored)
                        {
                        }
                    }
                    String packageName = "photowall.live.wallpaper";
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    boolean isStart = true;
                    // The market URI is pinned to the Play Store app; if starting it throws, the
                    // same intent is retried once with FLAG_ACTIVITY_NEW_TASK.
                    storeIntent.setData(Uri.parse("market://details?id="+packageName));
                    storeIntent.setPackage("com.android.vending");
                    boolean marketStarted;
                    try
                    {
                        activity.startActivity(storeIntent);
                        marketStarted = true;
                    } catch (Exception e)
                    {
                        try
                        {
                            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(storeIntent);
                            marketStarted = true;
                        } catch (ActivityNotFoundException e2)
                        {
                            marketStarted = false;
                        }
                    }
                    // If neither market attempt started, the same intent is reused for the web
                    // store page with the package pin cleared so any handler can open it, again
                    // with one retry.
                    if (!marketStarted)
                    {
                        storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        storeIntent.setPackage(null);
                        try
                        {
                            activity.startActivity(storeIntent);
                        } catch (Exception e)
                        {
                            try
                            {
                                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(storeIntent);
                            } catch (ActivityNotFoundException e2)
                            {
                                isStart = false;
                            }
                        }
                    }
                    // isStart turns false only when the final web retry finds no activity, so the
                    // toast appears only after every store attempt has failed.
                    if (!isStart)
                    {
                        Toast.makeText(activity, activity.getString(R.string.no_google_play_toast), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case WallpaperRows.TYPE_IMG:
                    WallpaperItem wallpaper = rows.getRows().get(position).item;
                    int catId = wallpaper.getCategoryId();
                    // Only category ids 0 to 5 open the preview; any other id shows a toast
                    // instead.
                    if(catId == 0 || catId == 1 || catId == 4
                            || catId == 2 || catId == 3 || catId == 5)
                    {
                        PreviewActivity.start(activity, wallpaper, false);
                    }
                    else
                    {
                        Toast.makeText(activity, "Please download the latest version", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }

    }

    /**
     * Holds the views of the shared wallpaper tile used by image, theme and buy rows; all four are
     * looked up once when the holder is created.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
    {

        ImageView preview;
        TextView likesCount;
        View likeContainer;

        View primeIcon;

        public ItemViewHolder(@NonNull View itemView)
        {
            super(itemView);
            preview = itemView.findViewById(R.id.image_preview);
            likesCount = itemView.findViewById(R.id.likes_number);
            likeContainer = itemView.findViewById(R.id.like_container);
            primeIcon = itemView.findViewById(R.id.prime_icon);
        }
    }

    /**
     * Used for static tiles whose only behavior is the tag-based click that the adapter handles.
     */
    static class PlainViewHolder extends RecyclerView.ViewHolder
    {
        public PlainViewHolder(@NonNull View itemView)
        {
            super(itemView);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder
    {
        TextView title;

        public TitleViewHolder(@NonNull View itemView)
        {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holds the embedded list that receives a top-liked row's items and the button that opens them
     * in a full list screen.
     */
    static class TopLikeViewHolder extends RecyclerView.ViewHolder
    {
        TopLikeRecyclerView recyclerView;
        View viewAll;

        public TopLikeViewHolder(@NonNull View itemView)
        {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            viewAll = itemView.findViewById(R.id.view_all);
        }
    }
}

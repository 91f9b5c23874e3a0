package com.tortadex.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import com.tortadex.drawable.PlaceholderDrawable;
import com.tortadex.prefs.WallpaperPrefs;
import com.tortadex.wallpaper.WallpaperItem;

/**
 * Shows one wallpaper's picture and its likes.
 */
public class PreviewActivity extends Activity
{
    // The open preview, if any, so that a like elsewhere shows here at once.
    private static PreviewActivity openPreview;

    private WallpaperItem wallpaper;
    private TextView likesCount;

    // The flag travels in the Intent; nothing here changes with it.
    public static void start(Activity activity, WallpaperItem wallpaper, boolean flag)
    {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("wallpaper", wallpaper);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    public static void updateLike(Context context, WallpaperItem wallpaper, boolean liked)
    {
        if(openPreview != null && openPreview.wallpaper.getName().equals(wallpaper.getName()))
        {
            openPreview.showLikes(liked);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        wallpaper = (WallpaperItem) getIntent().getSerializableExtra("wallpaper");
        likesCount = findViewById(R.id.likes_number);
        Glide.with(this).load(wallpaper.getPreviewUrl()).placeholder(new PlaceholderDrawable(this))
                .into((ImageView) findViewById(R.id.image_preview));
        showLikes(WallpaperPrefs.isLiked(this, wallpaper.getName()));
        openPreview = this;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(openPreview == this)
        {
            openPreview = null;
        }
    }

    // Counted as the tiles count them: plus one when liked here.
    private void showLikes(boolean liked)
    {
        likesCount.setText("" + (liked? wallpaper.getLikes() + 1: wallpaper.getLikes()));
    }
}

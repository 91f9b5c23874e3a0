package com.tortadex.drawable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.model.x.launcher.R;

/**
 * A solid colour shown while a preview loads.
 */
public class PlaceholderDrawable extends ColorDrawable
{
    public PlaceholderDrawable(Context context)
    {
        super(ContextCompat.getColor(context, R.color.placeholder));
    }
}

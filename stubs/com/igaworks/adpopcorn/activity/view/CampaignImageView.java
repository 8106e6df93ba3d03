// Stand-in for the Adpopcorn SDK's icon view (outside code that cannot be had here): an ImageView clipped to a rounded rectangle.
package com.igaworks.adpopcorn.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

public class CampaignImageView extends ImageView {
    private final float corner;
    private final Path clip = new Path();

    public CampaignImageView(Context context, float corner) {
        super(context);
        this.corner = corner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), corner, corner, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}

// Stand-in for the Adpopcorn SDK's text styling (outside code that cannot be had here). Categories: 7 and 23 install, 16, 26 and 27 video, 25 action, the rest event.
package com.igaworks.adpopcorn.cores.common;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextStyler {
    public static void applyStyle(TextView view, String text, int sizeDp, int color, Typeface typeface, int style,
            int maxLines, TextUtils.TruncateAt truncateAt, boolean underline) {
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        view.setTextColor(color);
        view.setTypeface(typeface, style);
        view.setMaxLines(maxLines);
        view.setEllipsize(truncateAt);
        int flags = view.getPaintFlags();
        view.setPaintFlags(underline ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    public static String getCategoryName(ResourceStrings strings, int category) {
        switch (category) {
            case 7: case 23: return strings.installCategoryName;
            case 16: case 26: case 27: return strings.videoCategoryName;
            case 25: return strings.actionCategoryName;
            default: return strings.eventCategoryName;
        }
    }

    public static int getCategoryTextColor(int category) {
        return Color.WHITE;
    }

    public static int getCategoryBackgroundColor(int category) {
        switch (category) {
            case 7: case 23: return Color.parseColor("#2E7BE6");
            case 16: case 26: case 27: return Color.parseColor("#D93A3A");
            case 25: return Color.parseColor("#2E9E4F");
            default: return Color.parseColor("#777777");
        }
    }
}

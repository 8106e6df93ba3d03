/*
 * Builds one row of an offerwall campaign list entirely in code and fills it from a Campaign. The
 * constructor stacks three layers inside this FrameLayout. The first is the list row: an icon
 * frame, a text column, a reward box and a divider. Next come two highlight lines that start
 * hidden, and last a feature card with an image, title, category tags, reward and shadow. Each
 * child gets a small fixed integer id, and bindCampaign and bindIcon find children again by those
 * ids on the view they are given, so that view must have been built by this constructor. Native
 * mode sizes things by DisplayUtil screen ratios, while the other mode converts StyleManager dp
 * values to pixels.
 */
package com.igaworks.adpopcorn.activity.campaignlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igaworks.adpopcorn.activity.view.CampaignImageView;
import com.igaworks.adpopcorn.cores.AssetImageLoader;
import com.igaworks.adpopcorn.cores.ParticipationStore;
import com.igaworks.adpopcorn.cores.common.DisplayUtil;
import com.igaworks.adpopcorn.cores.common.ImageDownloader;
import com.igaworks.adpopcorn.cores.common.ResourceStrings;
import com.igaworks.adpopcorn.cores.common.TextStyler;
import com.igaworks.adpopcorn.cores.model.Campaign;
import com.igaworks.adpopcorn.style.APSize;
import com.igaworks.adpopcorn.style.StyleManager;

/**
 * A FrameLayout whose children overlap: the row first, the two highlight lines over it, and the
 * feature card added last so it draws on top whenever it is visible.
 */
public class CampaignListItemView extends FrameLayout{
	
	/**
	 * Always builds a non-featured item, because false is passed for isFeatured. It gets
	 * FILL_PARENT width and WRAP_CONTENT height, and the top margin is set only when the caller
	 * asks for a nonzero one.
	 */
	public static CampaignListItemView create(Context context, int top_margin, int listTextType, int listImageType, boolean isNativeMode){
		
		CampaignListItemView cliv = new CampaignListItemView(context, false, listTextType, listImageType, isNativeMode);
		/**
		 * NOTE
		 * set default layout params
		 */
		LayoutParams lp_root= new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		
		if( top_margin != 0)
			lp_root.topMargin = top_margin;
		cliv.setLayoutParams(lp_root);
		
		
		return cliv;
		
	}
	
	/**
	 * The outer layout params depend on the kind of item and its parent. A featured item gets a
	 * fixed scaled size, using AbsListView params when it sits in a ListView and LinearLayout
	 * params otherwise. A non-featured item always gets AbsListView FILL_PARENT params, whatever
	 * isListView says.
	 */
	public static CampaignListItemView createForList(Context context, boolean isFeatured, boolean isListView, int listTextType, int listImageType, boolean isNativeMode){
		
		// A base size of 618x163 is scaled by the screen ratios and truncated. For example, with
		// both ratios at 0.5 it becomes 309 by 81, since 81.5 is truncated to 81.
		int width = (int) (618 * DisplayUtil.getWidthRatio());
		int height = (int) (163 * DisplayUtil.getHeightRatio());
		
		// Text type 1 uses the slightly smaller base of 600x158. The constructor repeats this same
		// choice, so a featured item's inner layout matches these outer params.
		if(listTextType == 1)
		{
			width = (int) (600 * DisplayUtil.getWidthRatio());
			height = (int) (158 * DisplayUtil.getHeightRatio());
		}
				

		CampaignListItemView cliv;
		ViewGroup.LayoutParams lp = null;
		
		if(isFeatured){
			// Both branches call the same constructor; they differ only in the layout params
			// attached afterwards.
			cliv = new CampaignListItemView(context, isFeatured, listTextType, listImageType, isNativeMode);
			if(isListView)
				lp = new AbsListView.LayoutParams(width, height);
			else
				lp = new LinearLayout.LayoutParams(width, height);
		}else{
			cliv = new CampaignListItemView(context, isFeatured, listTextType, listImageType, isNativeMode);
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,AbsListView.LayoutParams.FILL_PARENT);
		}
		
		cliv.setLayoutParams(lp);
		
		return cliv;
	}
	


	/**
	 * Kept so that bindIcon, which takes no Context argument, can still convert dp values and load
	 * images.
	 */
	private Context context;
	/**
	 * Builds the complete child tree once. Which sizes apply depends on isFeatured, isNativeMode,
	 * listTextType and listImageType (4 swaps the order of the title and tag rows). The views are
	 * filled later only through bindCampaign and bindIcon.
	 */
	public CampaignListItemView(Context context, boolean isFeatured, int listTextType, int listImageType, boolean isNativeMode){
		super(context);
		this.context = context;
		LinearLayout mainlayout;
		
		// These ratios are cached in fields because bindCampaign reads them again for its
		// native-mode sizes.
		this.w_ratio = DisplayUtil.getWidthRatio();
		this.h_ratio = DisplayUtil.getHeightRatio();
		
		LinearLayout campaign_item_infobox;
        LinearLayout campaign_item_textarea;

        TextView campaign_item_tag_category;
        TextView sub_tag_category;
        TextView reward_text;
        
        LinearLayout.LayoutParams lp;
        
        int width = (int) (618 * DisplayUtil.getWidthRatio());
        int height = (int) (163 * DisplayUtil.getHeightRatio());
		
		if(listTextType == 1)
		{
			width = (int) (600 * DisplayUtil.getWidthRatio());
			height = (int) (158 * DisplayUtil.getHeightRatio());
		}
		
		mainlayout = new LinearLayout(this.context);
		LayoutParams lp_mainlayout;
		int appIconLayoutHeight;
		
		// Both values are dp counts from the style. The row height in non-native mode is
		// itemHeight, and divideHeight is taken off it for the info box.
		int itemHeight = StyleManager.getInstance().getInt("OFFERWALL_LIST_ITEM_HEIGHT");
		int divideHeight = StyleManager.getInstance().getInt("OFFERWALL_LIST_ITEM_DIVIDER_HEIGHT");
		
		// Toss media mode changes only how the app icon sits: a wider icon column, fixed side
		// margins, and a stretched image.
		boolean bIsTossMedia = StyleManager.getInstance().getBoolean("OFFERWALL_TOSS_MEDIA_MODE");
		
		// The row height is the fixed featured height, 163 scaled by h_ratio in native mode, or
		// itemHeight dp otherwise. appIconLayoutHeight takes the same value so that the icon frame
		// spans the whole row.
		if(isFeatured)
		{
			lp_mainlayout = new LayoutParams(width, height);
			lp_mainlayout.gravity = Gravity.TOP;
			appIconLayoutHeight = height;
		}
		else if(isNativeMode)
		{
			lp_mainlayout = new LayoutParams(LayoutParams.FILL_PARENT,(int)(163*this.h_ratio));
			appIconLayoutHeight = (int)(163*this.h_ratio);
		}
		else
		{
			lp_mainlayout = new LayoutParams(LayoutParams.FILL_PARENT,DisplayUtil.dpToPx(context, itemHeight));
			appIconLayoutHeight = DisplayUtil.dpToPx(context, itemHeight);
		}
		mainlayout.setLayoutParams(lp_mainlayout);
		mainlayout.setOrientation(LinearLayout.VERTICAL);

		campaign_item_infobox = new LinearLayout(this.context);

		// The info box is made shorter than the row to leave room for the divider below it. Native
		// rows lose 2*h_ratio, which is the native divider thickness, so 161 equals 163 minus 2.
		// Featured non-native rows lose 1dp. Other rows lose divideHeight; for example, itemHeight
		// 80 and divideHeight 1 give a 79dp box above the 1dp line.
		if(isFeatured){
			if(isNativeMode)
				lp = new LinearLayout.LayoutParams(width, height - (int) (2 * this.h_ratio)); 	
			else
				lp = new LinearLayout.LayoutParams(width, height - DisplayUtil.dpToPx(context, 1)); 	
		}
		else if(isNativeMode)
		{
			lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(161*this.h_ratio));
		}
		else
		{
			lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, (itemHeight - divideHeight)));
		}
		campaign_item_infobox.setLayoutParams(lp);
		campaign_item_infobox.setOrientation(LinearLayout.HORIZONTAL);
		campaign_item_infobox.setGravity(Gravity.CENTER_VERTICAL);
		
		// The icon width and height are dp values from the style. They size the image here and in
		// bindIcon.
		APSize appIconSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");

        // 앱아이콘
        FrameLayout appiconlayout = new FrameLayout(this.context);

        // The icon column is the icon width plus 30dp, or plus 40dp in toss mode. The 40dp equals
        // the 24dp left and 16dp right margins given to the icon below, so the icon fits exactly.
        if (bIsTossMedia) 
        	lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, appIconSize.getWidth() + 40), appIconLayoutHeight);
        else
        	lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, appIconSize.getWidth() + 30), appIconLayoutHeight);
        appiconlayout.setLayoutParams(lp);

        CampaignImageView campaign_item_image;
        if(listImageType != 4)
        {
        	if(isNativeMode)
        		campaign_item_image = new CampaignImageView(this.context, (int)(20 * this.w_ratio));
        	else
        		campaign_item_image = new CampaignImageView(this.context, DisplayUtil.dpToPx(this.context, 10));
        }
        else
        {
        	campaign_item_image = new CampaignImageView(this.context, DisplayUtil.dpToPx(this.context, 4));
        }

        // The image gets the style icon size in dp. bindCampaign still loads the bitmap at 64dp,
        // or 128*w_ratio in native mode.
        FrameLayout.LayoutParams campaign_item_image_lp = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(context, appIconSize.getWidth()), DisplayUtil.dpToPx(context, appIconSize.getHeight()));

        // In toss mode the icon is pinned to the left edge with explicit margins and scaled
        // FIT_XY. Otherwise it is simply centred in its frame.
        if (bIsTossMedia) {
        	campaign_item_image_lp.leftMargin = DisplayUtil.dpToPx(context, 24);
        	campaign_item_image_lp.rightMargin = DisplayUtil.dpToPx(context, 16);
        	campaign_item_image_lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        	campaign_item_image.setScaleType(ScaleType.FIT_XY);
        }else
        	campaign_item_image_lp.gravity = Gravity.CENTER;
        
        campaign_item_image.setLayoutParams(campaign_item_image_lp);   
        appiconlayout.addView(campaign_item_image);
        
        // This overlay starts with no image. bindCampaign shows it with a play image only for some
        // categories, and hides it for all others.
        ImageView campaign_item_image_overlay = new ImageView(this.context);
        FrameLayout.LayoutParams campaign_item_overlay_lp;

        if(isNativeMode)
        {
        	// The width ratio is used for both sides in native mode, which keeps the overlay
        	// square.
        	campaign_item_overlay_lp = new FrameLayout.LayoutParams( (int)(74 * this.w_ratio), (int)(74 * this.w_ratio) );
        }
        else
        {
        	campaign_item_overlay_lp = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(context, 37), DisplayUtil.dpToPx(context, 37));
        }

    	// With CENTER gravity inside a FrameLayout, a left margin pushes the centred overlay 5dp
    	// to the right, toward the toss-mode icon.
    	if(bIsTossMedia)
        	campaign_item_overlay_lp.leftMargin = DisplayUtil.dpToPx(context, 5);
        campaign_item_overlay_lp.gravity = Gravity.CENTER;
        campaign_item_image_overlay.setLayoutParams(campaign_item_overlay_lp);
        appiconlayout.addView(campaign_item_image_overlay);
        
        // The badge sits in the top-left corner of the icon frame. In native mode its width and
        // height scale by different ratios, so it is square only when w_ratio equals h_ratio.
        ImageView campaign_item_badge = new ImageView(this.context);
        FrameLayout.LayoutParams campaign_item_badge_lp; 
        
        if(isNativeMode)
        {
        	campaign_item_badge_lp = new FrameLayout.LayoutParams( (int)(80 * this.w_ratio), (int)(80 * this.h_ratio) );
        }
        else
        {
        	campaign_item_badge_lp = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(context, 40), DisplayUtil.dpToPx(context, 40));
        }

        campaign_item_badge_lp.gravity = Gravity.LEFT;
        campaign_item_badge.setLayoutParams(campaign_item_badge_lp);
        appiconlayout.addView(campaign_item_badge);

        campaign_item_infobox.addView(appiconlayout);

        campaign_item_textarea = new LinearLayout(this.context);
        // A zero width with weight 1 makes the text column take all the width left between the
        // icon column and the reward box.
        LinearLayout.LayoutParams lpCampaignItemTextArea = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT,1f);

        lpCampaignItemTextArea.rightMargin = DisplayUtil.dpToPx(context, 16);
        campaign_item_textarea.setLayoutParams(lpCampaignItemTextArea);
        campaign_item_textarea.setOrientation(LinearLayout.VERTICAL);
        campaign_item_textarea.setGravity(Gravity.CENTER_VERTICAL);

        TextView campaign_item_title = new TextView(this.context);
        LinearLayout.LayoutParams campaign_item_title_lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin only matters when the title sits above the tag row. For image type 4
        // the title comes last, so it gets no margin.
        if(listImageType != 4)
        {
        	campaign_item_title_lp.bottomMargin = isNativeMode ? (int)(10 * this.h_ratio) : DisplayUtil.dpToPx(context, 5);
        }
        campaign_item_title.setLayoutParams(campaign_item_title_lp);
        
        // bindCampaign also passes a limit of 2 lines and END truncation to applyStyle, so long
        // titles end in an ellipsis.
        campaign_item_title.setMaxLines(2);
        
        LinearLayout campaign_item_badge_container = new LinearLayout(this.context);
        campaign_item_badge_container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
     	campaign_item_badge_container.setOrientation(LinearLayout.HORIZONTAL);
     	campaign_item_badge_container.setGravity(Gravity.CENTER_VERTICAL);
     	
        campaign_item_tag_category = new TextView(this.context);
        APSize badgeSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_BADGE_SIZE"); 
          
        // These params hold only until the first bind. bindCampaign replaces them every time with
        // new params sized from the badge or coming-soon style, so the margins set below are
        // overwritten then.
        campaign_item_tag_category.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, badgeSize.getWidth()), DisplayUtil.dpToPx(context, badgeSize.getHeight())));
        campaign_item_tag_category.setGravity(Gravity.CENTER);
        
        // Type 4 puts its gap under the tag and left-aligns the text. Other types put a 5dp gap to
        // its right, which native mode then overrides with 10*w_ratio.
        if(listImageType != 4)
   		{
      	  ((LinearLayout.LayoutParams) campaign_item_tag_category.getLayoutParams()).rightMargin = DisplayUtil.dpToPx(context, 5);
      	  if(isNativeMode)
      		((LinearLayout.LayoutParams) campaign_item_tag_category.getLayoutParams()).rightMargin = (int)(10 * this.w_ratio);
        }
        else
        {
        	((LinearLayout.LayoutParams) campaign_item_tag_category.getLayoutParams()).bottomMargin = DisplayUtil.dpToPx(context, 2);
        	campaign_item_tag_category.setGravity(Gravity.LEFT);
        }
          
        campaign_item_tag_category.setSingleLine();
        campaign_item_tag_category.setIncludeFontPadding(false);

        sub_tag_category = new TextView(this.context);
        // Weight 1 lets the sub tag fill the rest of the tag row. bindCampaign hides it on every
        // bind.
        sub_tag_category.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sub_tag_category.setIncludeFontPadding(false);
        sub_tag_category.setMaxLines(2);

        // Image type 4 shows the tag row above the title; every other type shows the title first
        // and the tags below it.
        if (listImageType == 4) {
            campaign_item_badge_container.addView(campaign_item_tag_category);
            campaign_item_badge_container.addView(sub_tag_category);
            campaign_item_textarea.addView(campaign_item_badge_container);
            campaign_item_textarea.addView(campaign_item_title);
        } else {
            campaign_item_textarea.addView(campaign_item_title);
            campaign_item_badge_container.addView(campaign_item_tag_category);
            campaign_item_badge_container.addView(sub_tag_category);
            campaign_item_textarea.addView(campaign_item_badge_container);
        }

        campaign_item_infobox.addView(campaign_item_textarea);

        LinearLayout rewardlayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams lpRewardLayout;

        // The reward box width comes from the style in dp. Its right margin is 15dp, or 24dp for
        // image type 4.
        APSize reward_view_size = StyleManager.getInstance().getSize("CAMPAIGN_LIST_REWARD_VIEW_SIZE");

        lpRewardLayout = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, reward_view_size.getWidth()), LayoutParams.WRAP_CONTENT);

        if(listImageType != 4)
        {
        	lpRewardLayout.rightMargin = DisplayUtil.dpToPx(context, 15);
        }
        else
        	lpRewardLayout.rightMargin = DisplayUtil.dpToPx(context, 24);
        
        rewardlayout.setLayoutParams(lpRewardLayout);
        rewardlayout.setOrientation(LinearLayout.VERTICAL);
        rewardlayout.setGravity(Gravity.CENTER_VERTICAL);

        reward_text = new TextView(this.context);
        // The reward text has a fixed size from the same style entry. bindCampaign chooses its
        // text, size and background drawable on each bind.
        LinearLayout.LayoutParams reward_text_lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, reward_view_size.getWidth()), DisplayUtil.dpToPx(context, reward_view_size.getHeight()));

        reward_text.setLayoutParams(reward_text_lp);
        reward_text.setGravity(Gravity.CENTER);
        rewardlayout.addView(reward_text);

        campaign_item_infobox.addView(rewardlayout);

        mainlayout.addView(campaign_item_infobox);

        ImageView campaign_item_horizontal_line = new ImageView(this.context);
        
        // The divider is 2*h_ratio thick in native mode and 1dp otherwise, matching what the info
        // box height left free.
        if(isNativeMode)
        {
        	campaign_item_horizontal_line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(2 * this.h_ratio)));
        }
        else
        {
        	campaign_item_horizontal_line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 1)));
        }
        
        String hlColor = StyleManager.getInstance().getString("CAMPAIGN_LIST_DIVIDER_COLOR");
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing in the constructor catches it.
        campaign_item_horizontal_line.setBackgroundColor(Color.parseColor(hlColor));
        mainlayout.addView(campaign_item_horizontal_line);
		
        // The row is added first, so the highlight lines and the feature card added after it draw
        // over it.
        this.addView(mainlayout);

        ImageView campaign_item_horizontal_line_bold_up = new ImageView(this.context);
        
        // A 3dp line in the theme colour whose top margin puts it where the info box ends:
        // 163*h_ratio in native mode, or itemHeight minus divideHeight dp otherwise. It starts
        // GONE, and bindCampaign makes it visible on every bind.
        LayoutParams lp_bold_up = new LayoutParams(LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 3));
        if(isNativeMode)
        {
        	lp_bold_up.topMargin = (int)(163 * this.h_ratio);
        }
        else
    	{
        	lp_bold_up.topMargin = DisplayUtil.dpToPx(context, itemHeight - divideHeight);
    	}
  
        campaign_item_horizontal_line_bold_up.setLayoutParams(lp_bold_up);
        String hlbdColor = StyleManager.getInstance().getString("OFFERWALL_THEME_COLOR");
        campaign_item_horizontal_line_bold_up.setBackgroundColor(Color.parseColor(hlbdColor));
        campaign_item_horizontal_line_bold_up.setVisibility(View.GONE);
        

        // This line also starts GONE, and bindCampaign leaves it GONE in both of its branches.
        ImageView campaign_item_horizontal_line_bold_down = new ImageView(this.context);
        LayoutParams lp_bold_down;
        if(isNativeMode)
        {
        	lp_bold_down = new LayoutParams(LayoutParams.FILL_PARENT, (int)(16 * this.h_ratio));
        	lp_bold_down.topMargin = (int)(169 * this.h_ratio);
        }else{
            lp_bold_down = new LayoutParams(LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 8));
            lp_bold_down.topMargin = DisplayUtil.dpToPx(context, 85);
        }
        
        campaign_item_horizontal_line_bold_down.setLayoutParams(lp_bold_down);
        campaign_item_horizontal_line_bold_down.setBackgroundColor(Color.parseColor(hlColor));
        campaign_item_horizontal_line_bold_down.setVisibility(View.GONE);

        this.addView(campaign_item_horizontal_line_bold_up);
        this.addView(campaign_item_horizontal_line_bold_down);
        

        // The card image height follows the full screen width at a fixed aspect ratio; see
        // computeCardHeight.
        int featureCardImageHeight = computeCardHeight(DisplayUtil.getScreenWidth());
        /**
         * NOTE
         * Feature card view
         */
        LinearLayout feature_card_infobox = new LinearLayout(this.context);
        // The card's total height is the 10dp shadow, plus the image, plus the 69dp text area,
        // which are exactly the heights of its three children.
        feature_card_infobox.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
        		DisplayUtil.dpToPx(context, 10) + 
        		featureCardImageHeight + 
        		DisplayUtil.dpToPx(context, 69)));
        feature_card_infobox.setBackgroundColor(Color.parseColor("#ffffff"));
        feature_card_infobox.setOrientation(LinearLayout.VERTICAL);

        CampaignImageView feature_card_image = new CampaignImageView(this.context, 0f);
        LinearLayout.LayoutParams feature_card_image_lp;
        feature_card_image_lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, featureCardImageHeight);
        feature_card_image_lp.gravity = Gravity.CENTER;
        feature_card_image.setLayoutParams(feature_card_image_lp);
        feature_card_infobox.addView(feature_card_image);

        LinearLayout feature_card_textarea = new LinearLayout(this.context);
        // The 69dp height here must stay equal to the 69dp counted in the card height above, or
        // the shadow gets clipped.
        LinearLayout.LayoutParams feature_card_textarea_lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 69));
        
    	feature_card_textarea_lp.leftMargin = DisplayUtil.dpToPx(context, 16);
    	feature_card_textarea_lp.rightMargin = DisplayUtil.dpToPx(context, 16);
        
        feature_card_textarea_lp.gravity = Gravity.CENTER_VERTICAL;
        feature_card_textarea.setLayoutParams(feature_card_textarea_lp);
        feature_card_textarea.setGravity(Gravity.CENTER_VERTICAL);
        feature_card_textarea.setOrientation(LinearLayout.HORIZONTAL);
        feature_card_textarea.setBackgroundColor(Color.parseColor("#ffffff"));
        feature_card_infobox.addView(feature_card_textarea);

        LinearLayout feature_card_infoarea = new LinearLayout(this.context);
        // Weight 1 gives the title and tag column all the width left of the 84dp reward view,
        // keeping a 14dp gap from it.
        LinearLayout.LayoutParams feature_card_infoarea_lp = new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.FILL_PARENT, 1f);
        feature_card_infoarea_lp.rightMargin = DisplayUtil.dpToPx(context, 14);
        feature_card_infoarea_lp.gravity = Gravity.CENTER_VERTICAL;
        feature_card_infoarea.setLayoutParams(feature_card_infoarea_lp);
        feature_card_infoarea.setGravity(Gravity.CENTER_VERTICAL);
        feature_card_infoarea.setOrientation(LinearLayout.VERTICAL);
        feature_card_textarea.addView(feature_card_infoarea);
        
        TextView feature_card_title = new TextView(this.context);
        LinearLayout.LayoutParams feature_card_title_lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 21));
        feature_card_title_lp.bottomMargin = DisplayUtil.dpToPx(context, 2);
        feature_card_title.setSingleLine();
        feature_card_title.setLayoutParams(feature_card_title_lp);
        feature_card_infoarea.addView(feature_card_title);

        LinearLayout feature_card_category_area = new LinearLayout(this.context);
        LinearLayout.LayoutParams feature_card_category_area_lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 18));
        feature_card_category_area_lp.gravity = Gravity.CENTER_VERTICAL;
        feature_card_category_area.setGravity(Gravity.CENTER_VERTICAL);
        feature_card_category_area.setLayoutParams(feature_card_category_area_lp);
        feature_card_category_area.setOrientation(LinearLayout.HORIZONTAL);
        feature_card_infoarea.addView(feature_card_category_area);
        
        
        TextView feature_card_category_tag = new TextView(this.context);
        feature_card_category_tag.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 18)));
        feature_card_category_tag.setGravity(Gravity.CENTER);
        feature_card_category_tag.setSingleLine();
        feature_card_category_tag.setIncludeFontPadding(false);
        feature_card_category_area.addView(feature_card_category_tag);
        
        TextView feature_card_category_subtag = new TextView(this.context);
        LinearLayout.LayoutParams feature_card_category_text_lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 18));
        feature_card_category_text_lp.leftMargin = DisplayUtil.dpToPx(context, 4);
        feature_card_category_subtag.setSingleLine();
        feature_card_category_subtag.setIncludeFontPadding(false);
        feature_card_category_subtag.setLayoutParams(feature_card_category_text_lp);
        feature_card_category_subtag.setGravity(Gravity.CENTER);
        feature_card_category_subtag.setSingleLine();
        feature_card_category_area.addView(feature_card_category_subtag);

        TextView feature_card_category_platform = new TextView(this.context);
        // A fresh params object is needed here, because the subtag still holds the previous one
        // and sharing it would tie the two margins together.
        feature_card_category_text_lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 18));
        feature_card_category_text_lp.leftMargin = DisplayUtil.dpToPx(context, 2);
        feature_card_category_platform.setSingleLine();
        feature_card_category_platform.setIncludeFontPadding(false);
        feature_card_category_platform.setLayoutParams(feature_card_category_text_lp);
        feature_card_category_platform.setGravity(Gravity.CENTER);
        feature_card_category_platform.setSingleLine();
        feature_card_category_area.addView(feature_card_category_platform);
        

        TextView feature_card_reward = new TextView(this.context);
        // LinearLayout does not accept RelativeLayout params as they are. addView converts them
        // into LinearLayout params, keeping the 84x42dp size.
        RelativeLayout.LayoutParams feature_card_reward_lp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(context, 84), DisplayUtil.dpToPx(context, 42));
        feature_card_reward.setLayoutParams(feature_card_reward_lp);
        feature_card_reward.setGravity(Gravity.CENTER);
        feature_card_textarea.addView(feature_card_reward);
        
        ImageView feature_card_shadow = new ImageView(this.context);
        LinearLayout.LayoutParams feature_card_shadow_lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 10));
        feature_card_shadow.setLayoutParams(feature_card_shadow_lp);
        feature_card_shadow.setScaleType(ScaleType.FIT_XY);
        // The shadow asset is loaded once, when the view is built, and no bind reloads it.
        AssetImageLoader.setAssetImage(context, "igaw_ap_card_shadow.png", feature_card_shadow, true);
        feature_card_infobox.addView(feature_card_shadow);

        // ids used by bindCampaign to look the child views up again
        mainlayout.setId(0);
        // The ids are small fixed integers that must stay unique within one item. findViewById
        // searches only the given view's own tree, so every row in a list can reuse the same
        // numbers.
        campaign_item_infobox.setId(1);
        campaign_item_image.setId(2);
        campaign_item_image_overlay.setId(3);
        campaign_item_textarea.setId(4);
        campaign_item_title.setId(5);
        sub_tag_category.setId(6);
        rewardlayout.setId(7);
        reward_text.setId(8);
        campaign_item_badge.setId(9);
        campaign_item_tag_category.setId(10);
        campaign_item_horizontal_line.setId(11);
        campaign_item_horizontal_line_bold_up.setId(12);
        campaign_item_horizontal_line_bold_down.setId(13);
        // The feature card's views use ids from 100 upward, which keeps them apart from the row's
        // ids starting at 0.
        feature_card_infobox.setId(100);
        feature_card_image.setId(101);
        feature_card_title.setId(102);
        feature_card_category_tag.setId(103);
        feature_card_category_subtag.setId(104);
        feature_card_category_platform.setId(105);
        feature_card_reward.setId(106);
        // Added last, so when visible the card covers the row. bindCampaign sets it to GONE on
        // every bind.
        this.addView(feature_card_infobox);
	}
	

    
	/**
	 * Scales a 720x376 reference to the given width, computing in double and truncating at the
	 * end. For example, width 1080 gives 1080 / 720 * 376 = 564, and width 720 gives exactly 376.
	 */
	private int computeCardHeight(int width){
		return (int)((((double)width) / 720) * 376);
	}
	
	/**
	 * Set once in the constructor from DisplayUtil; bindCampaign multiplies native-mode sizes by
	 * them.
	 */
	private double w_ratio;
	private double h_ratio;



	/**
	 * Fills the row inside view from campaign and hides the feature card. Any view passed in must
	 * have been built by this class's constructor, since children are found by fixed id and cast.
	 * A null campaign leaves the view untouched. Any exception, such as a failed cast or an
	 * unparseable colour, is caught and printed, which can leave the view partly bound. The
	 * context parameter shadows the field.
	 */
	public void bindCampaign(View view, Context context, Campaign campaign, boolean isFeatured, boolean isNativeMode, int listTextType) {
		try {
			if ( campaign != null) {
				String _urlString_Campaign = campaign.getIconUrl();
				final String _headTitle_Campaign = campaign.getTitle();
				final String _footTitle_Campaign = campaign.getRewardText();
				// 캠페인 카테고리 정보 매핑
				final int _category_Campaign = campaign.getCategory();
				final String _appkey_Campaign = campaign.getAppKey();
				
				final int _badge_Campaign = campaign.getBadgeType();

				
				ResourceStrings resourceStrings = ResourceStrings.getInstance();

				// A preparing campaign gets the coming-soon background and the coming-soon tag
				// size in place of the normal ones.
				final boolean _preparing = campaign.isPreparing();
				
				Drawable reward_background_original = null;
				Drawable reward_background_checked = null;
				// For text types other than 4, the original shape has a transparent fill with a
				// stroked border, and the checked shape is filled with the line colour. Type 4
				// builds both shapes alike, filled and with no stroke, so in that type the reward
				// box looks the same whether or not a participation caption is shown.
				if(listTextType != 4)
				{
					GradientDrawable orgShape = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {0,0});
					orgShape.setShape(GradientDrawable.RECTANGLE);
					orgShape.setCornerRadius(DisplayUtil.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
					orgShape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
					orgShape.setStroke(DisplayUtil.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP")), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")));
					
					
					int checkedLineColor = StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR");

					GradientDrawable chkShape = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {checkedLineColor, checkedLineColor});
					chkShape.setShape(GradientDrawable.RECTANGLE);
					chkShape.setCornerRadius(DisplayUtil.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
					chkShape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
					chkShape.setStroke(DisplayUtil.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_STROKE_DP")), Color.parseColor(StyleManager.getInstance().getString("REWARD_VIEW_LINE_COLOR")));
					
					reward_background_original = orgShape;
					reward_background_checked = chkShape;
				}
				else
				{
					GradientDrawable checkedShape = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR"),StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")});
					checkedShape.setShape(GradientDrawable.RECTANGLE);
					checkedShape.setCornerRadius(DisplayUtil.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
					checkedShape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
				
					GradientDrawable unCheckedShape = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR"),StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR")});
					unCheckedShape.setShape(GradientDrawable.RECTANGLE);
					unCheckedShape.setCornerRadius(DisplayUtil.dpToPx(context, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_CORNER_ROUND_DP")));
					unCheckedShape.setGradientType(GradientDrawable.LINEAR_GRADIENT);

					
					reward_background_original = unCheckedShape;
					reward_background_checked = checkedShape;
				}
				
				// The category code alone decides the tag's colours and its label text.
				int categoryFontColor = TextStyler.getCategoryTextColor(_category_Campaign);
				int categoryBackgroundColor = TextStyler.getCategoryBackgroundColor(_category_Campaign);
				String categoryText = TextStyler.getCategoryName(resourceStrings, _category_Campaign);

				// A missing id yields null, and a wrong type throws ClassCastException. Either way
				// the catch at the end stops binding there.
				LinearLayout campaign_item_infobox = (LinearLayout) view.findViewById(1);
				CampaignImageView campaign_item_image = (CampaignImageView) view.findViewById(2);
				ImageView campaign_item_image_overlay = (ImageView) view.findViewById(3);
				LinearLayout campaign_item_textarea = (LinearLayout) view.findViewById(4);
				TextView campaign_item_title = (TextView) view.findViewById(5);
				TextView sub_tag_category = (TextView) view.findViewById(6);
				TextView reward_text = (TextView) view.findViewById(8);
				ImageView campaign_item_badge = (ImageView) view.findViewById(9);
				TextView campaign_item_tag_category = (TextView) view.findViewById(10);
				ImageView campaign_item_horizontal_line_bold_up = (ImageView) view.findViewById(12);
				ImageView campaign_item_horizontal_line_bold_down = (ImageView) view.findViewById(13);
				LinearLayout feature_card_infobox = (LinearLayout) view.findViewById(100);

				// This binder fills only the list row, so the card is hidden on every bind.
				feature_card_infobox.setVisibility(View.GONE);
				
				// 앱 이미지 로드
				if(isNativeMode)
				{
					// The icon bitmap is requested at 128*w_ratio in native mode and 64dp
					// otherwise. bindIcon uses the style icon size instead.
					ImageDownloader.loadImage(context, _urlString_Campaign, campaign_item_image, (int)(128*w_ratio), (int)(128*w_ratio), null);
				}	
				else
				{
					ImageDownloader.loadImage(context, _urlString_Campaign, campaign_item_image, DisplayUtil.dpToPx(context, 64), DisplayUtil.dpToPx(context, 64), null);
				}
				campaign_item_textarea.setBackgroundColor(Color.TRANSPARENT);

				APSize badgeSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_BADGE_SIZE"); 
				APSize comingSoonBadgeSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_COMING_SOON_BADGE_SIZE");
				GradientDrawable categoryBackgroundShape = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {categoryBackgroundColor,categoryBackgroundColor});
				int cornerRound = 0;
				// Both branches set the info box background and build new tag params each time, so
				// a reused view never keeps the previous campaign's state. The corner radius is
				// half the tag height, which rounds the ends fully; for example, an 18dp tag at
				// density 2 is 36px tall and gets an 18px radius.
				if(_preparing)
				{
					campaign_item_infobox.setBackgroundColor(StyleManager.getInstance().getInt("COMING_SOON_LAYOUT_BG_COLOR"));
					
					LinearLayout.LayoutParams categoryLp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, comingSoonBadgeSize.getWidth()), DisplayUtil.dpToPx(context, comingSoonBadgeSize.getHeight()));
					
					if(isNativeMode)
					{
						categoryLp.rightMargin = (int)(10 * w_ratio);
					}
					else
					{
						categoryLp.rightMargin = DisplayUtil.dpToPx(context, 5);
					}				
													
					campaign_item_tag_category.setLayoutParams(categoryLp);
											
					cornerRound = DisplayUtil.dpToPx(context, comingSoonBadgeSize.getHeight()) / 2;
				}
				else
				{
					campaign_item_infobox.setBackgroundColor(StyleManager.getInstance().getInt("CAMPAIGN_LIST_BG_COLOR"));
					
					LinearLayout.LayoutParams categoryLp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(context, badgeSize.getWidth()), DisplayUtil.dpToPx(context, badgeSize.getHeight()));
					
					if(isNativeMode)
					{
						categoryLp.rightMargin = (int)(10 * w_ratio);
					}
					else
					{
						categoryLp.rightMargin = DisplayUtil.dpToPx(context, 5);
					}
					
					campaign_item_tag_category.setLayoutParams(categoryLp);						
					
					cornerRound = DisplayUtil.dpToPx(context, badgeSize.getHeight()) / 2;
				}
				
				categoryBackgroundShape.setCornerRadius(cornerRound);
				categoryBackgroundShape.setShape(GradientDrawable.RECTANGLE);
				categoryBackgroundShape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
				
				// The title is styled to at most 2 lines, ending with an ellipsis, in the style's
				// size and colour.
				TextStyler.applyStyle(campaign_item_title, _headTitle_Campaign, StyleManager.getInstance().getInt("CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_TITLE_TEXT_COLOR")), null, Typeface.NORMAL, 2, TextUtils.TruncateAt.END,false);

				// The sub tag is hidden on every bind, so it never shows in a bound row.
				sub_tag_category.setVisibility(View.GONE);
						
				// Categories 16, 26 and 27 show the play overlay. Hiding it in every other case
				// matters because a reused view may still show it from its last campaign.
				if(_category_Campaign == 16 || _category_Campaign == 26 || _category_Campaign == 27)
				{
					campaign_item_image_overlay.setVisibility(View.VISIBLE);
					AssetImageLoader.setAssetImage(context, "igaw_ap_ic_play.png", campaign_item_image_overlay, false);
				}
				else
				{
					campaign_item_image_overlay.setVisibility(View.GONE);
				}

				String participateCaptionText = "";
				boolean showcap = false;
				
				
				// For categories 7 and 23, a stored participation flag for this app key replaces
				// the reward with the participated label. Category 25 shows the completed label
				// the same way. A missing flag counts as false.
				if(_category_Campaign == 7 || _category_Campaign == 23)
				{
					boolean isparticipated = ParticipationStore.getInstance().getBoolean(context, "participateFlag", _appkey_Campaign, false);
					if(isparticipated)
					{
						showcap = true;
						participateCaptionText = resourceStrings.participatedLabel;
					}
				}
				if(_category_Campaign == 25)
				{
					boolean isparticipated = ParticipationStore.getInstance().getBoolean(context, "participateFlag", _appkey_Campaign, false);
					showcap = isparticipated;
					if(isparticipated)
					{
						participateCaptionText = resourceStrings.completedLabel;
					}
				}
				
				// The caption is padded with one space on each side and drawn with the checked
				// text colour on the checked background.
				if(showcap == true)
				{
					String ptext = " " + participateCaptionText + " ";
					TextStyler.applyStyle(reward_text, ptext, StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP"), Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_CHECKED_TEXT_COLOR")), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END,false);

					reward_text.setBackgroundDrawable(reward_background_checked);
				}else
				{
					// The reward text shrinks as it gets longer. With a style size of 14, a 7- or
					// 8-character reward is drawn at 12, and one of 9 or more characters at 10.
					if(_footTitle_Campaign != null && _footTitle_Campaign.length() != 0)
					{
						int rewardTextSize = StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP");

						if(_footTitle_Campaign != null && _footTitle_Campaign.length() >= 9)
						{
							rewardTextSize -= 4;
						}
						else if(_footTitle_Campaign != null && _footTitle_Campaign.length() >= 7)
						{
							rewardTextSize -= 2;
						}
						
						TextStyler.applyStyle(reward_text, _footTitle_Campaign, rewardTextSize, Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR")), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END,false);
						reward_text.setBackgroundDrawable(reward_background_original);
					}
					else
					{
						// A null or empty reward leaves the box with empty text and no background,
						// so the box appears blank.
						TextStyler.applyStyle(reward_text, "", StyleManager.getInstance().getInt("CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP"),Color.parseColor(StyleManager.getInstance().getString("CAMPAIGN_LIST_REWARD_VIEW_CHECKED_TEXT_COLOR")), null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END,false);
						reward_text.setBackgroundDrawable(null);
					}
				}
				
				// Category names longer than 9 characters are forced to 9dp, whatever the style's
				// badge size is. For example, a 10-character name drops to 9dp.
				TextStyler.applyStyle(campaign_item_tag_category, categoryText, StyleManager.getInstance().getInt("CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP"), categoryFontColor, null, Typeface.NORMAL, 1, TextUtils.TruncateAt.END,false);
				
				if(categoryText != null && categoryText.length() > 9)
				{
					campaign_item_tag_category.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				}

				// For text type 4 this bind sets no pill background on the tag, so it keeps
				// whatever background it already had.
				if(listTextType != 4)
				{
					campaign_item_tag_category.setBackgroundDrawable(categoryBackgroundShape);
				}
				
				// The upper highlight line is made visible on every bind; its position is set
				// below only for featured rows.
				campaign_item_horizontal_line_bold_up.setVisibility(View.VISIBLE);

				// Featured rows move the upper line to the bottom of the row. In native mode it
				// sits at 163*h_ratio and is 6*h_ratio thick; otherwise it sits at 84dp and is 3dp
				// thick. The lower line is hidden.
				if(isFeatured)
				{
					campaign_item_horizontal_line_bold_down.setVisibility(View.GONE);
					FrameLayout.LayoutParams bdup_lp;

					if(isNativeMode)
					{					
						bdup_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int)(6 * h_ratio)); 
						bdup_lp.topMargin = (int)(163 * h_ratio);
					}else{
						bdup_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 3)); 
						bdup_lp.topMargin = DisplayUtil.dpToPx(context, 76 + 8);
					}
					

					campaign_item_horizontal_line_bold_up.setLayoutParams(bdup_lp);
				}
				else
				{
					campaign_item_horizontal_line_bold_down.setVisibility(View.GONE);

					FrameLayout.LayoutParams bddown_lp; 


					if(isNativeMode)
					{					
						bddown_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int)(16 * h_ratio)); 
						bddown_lp.topMargin = (int)(169 * h_ratio);
					}else{
						bddown_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(context, 8)); 
						bddown_lp.topMargin = DisplayUtil.dpToPx(context, 76 + 9);
					}
					

				}

				//badge
				if(StyleManager.getInstance().getBoolean("DISABLE_CAMPAIGN_BADGE"))
				{
					// A single style flag turns badges off for every row, whatever each campaign's
					// badge type is.
					campaign_item_badge.setVisibility(View.GONE);
				}
				else
				{
					// Badge type 1, 2 or 3 loads its own asset image. Any other value hides the
					// badge, which also clears a badge left from a previous campaign.
					if(_badge_Campaign == 1)
					{
						campaign_item_badge.setVisibility(View.VISIBLE);
						AssetImageLoader.setAssetImage(context, "igaw_ap_badge_new.png", campaign_item_badge, false);

					}else if(_badge_Campaign == 2)
					{
						campaign_item_badge.setVisibility(View.VISIBLE);
						AssetImageLoader.setAssetImage(context, "igaw_ap_badge_hot.png", campaign_item_badge, false);

					}else if(_badge_Campaign == 3)
					{	
						campaign_item_badge.setVisibility(View.VISIBLE);
						AssetImageLoader.setAssetImage(context, "igaw_ap_badge_end.png", campaign_item_badge, false);

					}else
					{
						campaign_item_badge.setVisibility(View.GONE);
					}
				}

			}
		} catch (Exception e) {
			// The print is the only handling, so the caller never learns that binding stopped part
			// way.
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Reloads only the app icon, into the view with id 2, at the style's icon size in dp, using
	 * the Context stored at construction. Unlike bindCampaign, native mode makes no difference to
	 * the size here. A null campaign does nothing, and exceptions are printed.
	 */
	public void bindIcon(View view, Campaign campaign){
		try{
			if(campaign != null){
				String _urlString_Campaign = campaign.getIconUrl();
				
				CampaignImageView campaign_item_image = (CampaignImageView) view.findViewById(2);
				
				APSize appIconSize = StyleManager.getInstance().getSize("CAMPAIGN_LIST_APP_ICON_SIZE");
				
				ImageDownloader.loadImage(context, _urlString_Campaign, campaign_item_image, DisplayUtil.dpToPx(context, appIconSize.getWidth()), DisplayUtil.dpToPx(context,appIconSize.getHeight()), null);

			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}

/*
 * Places a banner ad in a caller-given container and sizes it to a 320 by 50 aspect ratio. The
 * constructor wraps this view in a full-size RelativeLayout inside the container, sets size and
 * alignment through onLayoutReady, and adds a hidden close cross at its top-left. reload,
 * onLoadStarted and onAdLoaded only post tasks to the handler. Those tasks apply the config's
 * cross type and size before the base reload, and show the cross once the ad has loaded. Content
 * passed to loadData goes through a new thread that posts loadDataWithBaseURL back to the handler.
 */
package com.am.adlib.ads.banner;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

import com.am.adlib.info.LocationInfo;

public class ITAd extends BaseBannerAd
{
	private HorizontalAlign horizontalAlign;
	private VerticalAlign verticalAlign;
	private ViewGroup parentView;
	/**
	 * A click on the cross goes to CloseClickListener, built with this ad.
	 */
	private View.OnClickListener closeListener = new CloseClickListener(this);
	/**
	 * The cross type and size percent last applied; a new config is applied only when one of them
	 * differs.
	 */
	int sizePercent;
	int crossType;
	Drawable crossDrawable;
	ImageView crossView;
	
	public ITAd(Activity activity, int type, ViewGroup parentView, int appId, boolean testMode, HorizontalAlign horizontalAlign, VerticalAlign verticalAlign)
	{
		super(activity, 0, appId, testMode);
		this.parentView = parentView;
		this.horizontalAlign = horizontalAlign;
		this.verticalAlign = verticalAlign;
		setWebViewClient(new AdWebViewClient(this, (byte)0));
		// The wrapper is a RelativeLayout so that the alignment rules set in onLayoutReady take
		// effect.
		RelativeLayout webWrapper = new RelativeLayout(context);
		parentView.addView(webWrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webWrapper.addView(this);
		// Runs once this view has a parent, and reads the container's layout params.
		onLayoutReady();
		crossView = new ImageView(context);
		crossView.setOnClickListener(closeListener);
		crossView.setVisibility(View.INVISIBLE);
		// The cross sits in a full-size RelativeLayout inside this view, so it draws over the ad
		// content; it stays hidden until showLoadedAd.
		RelativeLayout rl = new RelativeLayout(activity);
		addView(rl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rl.addView(crossView);
	}
	
	@Override
	protected final void onLoadStarted()
	{
		// Only posts; the posted task calls the base version through superOnLoadStarted.
		handler.post(new LoadStartedTask(this));
	}
	
	@Override
	protected final void onLayoutReady()
	{
		// These defaults stay when the container has no positive size or no layout params; in that
		// case the caught NullPointerException leaves both values at 0.
		width = LocationInfo.getShortSide();
		height = LocationInfo.getBannerHeight();
		int widthValue = 0;
		int heightValue = 0;
		
		try
		{
			ViewGroup.LayoutParams params = parentView.getLayoutParams();
			widthValue = params.width;
			heightValue = params.height;
			
			// The branches cover width alone positive, height alone positive, or both. Heights
			// come from width*50/320 with integer division; for example, width 640 gives 100 and
			// width 300 gives 46.
			if (widthValue > 0 || heightValue > 0)
			{
				if (widthValue >= 0 && heightValue <= 0)
				{
					width = widthValue;
					height = 50 * width / 320;
					
					// The banner may not be taller than the screen; if it would be, the width is
					// derived from the capped height.
					if (height > LocationInfo.getScreenHeight())
					{
						height = LocationInfo.getScreenHeight();
						width = 320 * height / 50;
					}
				}
				else if (widthValue <= 0 && heightValue >= 0)
				{
					height = heightValue;
					width = 320 * height / 50;
					
					// For example, height 100 gives width 640; on a 480-wide screen this becomes
					// 480 by 75.
					if (width > LocationInfo.getScreenWidth())
					{
						width = LocationInfo.getScreenWidth();
						height = 50 * width / 320;
					}
				}
				else
				{
					// Both sides positive: fit by width, then shrink to the height. For example,
					// 640 by 80 first gives 100 high, then 512 by 80.
					width = widthValue;
					height = 50 * width / 320;
					
					if (height > heightValue)
					{
						height = heightValue;
						width = 320 * height / 50;
					}
				}
			}
			else
			{
				width = LocationInfo.getShortSide();
				height = LocationInfo.getBannerHeight();
			}
		}
		catch (NullPointerException e) {}
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		
		// A WRAP_CONTENT side gets no alignment rule on that axis.
		if (widthValue != ViewGroup.LayoutParams.WRAP_CONTENT)
		{
			if (horizontalAlign == HorizontalAlign.LEFT)
			{
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			}
			else if (horizontalAlign == HorizontalAlign.RIGHT)
			{
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			}
			else
			{
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			}
		}
		
		if (heightValue != ViewGroup.LayoutParams.WRAP_CONTENT)
		{
			if (verticalAlign == VerticalAlign.TOP)
			{
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			}
			else if (verticalAlign == VerticalAlign.CENTER)
			{
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
			else
			{
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			}
		}
		
		setLayoutParams(layoutParams);
	}
	
	@Override
	public final void reload()
	{
		// The reload work runs on the handler, not on the calling thread.
		handler.post(new AdLoadTask(this));
	}
	
	@Override
	protected final void onAdLoaded()
	{
		handler.post(new AdLoadedTask(this));
	}
	
	/**
	 * Lets the posted LoadStartedTask reach the base onLoadStarted, since calling the override
	 * here would only post again.
	 */
	private void superOnLoadStarted()
	{
		super.onLoadStarted();
	}
	
	private void showLoadedAd()
	{
		// Shows the cross that resetCrossAndReload hid, now that the ad has loaded.
		crossView.setVisibility(View.VISIBLE);
    	super.onAdLoaded();
        double rate = config.getAzfRate();
        clickMode = ClickMode.AZF;
        reloadIfStale(false, rate);
	}
	
	/**
	 * Example: height 100, percent 50 and type 3 give a 50 by 16 cross, since height/3 truncates
	 * to 33 before the percent is applied; type 1 gives 16 by 16.
	 */
	private void updateCrossSize(int type, int percent)
	{
        try
        {
        	int crossWidth = 0;
        	int crossHeight = 0;
        	
            if (type == crossType && percent == sizePercent)
            {
            	return;
            }
            
            // Type and percent are stored before the image loads, so a failed load is not retried
            // for the same values. Any type other than 2 or 3 uses cross_1.
            crossType = type;
            sizePercent = percent;
            crossDrawable = null;
            
            // A cross image that fails to load falls back to the next smaller one
            switch (type)
            {
	            case 3:
		            try
		            {
	        			crossWidth = height * percent / 100;
	        			crossHeight = height / 3 * percent / 100;
	        			crossDrawable = readCross("cross_3.png");
	        			// The break sits inside the try, so an exception from readCross skips it
	        			// and control falls into the next case with new sizes.
	        			break;
		            }
		            catch (Exception e) {}
		        
	            case 2:
		            try
		            {
	        			crossWidth = height * percent / 100;
	        			crossHeight = height / 3 * percent / 100;
	        			crossDrawable = readCross("cross_2.png");
	        			break;
		            }
		            catch (Exception e) {}
		        
	        	default:
		            try
		            {
	        			crossWidth = height / 3 * percent / 100;
	        			crossHeight = height / 3 * percent / 100;
	        			crossDrawable = readCross("cross_1.png");
		            }
        			catch (Exception ex) {}
            }
            
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(crossWidth, crossHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            crossView.setImageDrawable(crossDrawable);
            crossView.setLayoutParams(layoutParams);
        }
        catch (Exception ex) {}
	}
	
	// Reads a cross image from the assets and closes its stream.
	private Drawable readCross(String name) throws IOException
	{
		try (InputStream in = context.getAssets().open(name))
		{
			return Drawable.createFromStream(in, null);
		}
	}
	
	@Override
	protected final void loadData(String data)
	{
		// The thread only posts the load back to the handler.
		Thread t = new Thread(new LoadDataTask(this, data));
		t.start();
	}
	
	/**
	 * Wraps this view in a new full-size RelativeLayout inside the given parent.
	 */
	private void attachTo(ViewGroup parent)
	{
		RelativeLayout rl = new RelativeLayout(context);
		parent.addView(rl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rl.addView(this);
	}
	
	private void resetCrossAndReload()
	{
		// The config's cross type and size percent are applied the same way as in updateCrossSize.
		int type = config.getCrossType();
    	int percent = config.getCrossSizePercent();
        // Hidden while the next ad loads; showLoadedAd shows it again.
        crossView.setVisibility(View.INVISIBLE);
        
        try
        {
        	int crossWidth = 0;
        	int crossHeight = 0;
        	
            if (type != crossType || percent != sizePercent)
            {
	            crossType = type;
	            sizePercent = percent;
	            crossDrawable = null;
	            
	            // A cross image that fails to load falls back to the next smaller one
	            switch (type)
	            {
		            case 3:
			            try
			            {
		        			crossWidth = height * percent / 100;
		        			crossHeight = height / 3 * percent / 100;
		        			crossDrawable = readCross("cross_3.png");
		        			break;
			            }
			            catch (Exception e) {}
			            
		            case 2:
			            try
			            {
		        			crossWidth = height * percent / 100;
		        			crossHeight = height / 3 * percent / 100;
		        			crossDrawable = readCross("cross_2.png");
		        			break;
			            }
			            catch (Exception e) {}
			            
		        	default:
			            try
			            {
		        			crossWidth = height / 3 * percent / 100;
		        			crossHeight = percent * (height / 3) / 100;
		        			crossDrawable = readCross("cross_1.png");
			            }
	        			catch (Exception ex) {}
	            }
	            
	            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(crossWidth, crossHeight);
	            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
	            crossView.setImageDrawable(crossDrawable);
	            crossView.setLayoutParams(layoutParams);
            }
        }
        catch (Exception ex) {}
        
        // The base reload runs whether or not the cross changed or its image loaded.
        super.reload();
	}
	
	// The steps that ITAd posts or starts; each is built with the ad it runs on, this one.
	private final class LoadStartedTask implements Runnable
	{
		/**
		 * The ad argument is not kept; as an inner class, the task calls the enclosing ad
		 * directly.
		 */
		LoadStartedTask(ITAd ad) {}
		
		@Override
		public void run() { superOnLoadStarted(); }
	}
	
	private final class AdLoadTask implements Runnable
	{
		AdLoadTask(ITAd ad) {}
		
		@Override
		public void run() { resetCrossAndReload(); }
	}
	
	private final class AdLoadedTask implements Runnable
	{
		AdLoadedTask(ITAd ad) {}
		
		@Override
		public void run() { showLoadedAd(); }
	}
	
	// Hands the data to the web view on the main thread.
	private final class LoadDataTask implements Runnable
	{
		private final String data;
		
		/**
		 * The posted load uses the inherited baseUrl, declares the data as UTF-8 HTML and passes
		 * no history URL.
		 */
		LoadDataTask(ITAd ad, String data) { this.data = data; }
		
		@Override
		public void run() { handler.post(() -> loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null)); }
	}
}

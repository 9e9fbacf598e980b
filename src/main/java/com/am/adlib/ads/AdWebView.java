/*
 * Hosts ad content in a web view and supplies the shared machinery its subclasses build on: a
 * listener list that each notify method walks in order, a one-shot timeout, a redirect resolver
 * and a render check. Subclasses fill in the four load and layout hooks and set width and height.
 * start stops any running timeout and poll, then calls reload. startPolling checks on a timer
 * whether the drawing cache holds more than one color bucket, and calls onLayoutReady when it does
 * with resize set. Touches are timestamped and then go through a gesture detector that consumes
 * double taps.
 */
package com.am.adlib.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AdWebView extends BaseWebView implements GestureDetector.OnDoubleTapListener, AdLifecycle
{
	/**
	 * Called in insertion order by every notify method; a listener added twice is called twice.
	 */
	private List<AdStateListener> listeners;
	/**
	 * Pixel size set by the subclass's layout hook; ITAd fills both in onLayoutReady.
	 */
	public int width;
	public int height;
	/**
	 * Set by startTimeout and cleared together by cancelTimeout, which acts only when both are
	 * non-null.
	 */
	private Timer timeoutTimer;
	private TimerTask timeoutTask;
	private GestureDetector gestureDetector;
	/**
	 * Wall-clock milliseconds of the latest touch; 0 until the first one.
	 */
	public long lastTouchTime;
	/**
	 * Read once, in the constructor, so changing it later does not rename the registered bridge.
	 */
	public String jsInterfaceName;
	public boolean jsEnabled;
	/**
	 * Only blank polls count toward this limit; with 3 and a 1000 ms interval, polling gives up
	 * after about 3 seconds of blank checks.
	 */
	private static int maxPolls = 3;
	private static long pollIntervalMs = 1000;
	/**
	 * 20 allows up to 21 connections: the first URL plus 20 followed Location values, since the
	 * call with zero hops left still connects.
	 */
	private static int maxRedirects = 20;
	
	private AdWebView(Context ctx)
	{
		this(ctx, false);
	}
	
	public AdWebView(Context ctx, boolean useJs)
	{
		super(ctx);
		
		listeners = new ArrayList<>();
		lastTouchTime = 0;
		jsInterfaceName = "ITjsInterface";
		
		this.jsEnabled = useJs;
		
		setScrollContainer(false);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollbarOverlay(false);
		setVerticalScrollbarOverlay(false);
		// A transparent background lets whatever is behind the view show through until content
		// draws.
		setBackgroundColor(Color.TRANSPARENT);
		
		// This view is the detector's double-tap listener, so onDoubleTap and onDoubleTapEvent
		// decide whether double taps are consumed.
		gestureDetector = new GestureDetector(ctx, new AdGestureListener(this));
		gestureDetector.setOnDoubleTapListener(this);
		
		// Without JavaScript, no bridge or chrome client is registered.
		if(useJs)
		{
			addJavascriptInterface(new AdJsInterface(this), jsInterfaceName);
			setWebChromeClient(new AdChromeClient(this));
		}
	}
	
	protected abstract void onLoadStarted();
	protected abstract void onLayoutReady();
	protected abstract void onAdClosed();
	protected abstract void onAdLoaded();
	
	/**
	 * Listeners are never removed, so the list only grows for the life of the view.
	 */
	public final void addListener(AdStateListener listener)
	{
		listeners.add(listener);
	}
	
	/**
	 * Each notify method calls one callback on every listener, on the caller's thread; a listener
	 * that throws stops the ones after it.
	 */
	public final void notifyStateA()
	{
		for (AdStateListener listener : listeners)
		{
			listener.onStateA();
		}
	}
	
	public final void notifyStateB()
	{
		for (AdStateListener listener : listeners)
		{
			listener.onStateB();
		}
	}
	
	protected final void notifyStateC()
	{
		for (AdStateListener listener : listeners)
		{
			listener.onStateC();
		}
	}
	
	public final void notifyStateD()
	{
		for (AdStateListener listener : listeners)
		{
			listener.onStateD();
		}
	}
	
	protected final void notifyStateE()
	{
		for (AdStateListener listener : listeners)
		{
			listener.onStateE();
		}
	}
	
	protected final void notifyStateF()
	{
		for (AdStateListener listener : listeners)
		{
			listener.onStateF();
		}
	}
	
	/**
	 * A zero or negative delay becomes 5000 ms. Each call creates a new Timer with its own
	 * background thread, and TimeoutTask runs on it once after the delay.
	 */
	public final void startTimeout(int delayMs)
	{
		if (delayMs <= 0)
		{
			delayMs = 5000;
		}
		
		timeoutTimer = new Timer();
		timeoutTask = new TimeoutTask(this);
		timeoutTimer.schedule(timeoutTask, delayMs);
	}
	
	/**
	 * Clearing both fields lets a later startTimeout build a fresh Timer, since a cancelled Timer
	 * cannot schedule again.
	 */
	public final void cancelTimeout()
	{
		if (timeoutTimer != null && timeoutTask != null)
		{
			timeoutTask.cancel();
			timeoutTask = null;
			
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
	}
	
	/**
	 * Follows 3xx responses one hop at a time, with automatic redirects turned off, until a
	 * non-3xx response or maxRedirects hops. Any exception stops the chain and returns the URL
	 * passed to that call.
	 */
	public final String resolveRedirect(String url)
	{
		return resolveRedirect(url, maxRedirects);
	}
	
	/**
	 * Blocks for one network round trip per hop. A 3xx response with no Location header passes
	 * null to the next call, whose URL constructor throws, so that call returns null.
	 */
	private String resolveRedirect(String url, int hopsLeft)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection)(new URL(url)).openConnection();
			connection.setInstanceFollowRedirects(false);
			connection.connect();
			
			int response = connection.getResponseCode();
			String location = connection.getHeaderField("Location");
			// Status and Location are read before disconnect releases the connection.
			connection.disconnect();
			
			// For example, 301 and 302 both give 3 here; 200 and 404 end the chain, and so does
			// the last hop allowed, which returns the URL that it reached.
			if (response / 100 == 3 && hopsLeft > 0)
			{
				return resolveRedirect(location, hopsLeft - 1);
			}
		}
		catch (Exception e) {}
		
		return url;
	}
	
	/**
	 * Returning true makes the detector report the second tap's events as handled, so onTouchEvent
	 * skips super.onTouchEvent for them.
	 */
	@Override
	public boolean onDoubleTap(MotionEvent event)
	{
		return true;
	}
	
	@Override
	public boolean onDoubleTapEvent(MotionEvent event)
	{
		return true;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event)
	{
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Recorded before the detector runs, so the time also covers events the detector consumes.
		lastTouchTime = System.currentTimeMillis();
		// When the detector reports the event handled, the short-circuit leaves super.onTouchEvent
		// uncalled.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
	
	/**
	 * Both non-null while a poll is scheduled; pollCount holds the blank polls since startPolling.
	 */
	TimerTask pollTask;
	Timer pollTimer;
	int pollCount;
	
	/**
	 * Does nothing while a poll is already scheduled. The first check runs one interval after the
	 * call, then every interval at a fixed rate.
	 */
	public final void startPolling(boolean resize)
	{
		if (pollTimer == null && pollTask == null)
		{
			pollCount = 0;
			pollTimer = new Timer();
			pollTask = new PollTask(this, resize);
			pollTimer.scheduleAtFixedRate(pollTask, pollIntervalMs, pollIntervalMs);
		}
	}
	
	/**
	 * Reached from the poll itself once it finishes, and from stop.
	 */
	private void stopPoll()
	{
		if (pollTimer != null && pollTask != null)
		{
			pollTask.cancel();
			pollTask = null;
			pollTimer.cancel();
			pollTimer = null;
		}
	}
	
	/**
	 * Stopping first cancels any timeout or poll left from an earlier load before the content
	 * loads again.
	 */
	public void start()
	{
		stop();
		reload();
	}
	
	public void stop()
	{
		cancelTimeout();
		stopPoll();
	}
	
	// Samples pixels of the drawing cache along several lines and reports whether more than one color bucket was hit
	private boolean isNotBlank(boolean useExistingCache)
	{
		// The passes run in order and share one bucket array, and each later pass runs only while
		// the result is still false: the middle row, the middle column, then two slanted lines
		// starting from opposite ends of the short side.
		boolean notBlank = false;
		
		try
		{
			// With useExistingCache set, the existing drawing cache is read as it is; otherwise the
			// view is measured, laid out at its layout-param size, and the cache rebuilt first.
			setDrawingCacheEnabled(true);
			
			if (!useExistingCache)
			{
				measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				layout(0, 0, getLayoutParams().width, getLayoutParams().height);
				buildDrawingCache();
			}
			
			Bitmap bitmap = getDrawingCache();
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			int[] pixels = new int[bitmapWidth * bitmapHeight];
			// Each bucket counts samples of one coarse color; hasColorVariety reads all of them
			// before each new sample.
			int[] colorBuckets = new int[64];
			
			bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
			
			for (int x = 0; x < bitmapWidth; x++)
			{
				int y = bitmapHeight / 2;
				int index = y * bitmapWidth + x;
				int pixel = pixels[index];
				// The check runs before the current pixel is bucketed, so a pass stops as soon as
				// the samples so far span two buckets.
				notBlank = hasColorVariety(colorBuckets);
				if (notBlank) break;
				bucketColor(pixel, colorBuckets);
			}
			
			if (!notBlank)
			{
				for (int y = 0; y < bitmapHeight; y++)
				{
					int x = bitmapWidth / 2;
					int index = y * bitmapWidth + x;
					int pixel = pixels[index];
					notBlank = hasColorVariety(colorBuckets);
					if (notBlank) break;
					bucketColor(pixel, colorBuckets);
				}
			}
			
			if (!notBlank)
			{
				int shortSide;
				int longSide;
				
				if (bitmapWidth < bitmapHeight)
				{
					shortSide = bitmapWidth;
					longSide = bitmapHeight;
				}
				else
				{
					shortSide = bitmapHeight;
					longSide = bitmapWidth;
				}
				
				// For example, a 100x300 bitmap gives shortSide = 100, longSide = 300 and factor 3.
				int factor = longSide / shortSide;
				int i = 0;
				
				// Each step along the short side samples factor-1 points along the long side, and
				// i is never reset. For 100x300: x=0 samples rows 1 and 2, x=1 rows 4 and 5, and
				// x=99 rows 298 and 299. A square bitmap gives factor 1, so the while loop samples
				// nothing.
				for (int x = 0; x < shortSide; x++)
				{
					i++;
					
					while (i % factor != 0)
					{
						i++;
						int pixel = pixels[bitmapWidth < bitmapHeight ? (i - 1) * bitmapWidth + x : x * bitmapWidth + i - 1];
						notBlank = hasColorVariety(colorBuckets);
						if (notBlank) break;
						bucketColor(pixel, colorBuckets);
					}
					
					if (notBlank)
					{
						break;
					}
				}
			}
			
			if (!notBlank)
			{
				int longSide;
				int shortSide;
				
				if (bitmapWidth < bitmapHeight)
				{
					longSide = bitmapHeight;
					shortSide = bitmapWidth;
				}
				else
				{
					longSide = bitmapWidth;
					shortSide = bitmapHeight;
				}
				
				int factor = longSide / shortSide;
				
				int i = 0;
				
				// Same walk, but x starts at the far end of the short side, so the line slopes the
				// other way; for 100x300, x=99 samples rows 1 and 2, and x=0 samples rows 298 and
				// 299.
				for (int x = shortSide - 1; x >= 0; x--)
				{
					i++;
					
					while (i % factor != 0)
					{
						i++;
						int pixel = pixels[bitmapWidth < bitmapHeight ? (i - 1) * bitmapWidth + x : x * bitmapWidth + i - 1];
						notBlank = hasColorVariety(colorBuckets);
						if (notBlank) break;
						bucketColor(pixel, colorBuckets);
					}
					
					if (notBlank)
					{
						break;
					}
				}
			}
		}
		catch (Exception e) {}
		
		// Only a cache built here is destroyed; with useExistingCache the existing cache is kept.
		// Any exception above leaves the result false.
		if (!useExistingCache)
		{
			destroyDrawingCache();
		}
		
		setDrawingCacheEnabled(false);
		
		return notBlank;
	}
	
	// Counts the color in one of 64 buckets (four levels per channel); fully transparent colors are ignored
	private static void bucketColor(int color, int[] buckets)
	{
		// The nested tests give index 16*(red/64) + 4*(green/64) + blue/64; for example, red 200,
		// green 100, blue 30 gives 48 + 4 + 0 = 52. Partly transparent colors are bucketed by
		// their RGB alone.
		int alpha = Color.alpha(color);
		
		if (alpha == 0)
		{
			return;
		}
		
		int red = Color.red(color);
		int blue = Color.blue(color);
		int green = Color.green(color);
		
		if (red < 64)
		{
			if (green < 64)
			{
				if (blue < 64)
				{
					buckets[0]++;
				}
				else if (blue < 128)
				{
					buckets[1]++;
				}
				else if (blue < 192)
				{
					buckets[2]++;
				}
				else
				{
					buckets[3]++;
				}
			}
			else if (green < 128)
			{
				if (blue < 64)
				{
					buckets[4]++;
				}
				else if (blue < 128)
				{
					buckets[5]++;
				}
				else if (blue < 192)
				{
					buckets[6]++;
				}
				else
				{
					buckets[7]++;
				}
			}
			else if (green < 192)
			{
				if (blue < 64)
				{
					buckets[8]++;
				}
				else if (blue < 128)
				{
					buckets[9]++;
				}
				else if (blue < 192)
				{
					buckets[10]++;
				}
				else
				{
					buckets[11]++;
				}
			}
			else
			{
				if (blue < 64)
				{
					buckets[12]++;
				}
				else if (blue < 128)
				{
					buckets[13]++;
				}
				else if (blue < 192)
				{
					buckets[14]++;
				}
				else
				{
					buckets[15]++;
				}
			}
		}
		else if (red < 128)
		{
			if (green < 64)
			{
				if (blue < 64)
				{
					buckets[16]++;
				}
				else if (blue < 128)
				{
					buckets[17]++;
				}
				else if (blue < 192)
				{
					buckets[18]++;
				}
				else
				{
					buckets[19]++;
				}
			}
			else if (green < 128)
			{
				if (blue < 64)
				{
					buckets[20]++;
				}
				else if (blue < 128)
				{
					buckets[21]++;
				}
				else if (blue < 192)
				{
					buckets[22]++;
				}
				else
				{
					buckets[23]++;
				}
			}
			else if (green < 192)
			{
				if (blue < 64)
				{
					buckets[24]++;
				}
				else if (blue < 128)
				{
					buckets[25]++;
				}
				else if (blue < 192)
				{
					buckets[26]++;
				}
				else
				{
					buckets[27]++;
				}
			}
			else
			{
				if (blue < 64)
				{
					buckets[28]++;
				}
				else if (blue < 128)
				{
					buckets[29]++;
				}
				else if (blue < 192)
				{
					buckets[30]++;
				}
				else
				{
					buckets[31]++;
				}
			}
		}
		else if (red < 192)
		{
			if (green < 64)
			{
				if (blue < 64)
				{
					buckets[32]++;
				}
				else if (blue < 128)
				{
					buckets[33]++;
				}
				else if (blue < 192)
				{
					buckets[34]++;
				}
				else
				{
					buckets[35]++;
				}
			}
			else if (green < 128)
			{
				if (blue < 64)
				{
					buckets[36]++;
				}
				else if (blue < 128)
				{
					buckets[37]++;
				}
				else if (blue < 192)
				{
					buckets[38]++;
				}
				else
				{
					buckets[39]++;
				}
			}
			else if (green < 192)
			{
				if (blue < 64)
				{
					buckets[40]++;
				}
				else if (blue < 128)
				{
					buckets[41]++;
				}
				else if (blue < 192)
				{
					buckets[42]++;
				}
				else
				{
					buckets[43]++;
				}
			}
			else
			{
				if (blue < 64)
				{
					buckets[44]++;
				}
				else if (blue < 128)
				{
					buckets[45]++;
				}
				else if (blue < 192)
				{
					buckets[46]++;
				}
				else
				{
					buckets[47]++;
				}
			}
		}
		else
		{
			if (green < 64)
			{
				if (blue < 64)
				{
					buckets[48]++;
				}
				else if (blue < 128)
				{
					buckets[49]++;
				}
				else if (blue < 192)
				{
					buckets[50]++;
				}
				else
				{
					buckets[51]++;
				}
			}
			else if (green < 128)
			{
				if (blue < 64)
				{
					buckets[52]++;
				}
				else if (blue < 128)
				{
					buckets[53]++;
				}
				else if (blue < 192)
				{
					buckets[54]++;
				}
				else
				{
					buckets[55]++;
				}
			}
			else if (green < 192)
			{
				if (blue < 64)
				{
					buckets[56]++;
				}
				else if (blue < 128)
				{
					buckets[57]++;
				}
				else if (blue < 192)
				{
					buckets[58]++;
				}
				else
				{
					buckets[59]++;
				}
			}
			else
			{
				if (blue < 64)
				{
					buckets[60]++;
				}
				else if (blue < 128)
				{
					buckets[61]++;
				}
				else if (blue < 192)
				{
					buckets[62]++;
				}
				else
				{
					buckets[63]++;
				}
			}
		}
	}
	
	/**
	 * True once two or more buckets are non-zero. A page of one flat color, such as all white in
	 * bucket 63, never passes, and neither does a fully transparent one, which fills no bucket.
	 */
	private static boolean hasColorVariety(int[] buckets)
	{
		int i = 0;
		
		for (int bucket : buckets)
		{
			if (bucket > 0)
			{
				i++;
			}
		}
		
		return i > 1;
	}
	
	/**
	 * Checks on the main thread whether content shows, until it does or maxPolls polls have
	 * passed; with resize set, the layout is redone once content shows.
	 */
	private static final class PollTask extends TimerTask
	{
		private final AdWebView view;
		private final boolean resize;
		
		PollTask(AdWebView view, boolean resize)
		{
			this.view = view;
			this.resize = resize;
		}
		
		@Override
		public void run()
		{
			// The timer thread only posts; the drawing cache and layout are then used on the main
			// looper.
			new Handler(Looper.getMainLooper()).post(() -> {
				boolean shown = view.isNotBlank(false);
				if (shown && resize)
				{
					view.onLayoutReady();
				}
				// A shown poll stops at once and is not counted. Each blank poll counts, so with
				// maxPolls 3 the third blank poll stops the timer.
				if (shown || ++view.pollCount >= maxPolls)
				{
					view.stopPoll();
				}
			});
		}
	}
}

package com.am.adlib.ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import com.am.adlib.TestSupport;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // A web view that draws the given bitmap and counts its layouts.
    private static class Drawn extends AdWebView {
        private final Bitmap bitmap;
        int layouts;

        Drawn(Activity activity, Bitmap bitmap) {
            super(activity, false);
            this.bitmap = bitmap;
            // The view is sized as the bitmap, so polling looks at exactly its pixels.
            setLayoutParams(new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        }

        /**
         * Polling reads this bitmap's pixels in place of anything the view draws.
         */
        @Override
        public Bitmap getDrawingCache() {
            return bitmap;
        }

        @Override protected void onLoadStarted() { }
        @Override protected void onLayoutReady() { layouts++; }
        @Override protected void onAdClosed() { }
        @Override protected void onAdLoaded() { }
    }

    @Test
    public void listenersAreNotifiedInTheOrderAdded() {
        List<String> calls = new ArrayList<String>();
        Drawn view = new Drawn(activity, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (String name : new String[] {"first", "second"}) {
            view.addListener(new AdStateListener() {
                public void onStateA() { calls.add(name + " A"); }
                public void onStateB() { calls.add(name + " B"); }
                public void onStateC() { calls.add(name + " C"); }
                public void onStateD() { calls.add(name + " D"); }
                public void onStateE() { calls.add(name + " E"); }
                public void onStateF() { calls.add(name + " F"); }
            });
        }
        view.notifyStateA();
        view.notifyStateF();
        // Each state reaches every listener in the order they were added before the next state is
        // sent.
        assertEquals("[first A, second A, first F, second F]", calls.toString());
    }

    @Test
    public void pollingRedoesTheLayoutOnceContentShowsAndStopsAfterMaxRetries() throws Exception {
        // An 8x4 bitmap of one colour counts as blank. Polling gives up after 3 tries, clears
        // pollTimer and never redoes the layout.
        Bitmap blank = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.RED);
        Drawn blankView = new Drawn(activity, blank);
        blankView.startPolling(true);
        TestSupport.await(() -> blankView.pollTimer == null);
        assertEquals(3, blankView.pollCount);
        assertEquals(0, blankView.layouts);

        // A blue run on row 2 from x 4 to 7 is enough content. Polling stops at once with
        // pollCount 0 and one layout.
        Bitmap shown = blank.copy(Bitmap.Config.ARGB_8888, true);
        for (int x = 4; x < 8; x++) {
            shown.setPixel(x, 2, Color.BLUE);
        }
        Drawn shownView = new Drawn(activity, shown);
        shownView.startPolling(true);
        TestSupport.await(() -> shownView.pollTimer == null);
        assertEquals(0, shownView.pollCount);
        assertEquals(1, shownView.layouts);
    }

    @Test
    public void redirectsAreFollowedToTheirEndAndALoopStops() throws Exception {
        // Port 0 takes a free port, and base is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /start redirects to /end, /end answers 200, and every other path redirects to
            // itself.
            if (!path.equals("/end")) {
                exchange.getResponseHeaders().set("Location", base + (path.equals("/start") ? "/end" : path));
            }
            exchange.sendResponseHeaders(path.equals("/end") ? 200 : 302, -1);
            exchange.close();
        });
        server.start();
        Drawn view = new Drawn(activity, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        try {
            assertEquals(base + "/end", view.resolveRedirect(base + "/start"));
            // A path that redirects to itself gives back that URL rather than looping without end.
            assertEquals(base + "/loop", view.resolveRedirect(base + "/loop"));
        } finally {
            // The server is stopped even when an assertion fails, so its thread and port don't
            // outlive the test.
            server.stop(0);
        }
    }
}

/*
 * Tests the cricket list app under Robolectric against a local HTTP server bound to the port and
 * path of the livestr string resource. serve queues JSON bodies built by feed, launch starts the
 * list activity and waits through await until its adapter is set, and tap clicks a row and takes
 * the single activity start it caused. Tests that need the feed call serve before launching, and
 * stopServer frees the port after each test so the next one can bind it again.
 */
package com.belvano.livecricket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.belvano.live.streaming.guide.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveCricketTest {
	/**
	 * One entry per kind of row: a market link that a tap opens as a view intent, a relative site
	 * path for the full-page web activity, and raw iframe HTML for the small-screen one.
	 */
	static final String STORE = "market://details?id=x&forwardac=1", PAGE = "livescore/point.html?WebCompleteActivity=1",
			EMBED = "<iframe src='https://example.org/v'></iframe>";
	private HttpServer server;
	/**
	 * Incremented on the server's handler thread and read on the test thread, hence volatile; it
	 * also picks which queued body is sent.
	 */
	private volatile int hits;

	/**
	 * Values are pasted in without escaping, which is why EMBED quotes its attribute with single
	 * quotes.
	 */
	static String feed(String ad1, String ad2) {
		return "{\"sportsad1\":\"" + ad1 + "\",\"sportsad2\":\"" + ad2 + "\",\"cricket_sports_list\":["
				+ "{\"sportstitle\":\"Store\",\"sportsurl\":\"" + STORE + "\"},"
				+ "{\"sportstitle\":\"Page\",\"sportsurl\":\"" + PAGE + "\"},"
				+ "{\"sportstitle\":\"Embed\",\"sportsurl\":\"" + EMBED + "\"}]}";
	}

	/** Serves the bodies in turn on the livestr address, the last one again and again. */
	private void serve(final String... bodies) throws Exception {
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.livestr));
		// The resource URL needs an explicit port: getPort returns -1 otherwise, which
		// InetSocketAddress rejects.
		server = HttpServer.create(new InetSocketAddress(url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			// With two bodies, request one gets index 0, request two index 1, and request three
			// index 1 again.
			byte[] body = bodies[Math.min(hits++, bodies.length - 1)].getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		if (server != null) server.stop(0);
	}

	/**
	 * Up to 400 rounds of a 25 ms sleep plus a main-looper drain give background work about ten
	 * seconds; the closing assert fails the test if the condition never held.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static CricketSportsList launch() throws InterruptedException {
		CricketSportsList activity = Robolectric.buildActivity(CricketSportsList.class).setup().get();
		ListView list = activity.findViewById(R.id.samplelist);
		await(() -> list.getAdapter() != null);
		return activity;
	}

	private static String[] titles(CricketSportsList activity) {
		ListView list = activity.findViewById(R.id.samplelist);
		String[] titles = new String[list.getCount()];
		for (int i = 0; i < titles.length; i++) titles[i] = (String) list.getItemAtPosition(i);
		return titles;
	}

	private static Intent tap(CricketSportsList activity, int position) {
		ListView list = activity.findViewById(R.id.samplelist);
		list.performItemClick(null, position, position);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		// An empty queue after the first intent shows that one tap started exactly one screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		return opened;
	}

	@Test
	public void launchListsTheFeed() throws Exception {
		serve(feed("ca-app-pub-1", "fb-placement-1"));
		CricketSportsList activity = launch();
		assertEquals("Live Cricket", activity.getSupportActionBar().getTitle().toString());
		assertArrayEquals(new String[] {"Store", "Page", "Embed"}, titles(activity));
	}

	@Test
	public void kajcricketFeedShowsTheBuiltInList() throws Exception {
		serve(feed("ca-app-pub-1", "kajcricket"));
		// A second ad id of kajcricket makes the activity show DataStore's built-in titles instead
		// of the feed entries.
		assertArrayEquals(DataStore.titleArray, titles(launch()));
	}

	@Test
	public void feedErrors() throws Exception {
		Robolectric.buildActivity(CricketSportsList.class).setup();
		// No server is listening yet, so the fetch fails, and the test expects the error toast
		// with the progress dialog closed.
		await(() -> "Internet Error!!!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The first body lacks cricket_sports_list and also ends in the error toast; hits staying
		// at 1 shows the activity never fetched again to reach the good second body.
		serve("{\"sportsad1\":\"abc\",\"sportsad2\":\"xyz\"}", feed("abc", "xyz"));
		ShadowToast.reset();
		Robolectric.buildActivity(CricketSportsList.class).setup();
		await(() -> "Internet Error!!!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, hits);
	}

	@Test
	public void tapOpensEachKindOfEntryAtOnceWhenAdIdsAreShort() throws Exception {
		// Ad ids this short leave both interstitial fields null, so each tap starts its screen
		// directly.
		serve(feed("abc", "xyz"));
		CricketSportsList activity = launch();
		Intent store = tap(activity, 0);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
		Intent page = tap(activity, 1);
		assertEquals(WebCompleteActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(PAGE, page.getStringExtra("cricketsports"));
		Intent embed = tap(activity, 2);
		assertEquals(SmallScreenActivity.class.getName(), embed.getComponent().getClassName());
		assertEquals(EMBED, embed.getStringExtra("cricketsports"));
		assertNull(ReflectionHelpers.getField(activity, "sportsIntAd1"));
		assertNull(ReflectionHelpers.getField(activity, "sportsIntAd2"));
	}

	private static long facebookAdsShown() {
		return ShadowLog.getLogsForTag("CricketSportsList").stream().filter(log -> log.msg.equals("onInterstitialDisplayed")).count();
	}

	@Test
	public void tapsAlternateFacebookThenGoogleInterstitials() throws Exception {
		// The stub ads count as loaded at once and close as soon as shown, so the first tap shows
		// the Facebook ad and leaves Google's loaded, and the second shows Google's.
		serve(feed("ca-app-pub-1", "fb-placement-1"));
		CricketSportsList activity = launch();
		com.google.android.gms.ads.InterstitialAd google = ReflectionHelpers.getField(activity, "sportsIntAd1");
		assertEquals(STORE, tap(activity, 0).getDataString());
		assertEquals(1, facebookAdsShown());
		assertTrue(google.isLoaded());
		assertEquals(PAGE, tap(activity, 1).getStringExtra("cricketsports"));
		assertEquals(1, facebookAdsShown());
		assertFalse(google.isLoaded());
	}

	@Test
	public void sitePageStaysInsideTheWebView() {
		WebCompleteActivity activity = Robolectric.buildActivity(WebCompleteActivity.class,
				new Intent().putExtra("cricketsports", PAGE)).setup().get();
		WebView web = activity.findViewById(R.id.tvview);
		ShadowWebView shadow = shadowOf(web);
		// Expected url: KAJ_MAIN with every kaj removed, followed by the relative PAGE path.
		assertEquals(DataStore.KAJ_MAIN.replaceAll("kaj", "") + PAGE, shadow.getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// True means the client took the link itself: it loads it in the same WebView and shows a
		// dialog that onPageFinished dismisses.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/next"));
		assertEquals("https://example.org/next", shadow.getLastLoadedUrl());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		shadow.getWebViewClient().onPageFinished(web, "https://example.org/next");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void embedLoadsItsHtml() {
		SmallScreenActivity activity = Robolectric.buildActivity(SmallScreenActivity.class,
				new Intent().putExtra("cricketsports", EMBED)).setup().get();
		WebView web = activity.findViewById(R.id.tvview);
		// The embed string is loaded as HTML data rather than as a URL.
		assertEquals(EMBED, shadowOf(web).getLastLoadData().data);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals("Video loading......", ShadowToast.getTextOfLatestToast());
	}
}

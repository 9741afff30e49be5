package com.belvano.livecricket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

@RunWith(RobolectricTestRunner.class)
public class CricketSportsListTest {
	static final String STORE = "market://details?id=x&forwardac=1", PAGE = "livescore/point.html?WebCompleteActivity=1",
			EMBED = "<iframe src='https://example.org/v'></iframe>";
	private HttpServer server;
	private int hits;

	static String feed(String ad1, String ad2) {
		return "{\"sportsad1\":\"" + ad1 + "\",\"sportsad2\":\"" + ad2 + "\",\"cricket_sports_list\":["
				+ "{\"sportstitle\":\"Store\",\"sportsurl\":\"" + STORE + "\"},"
				+ "{\"sportstitle\":\"Page\",\"sportsurl\":\"" + PAGE + "\"},"
				+ "{\"sportstitle\":\"Embed\",\"sportsurl\":\"" + EMBED + "\"}]}";
	}

	/** Serves the bodies in turn on the livestr address, the last one again and again. */
	private void serve(final String... bodies) throws Exception {
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.livestr));
		server = HttpServer.create(new InetSocketAddress(url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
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

	@Test
	public void launchListsTheFeed() throws Exception {
		serve(feed("ca-app-pub-1", "fb-placement-1"));
		CricketSportsList activity = launch();
		assertEquals("Live Cricket", activity.getSupportActionBar().getTitle().toString());
		assertArrayEquals(new String[] {"Store", "Page", "Embed"}, titles(activity));
	}
}

/*
 * Tests the promoted-apps list. A local HTTP server serves an XML feed, an icon and a feed cut off
 * partway through an entry. MainActivity or AppListXmlParser loads the feed into the static
 * MainActivity.appList, and the Back dialog shows the first four entries and opens their URLs.
 * Setup starts the server on a free port and sets MainActivity.appsFeedUrl per test. Teardown
 * stops the server and restores the URL and the list, because both are static and would otherwise
 * carry over into other tests.
 */
package com.midevex.photonamelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

	private HttpServer server;
	private String base;
	private String feedUrlBefore;

	@Before
	public void serveFeeds() throws Exception {
		// The path is relative, so the test must run with the module folder as its working
		// directory.
		byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/empty.png"));
		// Port 0 lets the system choose a free port, and base is read back from the bound address
		// once the server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Known paths get the icon, a five-app feed, or two complete apps followed by an
			// unfinished third. Any other path gets null, which leads to a 404 with no body.
			byte[] body = path.equals("/icon.png") ? icon
					: path.equals("/feed.xml") ? feed(5, "").getBytes(StandardCharsets.UTF_8)
					: path.equals("/broken.xml") ? feed(2, "<app><image>" + base + "/icon.png</image><name>Thr").getBytes(StandardCharsets.UTF_8)
					: null;
			// A length of -1 tells HttpServer that the response has no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
			{
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		// The handler builds the feeds on each request, after base is set here, so the icon URLs
		// in them carry the real port.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		feedUrlBefore = MainActivity.appsFeedUrl;
		// Cleared so that each test starts with no apps left over from an earlier test.
		MainActivity.appList = null;
	}

	@After
	public void stopServer() {
		server.stop(0);
		MainActivity.appsFeedUrl = feedUrlBefore;
		MainActivity.appList = null;
	}

	/** n complete apps; with a tail the feed breaks off there, else it is closed. */
	private String feed(int n, String tail) {
		// For n = 2 the result is <apps>, then App1 and App2, each with an icon URL, a name and a
		// market URL, then </apps> or the tail. With the broken tail, the text ends inside an
		// unfinished third app.
		StringBuilder xml = new StringBuilder("<apps>");
		for (int i = 1; i <= n; i++)
		{
			xml.append("<app><image>").append(base).append("/icon.png</image><name>App").append(i)
					.append("</name><url>market://details?id=app").append(i).append("</url></app>");
		}
		return xml.append(tail.isEmpty() ? "</apps>" : tail).toString();
	}

	private static AppInfo app(int i) {
		// appList holds untyped elements, so each entry is cast to AppInfo.
		return (AppInfo) MainActivity.appList.get(i);
	}

	@Test
	public void backShowsFeedAppsAndTheirIconsOpenTheirUrls() throws Exception {
		MainActivity.appsFeedUrl = base + "/feed.xml";
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The feed loads off the main thread, so the loop below polls for the result.
		ShadowLooper.idleMainLooper(); // the ad stand-in has no ad: the menu comes, LoadAppsTask starts
		// Polls every 50 ms, up to 200 times (about 10 seconds), until five apps are in the list.
		// If loading takes longer, the assertions below fail.
		for (int i = 0; i < 200 && (MainActivity.appList == null || MainActivity.appList.size() < 5); i++)
		{
			Thread.sleep(50);
		}
		assertEquals(5, MainActivity.appList.size());
		for (int i = 0; i < 5; i++)
		{
			assertEquals("App" + (i + 1), app(i).getAppName());
			assertEquals("market://details?id=app" + (i + 1), app(i).getAppUrl());
			assertNotNull(app(i).getImage());
		}

		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog has four slots, so only the first four of the five apps are checked.
		int[] names = {R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name};
		int[] icons = {R.id.app1, R.id.app2, R.id.app3, R.id.app4};
		for (int i = 0; i < 4; i++)
		{
			assertEquals("App" + (i + 1), ((TextView) dialog.findViewById(names[i])).getText().toString());
			// assertSame shows that the dialog displays the same bitmap object that the list
			// holds.
			assertSame(app(i).getImage(), ((BitmapDrawable) ((ImageView) dialog.findViewById(icons[i])).getDrawable()).getBitmap());
		}
		dialog.findViewById(R.id.app3).performClick();
		assertEquals("market://details?id=app3", shadowOf(activity).getNextStartedActivity().getDataString());

		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel only closes the dialog; it is the exit button that finishes the activity.
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void brokenFeedKeepsAppsReadBeforeAndExitDialogStillWorks() {
		// Parsed directly on the test thread. The two complete apps are kept even though the XML
		// ends partway through an element.
		new AppListXmlParser().parseXmlData(base + "/broken.xml");
		assertEquals(2, MainActivity.appList.size());
		assertEquals("App2", app(1).getAppName());
		assertEquals("market://details?id=app2", app(1).getAppUrl());

		// Fewer than four apps: the dialog opens all the same.
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A null active network puts MainActivity on its offline path before it is built.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		assertTrue(activity.isFinishing());
	}
}

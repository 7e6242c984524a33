/*
 * Fetches an XML feed from a URL and pull-parses it into AppInfo records kept in the static
 * MainActivity.appList. An <apps> start creates a fresh list and an <app> start begins a new
 * record. The text of <image>, <name> and <url> children fills that record, and the image URL is
 * downloaded at once as a bitmap. </app> appends the record and </apps> stops parsing. The feed
 * and every image are read on the calling thread, which Android does not allow on the main thread.
 */
package com.midevex.photonamelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListXmlParser 
{
	private XmlPullParserFactory factory;
	/**
	 * Set by </apps>, so the loop stops there without reading to the end of the document.
	 */
	private boolean done=false;
	private XmlPullParser parser;
	private URL feedUrl;
	private URLConnection connection;
	private InputStreamReader streamReader;
	private String appsTag,appTag,imageTag,nameTag,urlTag;
	private String currentTag;
	private int eventType;
	/**
	 * Record being filled between <app> and </app>; it is set to null once appended.
	 */
	private AppInfo currentApp;

	public final void parseXmlData(String url)
	{
		try
		{
			appsTag="apps";
			appTag = "app";
			imageTag = "image";
			nameTag="name";
			urlTag="url";
			Log.i("Parsing:", "Connecting to website");
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();
			feedUrl = new URL(url);
			connection=feedUrl.openConnection();
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);
			streamReader = new InputStreamReader(connection.getInputStream());
			parser.setInput(streamReader);
			Log.i("Parsing:", "start parsing");
			eventType=parser.getEventType();
			while((eventType!=XmlPullParser.END_DOCUMENT) && !done)
			{
				switch(eventType)
				{
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					try
					{
						currentTag=parser.getName();

						if(currentTag.equalsIgnoreCase(appsTag))
						{
							MainActivity.appList = new ArrayList<AppInfo>();
						}
						else if(currentTag.equalsIgnoreCase(appTag))
						{
							currentApp = new AppInfo();
						}
						else if(currentTag.equalsIgnoreCase(imageTag))
						{
							// nextText returns the element's text and leaves the parser on that
							// element's end tag, so the following next() steps past it. A failed
							// download gives a null image.
							Bitmap b = downloadBitmap(parser.nextText());
							currentApp.setImage(b);
						}
						else if(currentTag.equalsIgnoreCase(nameTag))
						{
							// set app name
							currentApp.setAppName(parser.nextText());
						}
						else if(currentTag.equalsIgnoreCase(urlTag))
						{
							// set app url
							currentApp.setAppUrl(parser.nextText());
						}
					}
					catch(Exception e)
					{
						// Any exception in the branch above is handled again by tag. The record is
						// kept with a null image, or its name or url text is read a second time.
						// If that second read throws, the exception escapes to the outer catch and
						// ends all parsing.
						if(currentTag.equalsIgnoreCase(appsTag))
						{
							MainActivity.appList = new ArrayList<AppInfo>();
							break;
						}
						if(currentTag.equalsIgnoreCase(appTag))
						{
							currentApp = new AppInfo();
						}
						else if(currentApp==null)
						{
							// A tag outside any <app> has no app to take it: it is skipped.
						}
						else if(currentTag.equalsIgnoreCase(imageTag))
						{
							currentApp.setImage(null);
						}
						else if(currentTag.equalsIgnoreCase(nameTag))
						{
							currentApp.setAppName(parser.nextText());
						}
						else if(currentTag.equalsIgnoreCase(urlTag))
						{
							currentApp.setAppUrl(parser.nextText());
						}

						Log.e("Exception in parsing data",""+e.getMessage());
					}
					break;
				case XmlPullParser.END_TAG:
					if(parser.getName()!=null)
					{
						currentTag=parser.getName();
					}
					// Only </app>, </apps> and tags with no handled text reach here, since
					// nextText moves past the end tags of the leaf elements.
					if(currentTag.equalsIgnoreCase(appTag))
					{
						MainActivity.appList.add(currentApp);
						currentApp=null;
						Log.i("Parsing:", ""+MainActivity.appList.size());
					}
					else if(currentTag.equalsIgnoreCase(appsTag))
					{
						done = true;
					}
					break;
				}
				eventType=parser.next();
			}
			Log.i("Parsing:", "end parsing");
			Log.i("List size:", ""+MainActivity.appList.size());
		}
		catch(Exception e)
		{
			// Any failure to connect or parse ends parsing here, and records already appended stay
			// in the list.
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse",""+e.getMessage());
		}
		finally
		{
			// The feed's reader, and with it the connection's stream, is closed however parsing ends.
			try
			{
				if(streamReader!=null)
				{
					streamReader.close();
				}
			}
			catch(IOException e)
			{
			}
		}
	}

	/**
	 * Returns null when the URL is malformed, the read fails or the data is not a decodable image.
	 * A non-HTTP URL throws ClassCastException instead, and the caller's inner catch treats that
	 * like a failed image.
	 */
	private static Bitmap downloadBitmap(String url) {
		Bitmap result = null;
		try {
			URL url1 = new URL(url);
			HttpURLConnection c = (HttpURLConnection) url1.openConnection();
			c.setDoInput(true);
			c.connect();
			InputStream in = c.getInputStream();
			result = BitmapFactory.decodeStream(in);
			in.close();
			c.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}

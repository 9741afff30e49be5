package com.belvano.livecricket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belvano.live.streaming.guide.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CricketSportsList extends AppCompatActivity implements InterstitialAdListener {
	private ListView listView;
	private List < String > titleList;
	private List < String > urlsList;
	private InterstitialAd sportsIntAd1;
	private com.facebook.ads.InterstitialAd sportsIntAd2;
	private String sportsAd1, sportsAd2;
	private boolean isSportsAd1;
	private int forwardID = -1;
	private ProgressDialog progressdialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cricket_sportslist);
		listView = findViewById(R.id.samplelist);
		getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffff00'>Live Cricket</font>"));
		String dateString = "dd-MM-yyyy HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(dateString);
		try {
			Date currentDate = new Date();
			Date d = sdf.parse("04-10-2017 22:32:04");
			if (currentDate.compareTo(d) < 0) {
				startMainApp();
			} else {
				progressdialog = new ProgressDialog(this);
				progressdialog.setCancelable(false);
				progressdialog.setMessage("Please Wait....");
				progressdialog.show();
				loadSportsList();
			}
		} catch (Exception e) {}
		setOnClickListener();
	}
	private void startMainApp() {
		urlsList = new ArrayList < > ();
		titleList = new ArrayList < > ();
		for (int i = 0; i < DataStore.titleArray.length; i++) {
			titleList.add(DataStore.titleArray[i]);
			urlsList.add(DataStore.urlArray[i].replaceAll("taza", ""));
		}
		ArrayAdapter < String > adpDisplay = new ArrayAdapter < > (this,
			android.R.layout.simple_list_item_1, android.R.id.text1, titleList);
		listView.setAdapter(adpDisplay);
	}
	private void setOnClickListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView < ? > parent, View view, int position, long id) {
				forwardID = position;
				if (isSportsAd1) {
					isSportsAd1 = false;
					showSports1();
				} else {
					isSportsAd1 = true;
					showSports2();
				}
			}
		});
	}
	private void loadSportsAd1() {
		if (sportsAd1 != null && sportsAd1.length() > 3) {
			sportsIntAd1 = new InterstitialAd(this);
			sportsIntAd1.setAdUnitId(sportsAd1);
			sportsIntAd1.loadAd(new AdRequest.Builder().build());
			sportsIntAd1.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					forwardAction();
				}
				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
				}
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}
			});
		}
	}
	private void showSports1() {
		if (sportsIntAd1 != null && sportsIntAd1.isLoaded()) {
			sportsIntAd1.show();
			loadSportsAd1();
		} else {
			loadSportsAd1();
			forwardAction();
		}
	}
	private void loadSportsAd2() {
		if (sportsAd2 != null && sportsAd2.length() > 3) {
			if (sportsIntAd2 != null) {
				sportsIntAd2.destroy();
				sportsIntAd2 = null;
			}
			sportsIntAd2 = new com.facebook.ads.InterstitialAd(this, sportsAd2);
			sportsIntAd2.setAdListener(this);
			sportsIntAd2.loadAd();
		}
	}
	private void showSports2() {
		if (sportsIntAd2 != null && sportsIntAd2.isAdLoaded()) {
			sportsIntAd2.show();
			loadSportsAd2();
		} else {
			loadSportsAd2();
			forwardAction();
		}
	}
	private void forwardAction() {
		if (forwardID != -1) {
			String cricketsports = urlsList.get(forwardID);
			forwardID = -1;
			if (cricketsports.contains("forwardac")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cricketsports)));
			} else if (cricketsports.contains("WebCompleteActivity")) {
				Intent forwardIntent = new Intent(getBaseContext(), WebCompleteActivity.class);
				forwardIntent.putExtra("cricketsports", cricketsports);
				startActivity(forwardIntent);
			} else {
				Intent forwardIntent = new Intent(getBaseContext(), SmallScreenActivity.class);
				forwardIntent.putExtra("cricketsports", cricketsports);
				startActivity(forwardIntent);
			}
		}
	}
	private void loadSportsList() {
		String sportsListUrl = getResources().getString(R.string.livestr);
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		JsonObjectRequest sportsListRequest = new JsonObjectRequest(Request.Method.GET, sportsListUrl, null,
			new Response.Listener < JSONObject > () {
				@Override
				public void onResponse(JSONObject response) {
					try {
						sportsAd1 = response.getString("sportsad1");
						sportsAd2 = response.getString("sportsad2");
						if (sportsAd2 != null && sportsAd2.equalsIgnoreCase("kajcricket")) {
							progressdialog.dismiss();
							startMainApp();
						} else {
							loadSportsAd1();
							loadSportsAd2();
							urlsList = new ArrayList < > ();
							titleList = new ArrayList < > ();
							JSONArray cricketSportsList = response.getJSONArray("cricket_sports_list");
							for (int i = 0; i < cricketSportsList.length(); i++) {
								JSONObject singleItem = cricketSportsList.getJSONObject(i);
								titleList.add(singleItem.getString("sportstitle"));
								urlsList.add(singleItem.getString("sportsurl"));
							}
							ArrayAdapter < String > adpDisplay = new ArrayAdapter < > (CricketSportsList.this,
								android.R.layout.simple_list_item_1, android.R.id.text1, titleList);
							listView.setAdapter(adpDisplay);
							progressdialog.dismiss();
						}
					} catch (Exception e) {
						Log.d("CricketSportsList", e.getMessage());
						e.printStackTrace();
						progressdialog.dismiss();
						Toast.makeText(CricketSportsList.this, "Internet Error!!!", Toast.LENGTH_LONG).show();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					progressdialog.dismiss();
					Toast.makeText(CricketSportsList.this, "Internet Error!!!", Toast.LENGTH_LONG).show();
				}
			});
		int socketTimeout = 39000;//39 seconds 
		sportsListRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 4, 1f));
		requestQueue.add(sportsListRequest);
	}
	@Override
	public void onDestroy() {
		if (sportsIntAd2 != null) {
			sportsIntAd2.destroy();
			sportsIntAd2 = null;
		}
		if (progressdialog != null) {
			progressdialog.dismiss();
		}
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		forwardAction();
		super.onResume();
	}
	@Override
	public void onError(Ad ad, AdError adError) {
		Log.d("CricketSportsList", "onError");
	}
	@Override
	public void onAdLoaded(Ad ad) {
		Log.d("CricketSportsList", "onAdLoaded");
	}
	@Override
	public void onInterstitialDisplayed(Ad ad) {
		Log.d("CricketSportsList", "onInterstitialDisplayed");
	}
	@Override
	public void onInterstitialDismissed(Ad ad) {
		Log.d("CricketSportsList", "onInterstitialDismissed");
		sportsIntAd2.destroy();
		forwardAction();
	}
	@Override
	public void onAdClicked(Ad ad) {
		Log.d("CricketSportsList", "onAdClicked");
	}
	@Override
	public void onLoggingImpression(Ad ad) {
		Log.d("CricketSportsList", "onLoggingImpression");
	}
}

/*
 * Shows a shop's location on a Baidu map with a marker labelled by the shop name. onCreate parses
 * lon and lat from the intent, initializes BMapManager with MapGeneralListener, inflates the map
 * layout, and centres and zooms the map. It then wires the back button and adds the marker.
 * Coordinates are held in degrees and converted to microdegree GeoPoints in both onCreate and
 * showShopMarker.
 */
package com.zalvedex.model.shop.map;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ViewSnapshot;

public class ShopAddressOntoMKMapActivity extends BaseFragmentActivity {
	String mapKey = "YOUR_BAIDU_MAP_KEY";
	private MapView mapView;
	private MarkerOverlay markerOverlay;
	private MapController mapController;
	private Button backButton;
	private Button locationButton;

	/**
	 * Both stay at 0.0 when the intent lacks lon or lat, which puts the map and the marker at
	 * GeoPoint(0, 0).
	 */
	double longitude = 0.0;
	double latitude = 0.0;
	private String shopName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String lon = getIntent().getStringExtra("lon");
		String lat = getIntent().getStringExtra("lat");
		shopName = getIntent().getStringExtra("shop_name");
		if (lon != null) {
			// Double.valueOf throws NumberFormatException if the string is not numeric.
			longitude = Double.valueOf(lon);
		}
		if (lat != null) {
			latitude = Double.valueOf(lat);
		}
		BMapManager mapManager = new BMapManager(getApplicationContext());
		// BMapManager is initialized before setContentView inflates the layout that holds the
		// MapView.
		mapManager.init(mapKey, new MapGeneralListener());
		setContentView(R.layout.shopmap);
		mapView = (MapView) findViewById(R.id.bmapView);
		// GeoPoint takes latitude first, then longitude, in microdegrees truncated by the int
		// cast: a latitude of 31.5 becomes 31500000.
		mapController = mapView.getController();
		// geo坐标
		GeoPoint point = new GeoPoint((int) (latitude * 1E6),
				(int) (longitude * 1E6));
		mapController.setCenter(point);// 设置地图中心点
		mapController.setZoom(18);// 设置地图zoom级别
		
		setupBackButton();
		showShopMarker();
	}

	private void showShopMarker()
	{
		Drawable mark = this.getResources().getDrawable(R.drawable.login_save_noselected);
		markerOverlay = new MarkerOverlay(mark, mapView);
		LayoutInflater inflater = this.getLayoutInflater();
		// The popoverlay button is never attached to a window. Its text is rendered into a bitmap
		// that replaces the default marker drawable for this one item.
		View view = inflater.inflate(R.layout.popoverlay, null);
		GeoPoint point =  new GeoPoint((int) (latitude * 1E6),
				(int) (longitude * 1E6));
		OverlayItem item = new OverlayItem(point, shopName, "");
        locationButton = (Button) view.findViewById(R.id.locat_bt);
		locationButton.setText(shopName);
		Bitmap bitmap = ViewSnapshot.toBitmap(locationButton);
		Drawable markerDrawable = new BitmapDrawable(bitmap);
		item.setMarker(markerDrawable);
		markerOverlay.addItem(item);
		mapView.getOverlays().add(markerOverlay);
		// refresh redraws the map so the newly added overlay appears.
		mapView.refresh();
	}
	
	private void setupBackButton()
	{
		backButton = (Button)findViewById(R.id.bt_left);
		backButton.setOnClickListener(new BackButtonListener(this));
	}

	class MapGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			// Only codes 2 and 3 produce a long toast; any other network state is ignored.
			if (iError == 2) {
				// 联网错误
				Toast.makeText(getApplicationContext(), "您的网络出错啦！",
						Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(getApplicationContext(), "输入正确的检索条件！",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int arg0) {
		}
	}

	/**
	 * It adds no behaviour to ItemizedOverlay and only gives the overlay a concrete type built
	 * from a default marker and the map view.
	 */
	public class MarkerOverlay extends ItemizedOverlay<OverlayItem> {
		public MarkerOverlay(Drawable marker, MapView mapView) {
			super(marker, mapView);
		}

	}

}

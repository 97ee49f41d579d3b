/*
 * Shows a store's album as a two-column grid of square thumbnails and opens a full-screen pager at
 * the tapped image. onCreate reads the store id from the launching intent and wires the grid and
 * the back, shop, goods and evaluation buttons to listener objects that each receive this
 * activity. It then starts the album request through loadAlbum. openImagePager hands imageUrls and
 * the chosen position to ImagePagerActivity under the keys that activity reads back.
 */
package com.zalvedex.model.shop.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageGridActivity extends BaseFragmentActivity {

	private Button backButton;
	Button shopButton, goodsButton, evaluateButton;
	private TextView titleView;
	TextView tipsView;
	GridView gridView;
	protected String[] imageUrls;
	int storeId;
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected int pageNumber = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_grid);
		// The launching intent must carry a Bundle extra named "shop" holding an int "storeId";
		// with no extras or no such bundle, the chained calls throw.
		Bundle shopBundle = (getIntent().getExtras()).getBundle("shop");
		storeId = shopBundle.getInt("storeId");
		// One placeholder image serves for loading, empty URIs and failed loads. RGB_565 uses two
		// bytes per pixel instead of four, and caching in memory and on disk lets cells scrolled
		// back into view reappear without a new download.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.nopic_big)
				.showImageForEmptyUri(R.drawable.nopic_big).showImageOnFail(R.drawable.nopic_big).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		gridView = (GridView) findViewById(R.id.gridview);
		tipsView = (TextView) findViewById(R.id.tips);
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
		shopButton = (Button) findViewById(R.id.shop_album_shop_bt);
		backButton = (Button) findViewById(R.id.bt_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("相册");
		backButton.setOnClickListener(new ImageBackClickListener(this));
		shopButton.setOnClickListener(new ImageShopClickListener(this));
		goodsButton = (Button) findViewById(R.id.shop_album_goods_bt);
		goodsButton.setOnClickListener(new ImageGoodsClickListener(this));
		evaluateButton = (Button) findViewById(R.id.shop_album_evl_bt);
		evaluateButton
				.setOnClickListener(new ImageEvaluateClickListener(this));
		loadAlbum();
	}

	final void loadAlbum() {
		// Starts the album request; the result goes to an AlbumLoadCallback that holds this
		// activity.
		new ApiRequest(new AlbumLoadCallback(this)).execute();
	}

	/**
	 * Sends the whole url array plus the index, so the pager can page across every image and begin
	 * at the tapped one.
	 */
	final void openImagePager(int position) {
		Intent imagePagerIntent = new Intent(this, ImagePagerActivity.class);
		imagePagerIntent.putExtra("com.zalvedex.IMAGES", imageUrls);
		imagePagerIntent.putExtra("com.zalvedex.IMAGE_POSITION", position);
		startActivity(imagePagerIntent);
	}

	/**
	 * grid view 的适配器
	 * 
	 */
	public class ImageGridAdapter extends BaseAdapter {

		String[] urls;

		public ImageGridAdapter(String[] urls) {
			this.urls = urls;
		}

		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View view = convertView;
			final ImageView imageView;
			// A new cell is inflated only when the grid offers no recycled view; otherwise the
			// existing cell's image view is looked up and reused.
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.item_grid_image,
						parent, false);
				LinearLayout lay = (LinearLayout) view;
				imageView = (ImageView) lay.findViewById(R.id.image);
			} else {
				imageView = (ImageView) view.findViewById(R.id.image);
			}

			// Cells are half the screen width on each side, and the same size is requested from
			// the server: a 1080-pixel-wide screen gives 540 by 540 cells and a 540 by 540 image
			// URL.
			int widthPixels = ImageUtils.getScreenWidth(ImageGridActivity.this);
			String url = ImageUtils.getSizedImageUrl(ImageGridActivity.this, urls[position],
					widthPixels / 2, widthPixels / 2);
			// Layout params are set on every call, recycled views included, so each cell stays
			// square at half the screen width.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					widthPixels / 2, widthPixels / 2));
			imageLoader.displayImage(url, imageView, displayOptions);
			return view;
		}
	}
}

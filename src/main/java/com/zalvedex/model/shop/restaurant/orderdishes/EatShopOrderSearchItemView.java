/*
 * Renders one search result dish and links its add button and quantity stepper to the cart held by
 * CartDao, updating the host's total and count labels. The caller sets the labels and delivery
 * flag with setTotalViews, then calls setImageOptions, which also points the current fields at the
 * search widgets, before bindFood. bindFood fills the row, picks button or stepper from the stored
 * count and installs the handlers. Counts are saved through addToCart, and a drop to zero deletes
 * the goods instead. Tapping the image opens a larger picture in a dialog.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Food;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_eat_shop_search_result)
public class EatShopOrderSearchItemView extends LinearLayout {
	
	Context context;
	
	
	@ViewById
	LinearLayout searchLayout;
	@ViewById
	Button searchAddButton;
	@ViewById
	AddAndSubView searchAddSubView;
	@ViewById
	TextView searchNameText;
	@ViewById
	TextView searchPriceText;
	@ViewById
	ImageView searchImage;

	
	
	/**
	 * These point at the search widgets once setImageOptions has run; they are null before that,
	 * so bindFood needs that call first.
	 */
	private Button currentAddButton;
	private AddAndSubView currentAddSubView;
	private ImageView currentImage;
	private TextView currentNameText;
	private TextView currentPriceText;
	private DisplayImageOptions imageOptions;
	

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Host labels from setTotalViews; addToCart writes them without a null check, so they must be
	 * set before any cart change.
	 */
	TextView totalText;
	TextView countText;
	
	Dialog enlargeDialog;
	
	
	
	
	private int deliveryFlag;

	public EatShopOrderSearchItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void setTotalViews(TextView totalText, TextView countText, int deliveryFlag) {
		this.countText = countText;
		this.totalText = totalText;
		this.deliveryFlag = deliveryFlag;
	}

	/**
	 * Besides storing the options, this selects the single search layout; it is the only place the
	 * current widget fields are set.
	 */
	public void setImageOptions(DisplayImageOptions imageOptions) {
		this.imageOptions = imageOptions;
		
		searchLayout.setVisibility(View.VISIBLE);
		
		currentAddButton = searchAddButton;
		currentAddSubView = searchAddSubView;
		currentImage = searchImage;
		currentNameText = searchNameText;
		currentPriceText = searchPriceText;
		
	}

	public void bindFood(final Food food, int position) {

		DisplayMetrics metrics = new DisplayMetrics();
		metrics = getResources().getDisplayMetrics();

		currentImage.setTag(food);

		currentImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showEnlargedImage((Food) v.getTag());
			}
		});
		
		// The thumbnail is requested as a square of the height_30 dimension; a
		// NullPointerException from the loader is swallowed so the rest of the row still binds.
		String picURL = "";
		int height = (int) getResources().getDimension(R.dimen.height_30);
		picURL = ImageUtils.getSizedImageUrl(context, food.getUrl(), height, height);
		Logger.debug("url", picURL);
		try {
			imageLoader.displayImage(picURL, currentImage, imageOptions);
		} catch (NullPointerException e) {
		}

		currentNameText.setText(food.getName());
		currentPriceText.setText("￥ " + food.getPrice());

		final AddAndSubView stepper = currentAddSubView;

		// Above zero the stepper shows with the stored count, otherwise the add button; both are
		// set each time so a rebound row does not keep the old state. A non-numeric goods id
		// throws here.
		CartDao dao = new CartDao(context);
		int num = dao.getGoodsNum(Integer.parseInt(food.getGoodsId()));
		stepper.setNum(num);
		final Button addButton = currentAddButton;
		if (num > 0) {
			addButton.setVisibility(View.GONE);
			stepper.setVisibility(View.VISIBLE);
		} else {
			stepper.setVisibility(View.GONE);
			addButton.setVisibility(View.VISIBLE);
		}

		// This path relies on addToCart alone to update the labels and never calls refreshTotals.
		currentAddButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clickView) {
				clickView.setVisibility(View.GONE);
				stepper.setVisibility(View.VISIBLE);
				stepper.setNum(1);
				addToCart(food, 1);
			}
		});
		// Each press stores the stepper's count, since upsertCart replaces the stored one.
		this.currentAddSubView.setOnAddListener(new AddAndSubView.OnAddListener() {

			@Override
			public void onAdd(AddAndSubView view, int num) {
				addToCart(food, num);
				if (num == 0) {
					stepper.setVisibility(View.GONE);
					addButton.setVisibility(View.VISIBLE);
				}
			}
		});

		// Each press stores the stepper's count, then rereads totals. At zero the goods leaves
		// the cart and the add button returns.
		this.currentAddSubView.setOnSubListener(new AddAndSubView.OnSubListener() {

			@Override
			public void onSub(AddAndSubView view, int num) {
				if (num == 0) {
					new CartDao(context).deleteByGoodsId(Integer.parseInt(food.getGoodsId()));
				} else {
					addToCart(food, num);
				}
				refreshTotals(Integer.parseInt(food.getSupplierId()));
				if (num == 0) {
					stepper.setVisibility(View.GONE);
					currentAddButton.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * Sizes the picture to the full screen resolution at once, without waiting for the dialog's
	 * layout. The dialog is kept in the field so the close button can dismiss it.
	 */
	private void showEnlargedImage(Food food) {
		enlargeDialog = new Dialog(context, R.style.add_dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_goods_img, null);
		Button closeButton = (Button) view.findViewById(R.id.right_button);
		ImageView imageView = (ImageView) view.findViewById(R.id.alert_image);
		TextView nameView = (TextView) view.findViewById(R.id.tv_name);
		TextView priceView = (TextView) view.findViewById(R.id.alert_price);
		
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		String picURL = ImageUtils.getSizedImageUrl(context, food.getUrl(), screen.widthPixels, screen.heightPixels);
		imageLoader.displayImage(picURL, imageView,imageOptions);
		nameView.setText(food.getName());
		priceView.setText("￥ " + food.getPrice());

		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				enlargeDialog.dismiss();

			}
		});

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		view.setLayoutParams(params);
		enlargeDialog.setContentView(view);
		enlargeDialog.setCancelable(true);
		enlargeDialog.show();
	}

	/**
	 * Saves the dish with the given count, reads the supplier's summary back and writes the total
	 * and the selected count, for example 已选：3. Ids must parse as ints and the price as a float.
	 * Missing totalprice or num keys throw here uncaught, unlike in refreshTotals.
	 */
	final void addToCart(Food food, int num) {
		
		Cart cart = new Cart();
		cart.setGoods_id(Integer.parseInt(food.getGoodsId()));
		cart.setName(food.getName());
		cart.setNum(num); 
		cart.setPrice(Float.valueOf(food.getPrice()));
		cart.setImage(food.getUrl());
		cart.setTel(food.getSupplierPhone());
		cart.setStore_name(food.getSupplierName());
		StringBuilder attr = new StringBuilder();
		attr.append(",");
		cart.setAttr_id(attr.toString());
		cart.setStore_icon("");
		cart.setIs_delivery(String.valueOf(deliveryFlag));
		cart.setContact("");
		cart.setQuan_id(UserSession.quanId);
		cart.setStore_id(Integer.parseInt(food.getSupplierId()));
		CartDao dao = new CartDao(context);
		dao.upsertCart(cart);
		Logger.debug("test", "" + Integer.parseInt(food.getSupplierId()));
		HashMap<String, String> result = dao.getSummaryByStore(Integer.parseInt(food.getSupplierId()));
		totalText.setText(" ￥" + result.get("totalprice").toString());
		countText.setText("已选："+result.get("num").toString());
		
		
	}
	
	/**
	 * Rereads the supplier's summary through the application context. A missing key is caught and
	 * printed, so if only num is missing the count label keeps its old text.
	 */
	private void refreshTotals(int supplierId){
		CartDao cartDao = new CartDao(context.getApplicationContext());
		HashMap<String, String> result = cartDao.getSummaryByStore(supplierId);
		try {
			totalText.setText(" ￥" + result.get("totalprice").toString());
			countText.setText("已选：" + result.get("num").toString());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}

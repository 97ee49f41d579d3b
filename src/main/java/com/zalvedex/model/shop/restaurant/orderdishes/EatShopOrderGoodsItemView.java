/*
 * Renders one dish row of the ordering list in either a large or a compact layout, and ties its
 * add button and quantity stepper to the locally stored subscribe cart. The caller first calls
 * setTotalViews and bindListStyle, then bindFood for each position. bindListStyle picks which
 * widget set the current fields point at. bindFood fills those widgets, reads the stored count to
 * choose between button and stepper, and installs the click handlers. Each handler writes the new
 * count through addToCart, which saves a Cart row and rewrites the store totals; refreshTotals
 * then rereads those totals and notifies the cart change listener.
 */
package com.zalvedex.model.shop.restaurant.orderdishes;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.model.shop.restaurant.taskaway.CartChangeListener;
import com.zalvedex.mtools.dao.SubscribeCartDao;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Food;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_eat_shop_vice_goods)
public class EatShopOrderGoodsItemView extends LinearLayout {
	
	Context context;
	/**
	 * Whole list being shown; isFirstInCategory reads each position's neighbour from it, so
	 * positions passed to bindFood must index this same list.
	 */
	private ArrayList<Food> foods;
	@ViewById
	LinearLayout bigLayout;
	@ViewById
	RelativeLayout smallLayout;
	@ViewById
	Button bigAddButton;
	@ViewById
	AddAndSubView bigAddSubView;
	@ViewById
	Button smallAddButton;
	@ViewById
	AddAndSubView smallAddSubView;
	@ViewById
	TextView categoryText;
	@ViewById
	TextView bigNameText;
	@ViewById
	TextView smallNameText;
	@ViewById
	TextView bigPriceText;
	@ViewById
	TextView smallPriceText;
	@ViewById
	ImageView bigImage;
	@ViewById
	ImageView smallImage;
	
	
	/**
	 * Point at either the big or the small widget set, as chosen by bindListStyle; they stay null
	 * until that call, so bindFood needs it first.
	 */
	private Button currentAddButton;
	private AddAndSubView currentAddSubView;
	private ImageView currentImage;
	private TextView currentNameText;
	private TextView currentPriceText;
	private EatShopOrderFragment.ViewMode listStyle;
	private DisplayImageOptions imageOptions;
	private CartChangeListener cartChangeListener;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Store total labels owned by the host screen and set through setTotalViews; addToCart writes
	 * into them without a null check, so that call must come before any cart change.
	 */
	TextView totalPriceText;
	TextView countText;
	
	Dialog enlargeDialog;
	int sortIndex;
	private int deliveryFlag;

	public EatShopOrderGoodsItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * deliveryFlag is later written into every saved Cart as its is_delivery string.
	 */
	public void setTotalViews(TextView totalPriceText, TextView countText, int deliveryFlag, int sortIndex) {
		this.countText = countText;
		this.totalPriceText = totalPriceText;
		this.deliveryFlag = deliveryFlag;
		this.sortIndex = sortIndex;
	}

	public void bindListStyle(ArrayList<Food> foods, EatShopOrderFragment.ViewMode viewMode, DisplayImageOptions imageOptions) {
		this.foods = foods;
		this.listStyle = viewMode;
		this.imageOptions = imageOptions;

		// Any mode other than BIG falls to the compact layout. Both layouts are toggled each time,
		// so a row rebound in the other mode does not keep the old layout visible.
		if (viewMode == EatShopOrderFragment.ViewMode.BIG) {
			bigLayout.setVisibility(View.VISIBLE);
			smallLayout.setVisibility(View.GONE);

			currentAddButton = bigAddButton;
			currentAddSubView = bigAddSubView;
			currentImage = bigImage;
			currentNameText = bigNameText;
			currentPriceText = bigPriceText;
		} else {
			smallLayout.setVisibility(View.VISIBLE);
			bigLayout.setVisibility(View.GONE);

			currentAddButton = smallAddButton;
			currentAddSubView = smallAddSubView;
			currentImage = smallImage;
			currentNameText = smallNameText;
			currentPriceText = smallPriceText;
		}
	}

	/**
	 * A header shows wherever the category id differs from the previous item's, so dishes of one
	 * category must sit together. For example, ids A, A, B give headers at positions 0 and 2. The
	 * previous item's id must be non-null, since equals is called on it.
	 */
	private boolean isFirstInCategory(int position) {
		boolean isFirst = false;
		if (position == 0) {
			isFirst = true;
		} else {
			Food thisFood = foods.get(position);
			Food lastFood = foods.get(position - 1);
			isFirst = !lastFood.getCategoryId().equals(thisFood.getCategoryId());
		}
		return isFirst;
	}

	public void bindFood(final Food food, int position) {

		DisplayMetrics metrics = new DisplayMetrics();
		metrics = getResources().getDisplayMetrics();

		// The tag carries the dish to the image click handler, which reads it back from the
		// clicked view.
		currentImage.setTag(food);
		if (isFirstInCategory(position)) {
			categoryText.setText(food.getCategory());
			categoryText.setVisibility(View.VISIBLE);
		} else {
			categoryText.setVisibility(View.GONE);
		}

		currentImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showEnlargedImage((Food) v.getTag());
			}
		});
		
		String picURL = "";
		// Big mode asks for an image two sevenths of the screen wide, dividing first in integers:
		// on a 1080 pixel screen, 1080 / 7 = 154, times 2 gives 308. Compact mode asks for a
		// square of the height_30 dimension.
		if(listStyle == EatShopOrderFragment.ViewMode.BIG){
			int height = (int) getResources().getDimension(R.dimen.goods_list_item_height);
			picURL = ImageUtils.getSizedImageUrl(context, food.getUrl(), metrics.widthPixels / 7 * 2, height);
			Logger.debug("url", picURL);
		}else{
			int height = (int) getResources().getDimension(R.dimen.height_30);
			picURL = ImageUtils.getSizedImageUrl(context, food.getUrl(), height, height);
			Logger.debug("url", picURL);
		}
		// A NullPointerException from the loader is swallowed so the name, price and buttons still
		// bind.
		try {
			imageLoader.displayImage(picURL, currentImage, imageOptions);
		} catch (NullPointerException e) {
		}

		currentNameText.setText(food.getName());
		currentPriceText.setText("￥ " + food.getPrice());

		// The handlers capture these widgets as locals, so they keep acting on the set chosen at
		// this bind even if the current fields change later.
		final AddAndSubView stepper = currentAddSubView;

		// The stored count picks the start state: above zero shows the stepper with that count,
		// otherwise the add button. Both visibilities are set in each branch so a rebound row
		// shows the right one. A non-numeric goods id throws NumberFormatException here.
		SubscribeCartDao dao = new SubscribeCartDao(context);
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

		// The first tap hides the button itself, starts the stepper at 1 and saves a count of 1.
		currentAddButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clickView) {
				clickView.setVisibility(View.GONE);
				stepper.setVisibility(View.VISIBLE);
				stepper.setNum(1);
				addToCart(food, 1);
				refreshTotals(Integer.parseInt(food.getSupplierId()));
			}
		});
		// Each press stores the stepper's count.
		this.currentAddSubView.setOnAddListener(new AddAndSubView.OnAddListener() {

			@Override
			public void onAdd(AddAndSubView view, int num) {
				addToCart(food, num);
				refreshTotals(Integer.parseInt(food.getSupplierId()));
				// A zero count has already been saved through addToCart before the add button is
				// restored.
				if (num == 0) {
					stepper.setVisibility(View.GONE);
					addButton.setVisibility(View.VISIBLE);
				}
			}
		});

		// This listener stores the stepper's count and rereads the store totals. At zero the add
		// button comes back.
		this.currentAddSubView.setOnSubListener(new AddAndSubView.OnSubListener() {

			@Override
			public void onSub(AddAndSubView view, int num) {
				addToCart(food, num);
				refreshTotals(Integer.parseInt(food.getSupplierId()));
				if (num == 0) {
					stepper.setVisibility(View.GONE);
					addButton.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	/**
	 * Builds a new dialog on each call and keeps it in enlargeDialog so the close button can
	 * dismiss it. The picture URL is sized only once layout has given the image view its real
	 * width and height. The listener removes itself first, so later layouts do not reload the
	 * image.
	 */
	private void showEnlargedImage(final Food food) {
		enlargeDialog = new Dialog(context, R.style.add_dialog);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_goods_img, null);
		Button closeButton = (Button) view.findViewById(R.id.right_button);
		final ImageView imageView = (ImageView) view.findViewById(R.id.alert_image);
		TextView nameView = (TextView) view.findViewById(R.id.tv_name);
		TextView priceView = (TextView) view.findViewById(R.id.alert_price);
		
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				String picURL = ImageUtils.getSizedImageUrl(context, food.getUrl(), imageView.getWidth(), imageView.getHeight());
				imageLoader.displayImage(picURL, imageView, imageOptions);
			}
		});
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
	 * Builds a Cart row from the dish with the given count and saves it, then reads the supplier's
	 * totals back into the labels, for example 共3份. The attribute id is a lone comma, and the
	 * store icon and contact are empty. Ids go through parseInt and the price through
	 * Float.valueOf, so non-numeric values throw. A totals map without totalprice or num throws a
	 * NullPointerException here, uncaught.
	 */
	final void addToCart(Food food, int num) {
		
		Cart cart = new Cart();
		cart.setGoods_id(Integer.parseInt(food.getGoodsId()));
		cart.setName(food.getName());
		cart.setNum(num);
		cart.setTel(food.getSupplierPhone());
		cart.setStore_name(food.getSupplierName());
		cart.setPrice(Float.valueOf(food.getPrice()));
		cart.setImage(food.getUrl());
		cart.setCategoryId(food.getCategoryId());
		StringBuilder attr = new StringBuilder();
		attr.append(",");
		cart.setAttr_id(attr.toString());
		cart.setStore_icon("");
		cart.setIs_delivery(String.valueOf(deliveryFlag));
		cart.setContact("");
		cart.setQuan_id(UserSession.quanId);
		cart.setStore_id(Integer.parseInt(food.getSupplierId()));
		cart.setStock(food.getStock());
		
		SubscribeCartDao dao = new SubscribeCartDao(context);
		dao.saveCart(cart);
		Logger.debug("test", "" + Integer.parseInt(food.getSupplierId()));
		
		HashMap<String, String> result = dao.getStoreTotals(Integer.parseInt(food.getSupplierId()));
		totalPriceText.setText(" ￥" + result.get("totalprice").toString());
		countText.setText("共" + result.get("num").toString() + "份");
		
		
	}
	
	/**
	 * Rereads the supplier's totals through the application context and fires the listener only
	 * after both labels are set. A missing key is caught and printed, which also skips the
	 * listener. Every handler calls this right after addToCart, so the labels are written twice.
	 */
	final void refreshTotals(int supplierId){
		SubscribeCartDao cartDao = new SubscribeCartDao(context.getApplicationContext());
		HashMap<String, String> result = cartDao.getStoreTotals(supplierId);
		try {
			totalPriceText.setText(" ￥" + result.get("totalprice").toString());
			countText.setText("共" + result.get("num").toString() + "份");
			
			if (cartChangeListener != null) {
				cartChangeListener.onCartChanged();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Optional; when it is unset, refreshTotals only updates the labels.
	 */
	public void setCartChangeListener(CartChangeListener cartChangeListener) {
		this.cartChangeListener = cartChangeListener;
	}
}

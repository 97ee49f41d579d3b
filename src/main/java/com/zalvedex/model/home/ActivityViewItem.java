/*
 * One row of the home activity list. For action types 0, 1, 2, 3 and 7, bind shows one of three
 * layouts. Type 0 is a full-width banner with text, and type 1 is a shop header with a countdown
 * and its first goods entry. Types 2, 3 and 7 share a shop layout with a goods grid and differ
 * only in which of three icons is visible. Every click handler that bind sets passes the item's
 * action and param to handleAction, which maps the action string to a Navigator call.
 */
package com.zalvedex.model.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.mtools.view.TimerView;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewActivityItem;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 活动item View
 * 
 */
@EViewGroup(R.layout.new_main_activity_item)
public class ActivityViewItem extends LinearLayout {

	/**
	 * Views for action type 0: the container, the banner image and its text.
	 */
	@ViewById
	LinearLayout zeroItemLayout;
	@ViewById
	ImageView zeroImage;
	@ViewById
	TextView zeroContent;
	/**
	 * Views for action type 1: shop icon, name, countdown and text, plus the first goods entry.
	 */
	@ViewById
	LinearLayout oneItemLayout;
	@ViewById
	ImageView oneShopIcon;
	@ViewById
	TextView oneShopName;
	@ViewById
	TimerView oneTimer;
	@ViewById
	TextView oneShopContent;
	@ViewById
	LinearLayout oneGoodsLayout;
	@ViewById
	ImageView oneGoodsIcon;
	@ViewById
	TextView oneGoodsName;
	@ViewById
	TextView oneCurrentPrice;
	@ViewById
	TextView oneOriginPrice;
	/**
	 * Views shared by types 2, 3 and 7; bind makes only one of twoIcon, thirdIcon and fourIcon
	 * visible, depending on the type.
	 */
	@ViewById
	LinearLayout twoThirdLayout;
	@ViewById
	ImageView twoThirdShopIcon;
	@ViewById
	TextView twoThirdShopName;
	@ViewById
	ImageView twoIcon;
	@ViewById
	ImageView thirdIcon;
	@ViewById
	ImageView fourIcon;
	@ViewById
	TextView twoThirdContent;
	@ViewById
	NoScrollGridView goodsGrid;

	@ViewById
	LinearLayout oneShopLayout;
	@ViewById
	LinearLayout twoThirdShopLayout;

	/**
	 * Refilled with the item's goods list on each bind of type 2, 3 or 7, then attached to
	 * goodsGrid.
	 */
	@Bean
	ActivityGoodsAdapter goodsAdapter;

	Context context;

	public ActivityViewItem(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The item must be non-null with a numeric action type, and for types 1, 2, 3 and 7 it needs a
	 * non-null supplier, because the supplier's icon and name are read without checks.
	 */
	public void bind(final NewActivityItem activityItem) {
		// Pixel size from height_80, used as both width and height for the shop and goods
		// thumbnails.
		final float ICON_SIZE = context.getResources().getDimension(
				R.dimen.height_80);

		// parseInt throws NumberFormatException for a non-numeric type. A number other than 0, 1,
		// 2, 3 or 7 matches no case and leaves the layouts and listeners as the previous bind set
		// them.
		switch (Integer.parseInt(activityItem.getAction_type())) {
		case 0:
			zeroItemLayout.setVisibility(View.VISIBLE);
			oneItemLayout.setVisibility(View.GONE);
			twoThirdLayout.setVisibility(View.GONE);

			// The banner keeps a width-to-height ratio of 2.72: on a 1080-pixel-wide display it
			// becomes 1080 by (int)(1080 / 2.72) = 397 pixels.
			final float screenWidth = ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
					.getWidth();
			final LayoutParams IMAGE_PARAMS = new LayoutParams((int) screenWidth,
					(int) (screenWidth / 2.72));

			zeroImage.setLayoutParams(IMAGE_PARAMS);

			ImageLoader.displayImage(activityItem.getThumb(), zeroImage, context);

			zeroContent.setText(activityItem.getContents());

			// Each bind replaces this listener, which captures this call's item, so a reused view
			// opens the action of the item it now shows.
			zeroItemLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handleAction(activityItem.getAction(),
							activityItem.getParam());
				}
			});

			break;
		case 1:
			zeroItemLayout.setVisibility(View.GONE);
			oneItemLayout.setVisibility(View.VISIBLE);
			twoThirdLayout.setVisibility(View.GONE);

			ImageLoader
					.displayImage(ImageUtils.getSizedImageUrl(context, activityItem.getSupplier().getIcon(),
							ICON_SIZE, ICON_SIZE), oneShopIcon, context);

			oneShopName.setText(activityItem.getSupplier().getName());

			// Long.valueOf parses the remaining-time string and throws NumberFormatException if it
			// is not numeric.
			oneTimer.setRemainingTime(Long.valueOf(activityItem.getRemaining_time()));

			oneShopContent.setText(activityItem.getAction_name());

			// Only the first entry of the goods list is shown; a null or empty list hides the
			// goods block entirely.
			if ((activityItem.getGoods_list() != null)
					&& (activityItem.getGoods_list().size() > 0)) {
				oneGoodsLayout.setVisibility(View.VISIBLE);

				ImageLoader.displayImage(
						ImageUtils.getSizedImageUrl(context, activityItem.getGoods_list().get(0)
								.getThumb(), ICON_SIZE, ICON_SIZE), oneGoodsIcon,
						context);

				oneGoodsName.setText(activityItem.getGoods_list().get(0).getName());

				oneCurrentPrice.setText("\uffe5"
						+ activityItem.getGoods_list().get(0).getCurrent_price());
				oneOriginPrice.setText("\uffe5"
						+ activityItem.getGoods_list().get(0).getOrigin_price());

				oneOriginPrice
						.getPaint()
						.setFlags(
								oneOriginPrice.getPaint().getFlags()
										| Paint.STRIKE_THRU_TEXT_FLAG);

			} else
				oneGoodsLayout.setVisibility(View.GONE);

			oneItemLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handleAction(activityItem.getAction(),
							activityItem.getParam());
				}
			});

			break;
		case 2:
			zeroItemLayout.setVisibility(View.GONE);
			oneItemLayout.setVisibility(View.GONE);
			twoThirdLayout.setVisibility(View.VISIBLE);

			ImageLoader
					.displayImage(ImageUtils.getSizedImageUrl(context, activityItem.getSupplier().getIcon(),
							ICON_SIZE, ICON_SIZE), twoThirdShopIcon, context);

			twoThirdShopName.setText(activityItem.getSupplier().getName());

			// Type 2 shows only twoIcon.
			twoIcon.setVisibility(View.VISIBLE);
			thirdIcon.setVisibility(View.GONE);
			fourIcon.setVisibility(View.GONE);

			twoThirdContent.setText(activityItem.getAction_name());

			// With goods, the adapter receives this item's list and is set on the grid again;
			// otherwise the grid is hidden and the adapter keeps its previous items.
			if ((activityItem.getGoods_list() != null)
					&& (activityItem.getGoods_list().size() > 0)) {
				goodsGrid.setVisibility(View.VISIBLE);
				goodsAdapter.setItems(activityItem.getGoods_list());
				goodsGrid.setAdapter(goodsAdapter);
			} else
				goodsGrid.setVisibility(View.GONE);

			twoThirdLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handleAction(activityItem.getAction(),
							activityItem.getParam());
				}
			});
			// A tap on any goods cell runs the same action as a tap on the whole layout, and
			// position is ignored.
			goodsGrid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					handleAction(activityItem.getAction(),
							activityItem.getParam());
				}
			});

			break;
		case 3:
			zeroItemLayout.setVisibility(View.GONE);
			oneItemLayout.setVisibility(View.GONE);
			twoThirdLayout.setVisibility(View.VISIBLE);

			ImageLoader
					.displayImage(ImageUtils.getSizedImageUrl(context, activityItem.getSupplier().getIcon(),
							ICON_SIZE, ICON_SIZE), twoThirdShopIcon, context);

			twoThirdShopName.setText(activityItem.getSupplier().getName());

			twoIcon.setVisibility(View.GONE);
			// Type 3 shows only thirdIcon.
			thirdIcon.setVisibility(View.VISIBLE);
			fourIcon.setVisibility(View.GONE);

			twoThirdContent.setText(activityItem.getAction_name());

			if ((activityItem.getGoods_list() != null)
					&& (activityItem.getGoods_list().size() > 0)) {
				goodsGrid.setVisibility(View.VISIBLE);
				goodsAdapter.setItems(activityItem.getGoods_list());
				goodsGrid.setAdapter(goodsAdapter);
			} else
				goodsGrid.setVisibility(View.GONE);

			twoThirdLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handleAction(activityItem.getAction(),
							activityItem.getParam());
				}
			});
			goodsGrid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					handleAction(activityItem.getAction(),
							activityItem.getParam());
				}
			});

			break;
		case 7:
			zeroItemLayout.setVisibility(View.GONE);
			oneItemLayout.setVisibility(View.GONE);
			twoThirdLayout.setVisibility(View.VISIBLE);

			ImageLoader
					.displayImage(ImageUtils.getSizedImageUrl(context, activityItem.getSupplier().getIcon(),
							ICON_SIZE, ICON_SIZE), twoThirdShopIcon, context);

			twoThirdShopName.setText(activityItem.getSupplier().getName());

			twoIcon.setVisibility(View.GONE);
			thirdIcon.setVisibility(View.GONE);
			// Type 7 shows only fourIcon.
			fourIcon.setVisibility(View.VISIBLE);

			twoThirdContent.setText(activityItem.getAction_name());

			if ((activityItem.getGoods_list() != null)
					&& (activityItem.getGoods_list().size() > 0)) {
				goodsGrid.setVisibility(View.VISIBLE);
				goodsAdapter.setItems(activityItem.getGoods_list());
				goodsGrid.setAdapter(goodsAdapter);
			} else
				goodsGrid.setVisibility(View.GONE);

			twoThirdLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					handleAction(activityItem.getAction(),
							activityItem.getParam());
				}
			});

			goodsGrid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					handleAction(activityItem.getAction(),
							activityItem.getParam());
				}
			});

			break;
		}
	}

	/**
	 * The checks are separate ifs, but each compares against a different literal, so at most one
	 * Navigator call runs. An unknown action does nothing, and a null action throws
	 * NullPointerException. For goods_view, outsales, supplier_outsales, the three supplier page
	 * actions and goods_supplier_list, param must be an integer string, or Integer.valueOf throws
	 * NumberFormatException.
	 */
	final void handleAction(String action, String param) {
		// 去商品详情页面
		if (action.equals("goods_view"))
			Navigator.openGoodsDetail(context, Integer.valueOf(param));

		// 门店促销列表
		if (action.equals("outsales") || action.equals("supplier_outsales"))
			Navigator.openOutsales(context, Integer.valueOf(param),
					UserSession.outsalesParam, 0);

		// 商家列表
		if (action.equals("supplier_list"))
			Navigator.openSupplierList(context, "", param, "-1");

		// 各类商家页面
		if (action.equals("supplier_market")
				|| action.equals("supplier_food")
				|| action.equals("supplier_server"))
			Navigator.openShopDetail(context, Integer.valueOf(param));

		// 商品列表
		if (action.equals("goods_list"))
			Navigator.openActionGoods(context, param, "");

		// 商家列表,按照商品类型
		if (action.equals("goods_supplier_list"))
			Navigator.openGoodsSupplierList(context, Integer.valueOf(param));

		// 活动详情
		if (action.equals("action_view"))
			Navigator.openAction(context, param);

		// 订单列表
		if (action.equals("order_list"))
			Navigator.openOrderList(context);

		// 个人订单详情页面
		if (action.equals("order_view"))
			Navigator.openOrderDetail(context, param);

		// 链接,内部
		if (action.equals("link_inside"))
			Navigator.openInsideLink(context, param, "");

		// 链接,外部
		if (action.equals("link_out"))
			Navigator.openOutsideLink(context, param);

		// 消息列表
		if (action.equals("message_list"))
			Navigator.openMessageList(context);

		// 消息详情
		if (action.equals("message_view"))
			Navigator.openMessage(context, param);

		// 首页
		if (action.equals("index"))
			Navigator.openIndex(context);

		// 个人中心
		if (action.equals("user_index"))
			Navigator.openUserCenter(context);

		// 用户积分详情
		if (action.equals("point"))
			Navigator.openUserPoints(context);
	}

}

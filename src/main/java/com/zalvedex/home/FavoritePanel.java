/*
 * Builds the favourites screen with a goods tab and a shops tab, each backed by its own list.
 * Loads run on new threads and return through the panel's FavoriteHandler, which stores the list
 * and attaches a fresh adapter. Deletions from the adapters also come back through that handler.
 * The edit button toggles editMode, which both adapters read on every bind to show or hide their
 * delete controls.
 */
package com.zalvedex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.activity.R;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.Shop;

import java.util.ArrayList;

public final class FavoritePanel implements View.OnClickListener {
	public LinearLayout layout;
	public TextView goodsTab;
	public TextView shopsTab;
	ListView goodsList;
	ListView shopsList;
	ArrayList<Good> goods;
	ArrayList<Shop> shops;
	Context context;
	boolean editMode = false;
	/**
	 * The handler is created during construction, so it delivers to the thread that builds the
	 * panel. Background loaders and delete tasks rely on it to touch lists and views there.
	 */
	Handler handler = new FavoriteHandler(this);
	private Button editButton;

	public FavoritePanel(Context context) {
		this.context = context;
		LinearLayout panel = (LinearLayout) View.inflate(this.context,
				R.layout.main_favorite, null);
		this.editButton = (Button) panel.findViewById(R.id.favorite_edit);
		this.goodsTab = (TextView) panel.findViewById(R.id.favorite_goods);
		this.shopsTab = (TextView) panel.findViewById(R.id.favorite_shops);
		this.goodsList = (ListView) panel
				.findViewById(R.id.favorite_listview_goods);
		this.shopsList = (ListView) panel
				.findViewById(R.id.favorite_listview_shops);
		this.layout = panel;
		this.editButton.setOnClickListener(this);
		this.goodsTab.setOnClickListener(new TabSwitchListener(this, 0));
		this.shopsTab.setOnClickListener(new TabSwitchListener(this, 1));
		this.goodsList.setOnItemClickListener(new GoodItemClickListener(this));
		this.shopsList.setOnItemClickListener(new ShopItemClickListener(this));
	}

	/**
	 * Without a user the goods are not loaded, and the login screen starts with request code 4098.
	 * That call needs context to be an Activity.
	 */
	public final void loadGoods() {
		if (UserSession.user == null) {
			Intent intent = new Intent(this.context, LoginActivity.class);
			((Activity) this.context).startActivityForResult(intent, 4098);
		} else {
			new Thread(new FavoriteGoodsLoader(this)).start();
		}
	}

	protected final void showMessage(String message) {
		Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * No login check is made here before the shop loader starts.
	 */
	public final void loadShops() {
		new Thread(new FavoriteShopsLoader(this)).start();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {

		// Each press flips editMode and relabels the button, then redraws whichever lists already
		// have an adapter. A list that has not loaded yet has no adapter, hence the null checks.
		case R.id.favorite_edit:
			if (!this.editMode) {
				// 改变这个标志。主要针对goods and shops list 的adapter而言。
				this.editMode = true;

				// 设置另一个编辑按钮的显示
				this.editButton.setText(this.context.getResources().getString(
						R.string.address_create_completed));

				// 分别通知adapter去改变编辑状态
				if (this.goodsList.getAdapter() != null) {
					((FavoriteGoodsAdapter) this.goodsList.getAdapter())
							.notifyDataSetChanged();
				}

				if (this.shopsList.getAdapter() != null) {
					((FavoriteShopsAdapter) this.shopsList.getAdapter())
							.notifyDataSetChanged();
				}
			} else {
				this.editMode = false;
				// 设置另一个编辑按钮的显示
				this.editButton.setText(this.context.getResources().getString(
						R.string.main_favorite_title_edit));
				if (this.goodsList.getAdapter() != null) {
					((FavoriteGoodsAdapter) this.goodsList.getAdapter())
							.notifyDataSetChanged();
				}

				if (this.shopsList.getAdapter() != null) {
					((FavoriteShopsAdapter) this.shopsList.getAdapter())
							.notifyDataSetChanged();
				}
			}
			break;
		}
	}
}

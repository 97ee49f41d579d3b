/*
 * Shows new goods from followed shops as a paged list. A DataLoader fetches pages with the
 * "merchantlist" act and the user's uid. Its callback fills the goods list, which the adapter and
 * the click handler read live, and stops the list's refresh or load-more spinner. Pulling down
 * reloads, and load-more stays enabled only while the last page came back full.
 */
package com.zalvedex.ac;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ui.XListView;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Good;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上新通知：所关注的店铺的新商品，一页一页加载；点一件商品打开它的详情。个人页把它放在主界面的
 * 标签页上面（Navigator.pushFragment），返回键回到个人页。
 */
public class NoticeActivity extends BaseFragment {

	/** 每页的商品数，与服务端的默认页大小一致 */
	private static final int PAGE_SIZE = 10;

	XListView noticeList;
	/**
	 * Shared state: the loader callback fills it, while the adapter and the click handler read it
	 * by position.
	 */
	ArrayList<Good> goods = new ArrayList<Good>();
	NoticeAdapter adapter;
	DataLoader loader;
	private LayoutInflater inflater;

	/**
	 * The context is not used; the fragment takes no arguments.
	 */
	public static NoticeActivity newInstance(Context context) {
		return new NoticeActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept for the adapter, so rows can only be built after this method has run.
		this.inflater = inflater;
		View root = inflater.inflate(R.layout.activity_notice, container, false);
		Button backButton = (Button) root.findViewById(R.id.bt_left);
		TextView titleView = (TextView) root.findViewById(R.id.tv_title);
		noticeList = (XListView) root.findViewById(R.id.lv_goods);
		backButton.setText(R.string.back);
		titleView.setText(R.string.notice_title);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popToPagerFragment();
			}
		});
		adapter = new NoticeAdapter();
		noticeList.setAdapter(adapter);
		noticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 is the list's header and the row after the last goods its footer.
				if (position != 0 && position - 1 < goods.size()) {
					// Example: tapping list row 3 opens goods index 2, since the header shifts
					// every position by one.
					Navigator.openGoodsDetail(getActivity(), goods.get(position - 1).getId());
				}
			}
		});
		noticeList.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				loader.load();
			}

			@Override
			public void onLoadMore() {
				loader.loadMore();
			}
		});
		// The loader is null until initLoader runs, so this must come before load(); the list
		// listeners above use it only later, when the user pulls.
		initLoader();
		loader.load();
		return root;
	}

	private void initLoader() {
		loader = new DataLoader();
		loader.setDataLoadListener(new DataLoader.DataLoadListener() {
			@Override
			public HashMap<String, String> getParams(int page) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("act", "merchantlist");
				params.put("type", "info");
				// UserSession.user must be set here, or building the parameters fails before any
				// request is sent.
				params.put("uid", UserSession.user.getUid());
				params.put("page", String.valueOf(page));
				return params;
			}

			@Override
			public void onPostExecute(String tag, String url) {
				// Reads the reply's "item" array as Good objects; the tag tells whether the call
				// answered load() or loadMore().
				ArrayList<Good> page = loader.response.getList("item", Good.class);
				// Page 1 replaces the list; later pages add to it.
				if ("load".equals(tag)) {
					goods.clear();
					noticeList.stopRefresh();
				} else {
					noticeList.stopLoadMore();
				}
				goods.addAll(page);
				adapter.notifyDataSetChanged();
				// Example: a page of 10 keeps load-more on, and a page of 7 turns it off. A last
				// page of exactly 10 leaves it on, so the next load-more returns an empty page
				// that turns it off.
				noticeList.setPullLoadEnable(page.size() >= PAGE_SIZE);
			}

			@Override
			public void onFailure(String url) {
				// Both spinners are stopped because the callback does not say which request
				// failed; the list keeps what it had.
				noticeList.stopRefresh();
				noticeList.stopLoadMore();
			}
		});
	}

	/** 商品行：图片、名称、现价、划掉的原价和店铺名 */
	class NoticeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return goods.size();
		}

		@Override
		public Object getItem(int position) {
			return goods.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated without a parent and only for new views; each bind below sets every
				// field, so nothing from a recycled row's earlier goods remains.
				convertView = inflater.inflate(R.layout.item_shop_home_goods, null);
			}
			Good good = goods.get(position);
			// An 80 dimension converted to pixels, passed as both the width and the height of the
			// sized image URL.
			int size = (int) getResources().getDimension(R.dimen.height_80);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getActivity(), good.getThumb(), size, size),
					(ImageView) convertView.findViewById(R.id.iv_image), getActivity());
			((TextView) convertView.findViewById(R.id.tv_name)).setText(good.getName());
			((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + good.getCurrent_price());
			TextView oldPriceText = (TextView) convertView.findViewById(R.id.tv_old_price);
			oldPriceText.setText("￥" + good.getOrigin_price());
			// Adds strike-through while keeping the paint's other flags.
			oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			((TextView) convertView.findViewById(R.id.tv_address)).setText(good.getStore_name());
			return convertView;
		}
	}
}

/*
 * Builds a three-wheel popup over NatureArea entries. It follows the same flow as the address
 * picker, with NatureCityChangeListener and NatureCommunityChangeListener refilling the lower
 * wheels and NatureAreaClickListener reporting the choice. The list roles differ: cities feeds the
 * first wheel, communities the second and areas the third. The listeners read and write these
 * package-private fields directly.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalvedex.activity.R;
import com.zalvedex.cache.DataRepository;
import com.zalvedex.vo.NatureArea;

import java.util.List;

import kankan.wheel.widget.WheelView;

public final class NatureAreaPicker {
	/**
	 * Children of the selected second-wheel entry, backing the third wheel.
	 */
	protected List<NatureArea> areas;

	/**
	 * Top-level NatureArea entries from the repository, backing the first wheel in the same order.
	 */
	List<NatureArea> cities;

	/**
	 * Children of the selected first-wheel entry, backing the second wheel.
	 */
	List<NatureArea> communities;

	PopupWindow popupWindow;

	/**
	 * When it is null, confirming only closes the popup.
	 */
	NatureAreaListener listener;

	Context context;

	/**
	 * 布局中的三个滚轮
	 */
	WheelView provinceWheel;
	WheelView cityWheel;
	WheelView communityWheel;

	private Button confirmButton;

	public NatureAreaPicker(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.ilistviewpopupwindow, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		provinceWheel = (WheelView) (view.findViewById(R.id.provice));
		cityWheel = (WheelView) (view.findViewById(R.id.city));
		communityWheel = (WheelView) (view.findViewById(R.id.community));
		confirmButton = (Button) (view.findViewById(R.id.bt_ok));
		confirmButton.setOnClickListener(new NatureAreaClickListener(this));
		// The background drawable with focusable and outside-touchable lets an outside touch
		// dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		loadProvinces();
	}

	/**
	 * 加载省份
	 */
	private void loadProvinces() {
		// Reached through the repository instance, with no checked exception handled here. A null
		// or empty result leaves every wheel without items and shows a toast.
		cities = DataRepository.getInstance().getNatureAreas();
		if (cities != null && cities.size() > 0) {
			String[] provinces = new String[cities.size()];
			for (int i = 0; i < provinces.length; i++) {
				provinces[i] = cities.get(i).getName();
			}
			kankan.wheel.widget.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.ArrayWheelAdapter<String>(
					provinces);
			provinceWheel.setAdapter(adapter);
			// The lower wheels are filled only through this listener's callbacks.
			provinceWheel
					.addChangingListener(new NatureCityChangeListener(this));
		} else {
			// 后台无数据或者网络不佳
			Toast.makeText(this.context, "亲，网络出状况了。", 1000).show();
		}
	}

	/**
	 * 调用此方法来显示弹出的选择器组件
	 * 
	 * @param view
	 *            on which the window will be positioned
	 */
	public final void show(View view) {
		Log.d("xx", "show");
		// Centred in the window of the given view, with no offset.
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	public final void setListener(NatureAreaListener listener) {
		this.listener = listener;
	}
}

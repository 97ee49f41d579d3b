/*
 * Builds a popup with three linked wheels and a confirm button for choosing an entry, one of its
 * children and one of that child's children. The first wheel is filled at construction from
 * DataRepository. Moving it runs CityChangeListener, which refills the second wheel and installs a
 * CommunityChangeListener that refills the third. Those listeners and AddressClickListener read
 * and write this object's package-private lists and wheels directly, which is how the three wheels
 * share state.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalvedex.activity.R;
import com.zalvedex.cache.DataRepository;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.HuihengduoComunity;

import java.util.List;

import kankan.wheel.widget.WheelView;

import org.json.JSONException;

public final class AddressPicker {
	/**
	 * Children of the selected first-wheel entry, backing the second wheel; CityChangeListener
	 * replaces it on each first-wheel change.
	 */
	protected List<HuihengduoArea> areas;

	/**
	 * Top-level entries from the repository, backing the first wheel; names are copied in order,
	 * so wheel index and list index match.
	 */
	List<HuihengduoCity> cities;

	/**
	 * Children of the selected second-wheel entry, backing the third wheel;
	 * CommunityChangeListener replaces it.
	 */
	List<HuihengduoComunity> communities;

	PopupWindow popupWindow;

	/**
	 * May stay null, in which case confirming only closes the popup.
	 */
	AddressSelectListener listener;

	Context context;

	/**
	 * 布局中的三个滚轮
	 */
	WheelView provinceWheel;
	WheelView cityWheel;
	WheelView communityWheel;

	private Button confirmButton;

	public AddressPicker(Context context) {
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
		confirmButton.setOnClickListener(new AddressClickListener(this));
		// The background drawable is set along with focusable and outside-touchable so that a
		// touch outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Runs last because it sets the first wheel's adapter and listener, which needs the wheels
		// found above.
		loadProvinces();
	}

	/**
	 * 加载省份
	 */
	private void loadProvinces() {
		try {
			DataRepository.getInstance();
			// getCities is reached statically. On a JSONException cities keeps its earlier value,
			// null at construction, and the else branch below shows a toast.
			cities = DataRepository.getCities();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (cities != null && cities.size() > 0) {
			String[] provinces = new String[cities.size()];
			for (int i = 0; i < provinces.length; i++) {
				provinces[i] = cities.get(i).getName();
			}
			kankan.wheel.widget.ArrayWheelAdapter<String> adapter = new kankan.wheel.widget.ArrayWheelAdapter<String>(
					provinces);
			provinceWheel.setAdapter(adapter);
			// The second and third wheels receive items only through this listener's callbacks.
			provinceWheel
					.addChangingListener(new CityChangeListener(this));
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

		// Centred in the window that holds the given view, with no offset.
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	public final void setOnDismissListener(
			PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	public final void setListener(AddressSelectListener listener) {
		this.listener = listener;
	}
}

/*
 * Turns either a device shake or a tap on the right button into one draw. Each draw plays the
 * split-panel animation and the shake sound, waits 2 s, and then asks the server for an item
 * through mQque. A successful reply saves that item to the local cart with quantity 1 and opens a
 * dialog that offers the cart or another shake. The isAnimating flag is shared by all these paths:
 * it is set when a draw starts and cleared only by a failed request or the dialog's shake-again
 * button, so draws never overlap.
 */
package com.zalvedex.model.find.shake;

import android.app.Service;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ErrorListener;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.ac.http.ResponseListener;
import com.zalvedex.api.FindRequests;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.ToastUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.CommonResponse;
import com.zalvedex.vo.FindHomeShakeItem;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.find_for_shake_activity)
public class FindForShakeFragment extends BaseFragment {
	/**
	 * Created in init and unregistered in onDestroyView; it stays null until init runs, which is
	 * why onDestroyView checks it.
	 */
	FindForShakeListener shakeListener = null;

	/**
	 * Filled by the background load in initSound and read on the main thread, so every access goes
	 * through synchronized blocks on this map.
	 */
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	@ViewById
	Button find_for_shake_right_bt;

	@ViewById
	RelativeLayout find_for_shake_shakeImgUp_rl;

	@ViewById
	RelativeLayout find_for_shake_shakeImgDown_rl;

	@ViewById
	Button find_for_shake_look_shop_bt;

	@ViewById
	Button find_for_shake_left_bt;

	@ViewById
	LinearLayout loading;

	ImageView shake_image;
	TextView shake_tip;
	TextView shake_actionStatus;
	Button shake_action;
	LinearLayout shake_content;
	TextView shake_curtain;

	Vibrator shakeVibrator;

	boolean isAnimating = false;

	SoundPool soundPool;

	/**
	 * 请求队列
	 */
	private ZalveDexRequestQueque mQque;
	ZalveDexDialog mDialog;

	PopupWindow popup;

	public static FindForShakeFragment newInstance() {
		return new FindForShakeFragment_();
	}

	/**
	 * Runs once the views are bound, so the vibrator, request queue, dialog, sound pool and shake
	 * listener all exist before the first shake or tap can arrive.
	 */
	@AfterViews
	void init() {
		shakeVibrator = (Vibrator) getActivity().getApplication()
				.getSystemService(Service.VIBRATOR_SERVICE);
		mQque = new ZalveDexRequestQueque(getActivity());
		mDialog = new ZalveDexDialog(
				getActivity());
		initSound();
		shakeListener = new FindForShakeListener(getActivity());
		shakeListener.setOnShakeListener(new FindForShakeListener.OnShakeListener() {

			@Override
			public void onShake() {
				// Shakes are ignored while isAnimating is true. Only the dialog's "继续摇" button
				// or a failed request clears it, so shakes during the 2 s wait or while the
				// result is shown do nothing.
				if (!isAnimating) {
					startShakeAnimation();
					// Key 0 holds the shake sound loaded in initSound. playShakeSound plays it
					// at 1.2x speed.
					playShakeSound();

					// The 2000 ms delay matches the two 1000 ms halves of startShakeAnimation, so
					// the request begins just as the panels close again.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// getView() is null if the view was destroyed during the wait, so this
							// check keeps the callback away from released views and the loading
							// bar.
							if (getView() != null) {
								requestShakeItem();
							}
						}

					}, 2000);
				}
			}
		});
	}

	@Click
	void find_for_shake_left_bt() {
		getActivity().finish();
	}

	@Click
	void find_for_shake_look_shop_bt() {
		Navigator.openSupplierList(getActivity(), "餐饮美食", "8", "1");
	}

	/**
	 * 右Btn
	 */
	@Click
	void find_for_shake_right_bt() {
		// Same draw sequence as onShake with the same isAnimating gate, so a tap during a running
		// draw or while the result dialog is open is ignored.
		if (!isAnimating) {
			startShakeAnimation();
			playShakeSound();

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (getView() != null) {
						requestShakeItem();
					}
				}

			}, 2000);
		}
	}

	private void initSound() {
		soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		// Loading runs on a worker thread; until it finishes, soundIds has no entry and
		// playShakeSound finds null and plays nothing.
		new Thread(new Runnable() {
			public void run() {
				int shakeId = soundPool.load(getActivity(), R.raw.shake_sound, 1);
				int matchId = soundPool.load(getActivity(), R.raw.shake_match, 1);
				synchronized (soundIds) {
					soundIds.put(0, shakeId);
					soundIds.put(1, matchId);
				}
			}
		}).start();
	}

	private void playShakeSound() {
		Integer shakeId;
		synchronized (soundIds) {
			shakeId = soundIds.get(0);
		}
		if (shakeId != null) {
			soundPool.play(shakeId, 1, 1, 0, 0, 1.2f);
		}
	}

	/**
	 * 摇一摇动画
	 */
	public void startShakeAnimation() {
		// Set before the animation starts so repeated shakes cannot restart it. The look-shop
		// button stays hidden until the user chooses to shake again or the request fails.
		isAnimating = true;
		find_for_shake_look_shop_bt.setVisibility(View.GONE);
		// 创建一个AnimationSet对象，参数为Boolean型，
		// true表示使用Animation的interpolator，false则是使用自己的
		AnimationSet animationSet_u = new AnimationSet(true);

		TranslateAnimation translateAnimationUH = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.5f);

		translateAnimationUH.setDuration(1000);

		TranslateAnimation back_translateAnimationUH = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		back_translateAnimationUH.setDuration(1000);
		// The 1000 ms start offset makes the return begin when the first move ends, and the two
		// deltas add up. For example, at 1000 ms the panel sits at -0.5 of its height and at 2000
		// ms it is back at 0.
		back_translateAnimationUH.setStartOffset(1000);

		animationSet_u.addAnimation(translateAnimationUH);
		animationSet_u.addAnimation(back_translateAnimationUH);

		find_for_shake_shakeImgUp_rl.startAnimation(animationSet_u);

		AnimationSet animationSet = new AnimationSet(true);
		// Mirror of the upper set: the lower panel drops by half its height and then rises back,
		// so the two panels open and close together over the same 2 s.
		TranslateAnimation translateAnimationDH = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		translateAnimationDH.setDuration(1000);

		TranslateAnimation back_translateAnimationDH = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.5f);

		back_translateAnimationDH.setDuration(1000);
		back_translateAnimationDH.setStartOffset(1000);

		animationSet.addAnimation(translateAnimationDH);
		animationSet.addAnimation(back_translateAnimationDH);

		find_for_shake_shakeImgDown_rl.startAnimation(animationSet);
	}

	/**
	 * 摇动机器振动
	 */
	public void vibrate() {
		// Pattern values alternate off and on durations in ms, starting with a 500 ms pause; the
		// -1 plays the pattern once without repeating.
		shakeVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	public void shake_activity_back(View v) {
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (shakeListener != null) {
			shakeListener.unregister();
		}
		soundPool.release();
	}

	final void requestShakeItem() {
		loading.setVisibility(View.VISIBLE);
		// The listeners below run once per request, and both of them hide the loading view again.
		mQque.add(FindRequests.getShakeItem(null, null, null,
				new ResponseListener<FindHomeShakeItem>() {

					@Override
					public void onResponse(CommonResponse<FindHomeShakeItem> responseData) {
						// A draw counts as won only when result_flag is 100 and config_msg is
						// non-empty; any other reply takes the same route as a network error.
						boolean isSuccess = responseData.getResult_flag() == 100;
						String config_msg = responseData.getConfig_msg();
						if (isSuccess && !TextUtils.isEmpty(config_msg)) {
							FindHomeShakeItem shakeObj = responseData.getData();
							addToCart(shakeObj);
						} else {
							ToastUtils.show(getActivity(), "抱歉！刚刚与商家失去了联系，请再次摇动手机");
							isAnimating = false;
							find_for_shake_look_shop_bt.setVisibility(View.VISIBLE);
						}
						loading.setVisibility(View.GONE);
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtils.show(getActivity(), "抱歉！刚刚与商家失去了联系，请再次摇动手机");
						loading.setVisibility(View.GONE);
						isAnimating = false;
						find_for_shake_look_shop_bt.setVisibility(View.VISIBLE);
					}
				}));
	}

	/**
	 * Stores the won item as a one-piece cart line with empty store fields and store_id 0, then
	 * reuses mDialog to offer the cart or another shake.
	 */
	private void addToCart(FindHomeShakeItem item) {
		CartDao dao = new CartDao(getActivity());
		Cart cart = new Cart();

		StringBuffer sb = new StringBuffer();
		sb.append(",");

		// goods_id and current_price arrive as strings; a non-numeric value makes parseInt or
		// valueOf throw NumberFormatException before anything is saved.
		cart.setGoods_id(Integer.parseInt(item.getGoods_id()));
		cart.setName(item.getGoods_name());
		cart.setIs_delivery("1");
		cart.setNum(1); // 默认1
		cart.setPrice(Float.valueOf(item.getCurrent_price()));
		cart.setStore_name("");
		cart.setImage(item.getThumb());
		cart.setAttr_id(sb.toString());
		cart.setStore_icon("");
		cart.setAddress("");
		cart.setOpen_time("");
		cart.setTel("");
		cart.setContact("");
		cart.setQuan_id(UserSession.quanId);
		cart.setStore_id(0);
		dao.saveCart(cart);

		mDialog.setMessage("加入购物车成功！");
		mDialog.setPositiveText("去购物车");
		mDialog.setNegativeText("继续摇");
		mDialog.setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes the shake screen and opens the main tabs on the cart tab; isAnimating
				// stays set because the screen is closing.
				getActivity().finish();
				Navigator.openMainTab(getActivity(), R.id.action_cart, "");
			}
		});

		mDialog.setNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a match, this clears isAnimating and brings back the look-shop
				// button.
				isAnimating = false;
				find_for_shake_look_shop_bt.setVisibility(View.VISIBLE);
			}
		});
		mDialog.show();

	}
}

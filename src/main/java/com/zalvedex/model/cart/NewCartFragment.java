/*
 * Cart screen fragment. On each resume refreshCart reads local cart rows, turns them into a JSON
 * array and hands it to requestCart, which sends it with the user id through the request queue; an
 * empty local cart instead zeroes the totals and shows the empty panel. processCartItems
 * recomputes the totals and the store-to-goods map from a store list and prunes the selection.
 * Item views reach selectedIds and storeGoodsIds through the CartSelectionListener methods here,
 * which change the selection and refresh the adapter. Submit passes the selected ids to the
 * confirm screen, or opens login.
 */
package com.zalvedex.model.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.request.RequestFactory;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.order.originorder.CartConfirmActivity;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.utils.DateUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.NewCartGoodsItem;
import com.zalvedex.vo.NewCartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.cart_layout)
public class NewCartFragment extends BaseNoLoginFragment implements
		CartSelectionListener {
	
	@ViewById(R.id.cart_title_select_all_cb)
	CheckBox selectAllBox;

	@ViewById(R.id.cart_title_tv)
	TextView titleView;

	@ViewById(R.id.cart_list_pt)
	PullToRefreshGridView cartList;

	@ViewById(R.id.cart_amount_tv)
	TextView amountView;

	@ViewById(R.id.cart_submit_bt)
	Button submitButton;

	@ViewById(R.id.cart_empty_panel)
	RelativeLayout emptyPanel;

	@ViewById(R.id.cart_failure_rl)
	RelativeLayout failurePanel;

	@ViewById(R.id.cart_loading_ll)
	LinearLayout loadingLayout;

	@ViewById(R.id.cart_ll)
	RelativeLayout contentLayout;
	
	@ViewById(R.id.cart_collect_bt)
	Button collectButton;
	
	@ViewById(R.id.cart_back_index_bt)
	Button backButton;
	
	/**
	 * The confirm screen is started with 1001 and the login screen with CONFIRM_REQUEST_CODE - 1,
	 * which is 1000.
	 */
	private static final int CONFIRM_REQUEST_CODE = 1001;
	
	@Bean
	CartStoreAdapter adapter;
	
	@ViewById(R.id.cart_left_bt)
	Button closeButton;
	
	private ZalveDexRequestQueque requestQueue;
	
	private CartDao cartDao;
	
	String cartMode = "1"; 
	
	/**
	 * Returns the subclass, which binds the views, listeners and adapter and moves the annotated
	 * methods onto their threads; a plain NewCartFragment would leave those fields null.
	 */
	public static NewCartFragment newInstance() {
    	NewCartFragment fragment = new NewCartFragment_();
    	return fragment;	    		
	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Without arguments backDisplayMode keeps its default of 0, and the close button stays as
        // the layout sets it.
        Bundle bundle = getArguments();
        if(null != bundle){
        	backDisplayMode = bundle.getInt("ifBackDisplay", 0);
        }
        
		requestQueue = new ZalveDexRequestQueque(getActivity());
		
		cartDao = new CartDao(getActivity());
    }
	
	@Click
	void finishActivity(){
		getActivity().finish();
	}
	
	

	@AfterViews
	void setup() {
		
		if (backDisplayMode == 1) {
			closeButton.setVisibility(View.VISIBLE);
		}

		cartList.setOnRefreshListener(new CartRefreshListener(this));
	}
	
	  @Override  
      public void onResume() {  
          super.onResume();       
  		refreshCart();
      }  
	
	/**
	 * Runs off the main thread through the subclass, so it only reads the DAO and hands view work
	 * to requestCart, updateSummary and showEmpty, which post back. Two rows with num 2, goods 15
	 * and num 1, goods 7 become [{"num":2,"goods_id":15},{"num":1,"goods_id":7}]; the values are
	 * appended without quotes.
	 */
	@Background
	void refreshCart() {
		
		CartDao cartDao = new CartDao(getActivity());
		
		ArrayList<Cart> carts = cartDao.listCartsByDelivery("1");
		
		if (carts.size() != 0) {
			
			StringBuilder items = new StringBuilder();
			items.append("[");
			for (int i = 0 ; i < carts.size(); i++) {
				Cart cart = carts.get(i);
				items.append("{");
				items.append("\"num\":" + cart.getNum());
				items.append(",");
				items.append("\"goods_id\":" + cart.getGoods_id());
				items.append("}");
				if (i != carts.size() - 1) {
					items.append(",");
				}
			}

			items.append("]");

			requestCart(items.toString());
			
		} else {
			
			// An empty local cart gives zero totals without a server round trip, and updateSummary
			// then hides the count badge.
			totalCount = 0;
			totalPrice = 0f;
			updateSummary();
			
			showEmpty();
		}
		
	}

	@Override  
    public void onSaveInstanceState(Bundle outState) {  

		super.onSaveInstanceState(outState);
	}

	@UiThread
	void showContent() {
		
		cartList.onRefreshComplete();
		
		emptyPanel.setVisibility(View.GONE);
		failurePanel.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	@UiThread
	void requestCart(String items) {
		
		sendCartRequest(items);
	}

	void sendCartRequest(String items) {
		
		String uid = null;
		if (UserSession.user != null) {
			uid = UserSession.user.getUid();
		}

		showLoadingOverContent();
		Logger.log("start loading %d", 1);
		requestQueue.add(RequestFactory.findCart(uid,  items,
				new CartRequestSuccessListener(this), // 正确后监听器
				new CartRequestErrorListener(this))); // 错误后监听器
	}

	/**
	 * Rebuilds the totals and storeGoodsIds from the store list. When the selection is empty,
	 * every listed goods id is selected, so a first load starts with all goods checked and a
	 * selection the user emptied is refilled the next time this runs. Example: stores A {1, 2} and
	 * B {3} with an empty selection give {1, 2, 3}; goods 1 twice at 9.5, goods 2 once at 4 and
	 * goods 3 once at 3 give totalCount 4 and totalPrice 26.0.
	 */
	protected void processCartItems(ArrayList<NewCartItem> storeList,
			ArrayList<Integer> updateIds) {

		totalCount = 0;
		totalPrice = 0f;
		
		boolean defaultSelect = false;
		if (selectedIds.size() <= 0) {
			defaultSelect = true;
		}
		
		storeGoodsIds.clear();
		HashSet<String> presentIds = new HashSet<String>();
		
		for (int j = 0; j < storeList.size(); j++) {

			NewCartItem cart = storeList.get(j);

			ArrayList<NewCartGoodsItem> goodsList = cart.getGoods_list();

			HashSet<String> allTypeGoodsIds = new HashSet<String>();

			for (int i = 0; i < goodsList.size(); i++) {

				NewCartGoodsItem item = goodsList.get(i);
				// number and current_price are both parsed from strings, so non-numeric text
				// throws NumberFormatException here.
				totalCount += Integer.valueOf(item.getNumber());
				totalPrice += Integer.valueOf(item.getNumber()) * Float.valueOf(item.getCurrent_price());
				
				allTypeGoodsIds.add(item.getGoods_id());

				if (defaultSelect) {
					Logger.log("是不是加进去id了.  %s", item.getGoods_id());
					selectedIds.add(item.getGoods_id());
				}
			}

			// 存储每个商店下所有商品的id
			storeGoodsIds.put(cart.getStore_id(), allTypeGoodsIds);
			presentIds.addAll(allTypeGoodsIds);
		}

		// Drops selected ids whose goods are no longer listed, so submit never sends them.
		selectedIds.retainAll(presentIds);

		// 从本地购物车中删除这些商品
		for (int i = 0; i < updateIds.size(); i++) {

			cartDao.deleteByGoodsId(updateIds.get(i));
		}
	}

	@UiThread
	void showEmpty() {
		
		cartList.onRefreshComplete();
		
		emptyPanel.setVisibility(View.VISIBLE);
		failurePanel.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * This and showLoadingOverContent touch views directly, so callers must already be on the main thread.
	 */
	void showFailure() {
		
		emptyPanel.setVisibility(View.GONE);
		failurePanel.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	void showLoadingOverContent() {
		
		emptyPanel.setVisibility(View.GONE);
		failurePanel.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	
	void showCartItems(ArrayList<NewCartItem> carts) {

		adapter.setItems(carts);
		adapter.setSelectionListener(this);
		cartList.setAdapter(adapter);
	}

	/**
	 * CartActivity sets this before committing the fragment; while it is null, notifyFinish does
	 * nothing.
	 */
	OnFinishListener finishListener;

	public void setFinishListener(OnFinishListener listener) {
		finishListener = listener;
	}

	OnBackListener backListener;

	public void setBackListener(OnBackListener listener) {
		backListener = listener;
	}
	
	@Click
	void notifyFinish() {
		if (finishListener != null) {
			finishListener.onFinish();
		}
	}
	
	@Click
	void notifyBack() {
		if (backListener != null) {
			backListener.onBack();
		}
	}

	public interface OnFinishListener {
		
		public void onFinish();			
	}


	public interface OnBackListener {
		
		public void onBack();			
	}

	/**
	 * Opens the goods detail screen for the id, which must parse as an int; the cart itself is not
	 * changed here.
	 */
	@Override
	public void deleteGoods(String goodsId) {
		
		Navigator.openGoodsDetail(getActivity(),
				Integer.valueOf(goodsId));	
	}

	/**
	 * Stores the new count locally, then refreshCart resends the whole local cart so prices and
	 * totals are recomputed from a fresh request.
	 */
	@Override
	public void updateGoodsCount(String goodsId, int count) {

		cartDao.setGoodsNum(goodsId, count);
		
		refreshCart();
	}
	
	@Override
	public HashSet<String> getSelectedIds() {
		
		return selectedIds;
	}

	@Override
	public HashMap<String, HashSet<String>> getStoreGoodsIds() {
		
		return storeGoodsIds;
	}	
	
	/**
	 * Checking selects the union of every store's goods ids; unchecking clears the whole
	 * selection. Either way notifyDataSetChanged redraws the list with the new selection.
	 */
	@CheckedChange(R.id.cart_title_select_all_cb)
	void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
		
		if (isChecked) {   
			
			for (Iterator iterator = storeGoodsIds.keySet().iterator(); iterator.hasNext();) {
				
				String storeId = (String) iterator.next();

				HashSet<String> goodsIds = storeGoodsIds.get(storeId);

				selectedIds.addAll(goodsIds);
			}

		} else {

			selectedIds.clear();
		}
		
		adapter.notifyDataSetChanged();
	}	
	
	/**
	 * storeId must be a key of storeGoodsIds; the store's goods are added to or removed from the
	 * selection as one group.
	 */
	@Override
	public void selectStore(String storeId, boolean select) {
		
		HashSet<String> goodsIds = storeGoodsIds.get(storeId);
		
		if (select) {
			
			selectedIds.addAll(goodsIds);
			
		} else {
			
			selectedIds.removeAll(goodsIds);		
		}

		adapter.notifyDataSetChanged();
	}


	@Override
	public void selectGoods(String goodsId, boolean select) {
		
		if (select) {

			selectedIds.add(goodsId);

		} else {

			selectedIds.remove(goodsId);
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Goods ids as strings, shared with the item views through the getters above; storeGoodsIds
	 * maps each store id to its goods ids as of the last processCartItems.
	 */
	public HashSet<String> selectedIds = new HashSet<String>();
	public HashMap<String, HashSet<String>> storeGoodsIds= new HashMap<String, HashSet<String>>();
	
	int totalCount = 0;
	
	Float totalPrice = 0f;
	
	/**
	 * The count badge is looked up in the host activity's layout, not in this fragment, and is
	 * hidden when totalCount is 0 or less. If the activity has no such view, countView is null,
	 * and the caught NullPointerException leaves only the amount updated.
	 */
	@UiThread
	protected void updateSummary() {
		
		amountView.setText(DateUtils.formatPrice(totalPrice));
		
		FragmentActivity activity = this.getActivity();
		try {
			if (null != activity) {
				TextView countView = (TextView) this.getActivity().findViewById(R.id.public_cart_of_number);  
		        
		        if(totalCount <= 0){//如果购物车为0
		        	
		        	countView.setVisibility(View.GONE);
		        }else{
		        	countView.setVisibility(View.VISIBLE);
		        }
		        
		        countView.setText(totalCount+"");
			}
		} catch (NullPointerException e) {
			
		}
	      	
		
	}
	
	private int backDisplayMode = 0;
	
	/**
	 * An empty selection only shows a toast. A logged-in user gets the confirm screen with the
	 * selected ids as an Integer set and with cartMode; otherwise login opens with code 1000 and
	 * nothing is submitted. Ids that are not numeric throw NumberFormatException.
	 */
	@Click
	void onSubmitClicked() {
		
		if (selectedIds.size() <= 0) {
			Toast.makeText(getActivity(), "亲，请选择购物车要提交的商品！", Toast.LENGTH_SHORT).show();	
		} else {
	    	if (UserSession.user != null) {
				HashSet<Integer> selectedGoodsIds = new HashSet<Integer>(); 
				for (String goodsIdString : selectedIds) {
						selectedGoodsIds.add(Integer.valueOf(goodsIdString));
				}
				//选定购物车商品结束
				Logger.log("===== %s", selectedGoodsIds.toString());
				Intent intent = new Intent(getActivity(), CartConfirmActivity.class);
				intent.putExtra("sets", selectedGoodsIds);
				intent.putExtra("mode", cartMode);
				startActivityForResult(intent, CONFIRM_REQUEST_CODE);
			} 
	    	else {
				startActivityForResult(new Intent(getActivity(), LoginActivity.class), CONFIRM_REQUEST_CODE-1);
			}
		}
	}

}

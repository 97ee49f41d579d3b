/*
 * Shows the supermarket category screen. onCreate binds the views, sends the search panel to
 * SearchGoodsActivity and starts an ApiRequest whose reply goes to CategoryResponseListener.
 * CategoryAdapter renders each top-level category as a row with one big button plus one small
 * button per child category. Every button opens SuperMartCatgoryDetialActivity with the chosen id
 * and name as strings and with store_id fixed at "1".
 */
package com.zalvedex.model.goods.catgory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.detail.SearchGoodsActivity;
import com.zalvedex.mtools.view.PredicateLayout;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.vo.SuperMartCatgory;
import com.zalvedex.vo.SuperMartCatgoryChild;

import java.util.ArrayList;

public class SuperMartCatgoryActivity extends BaseFragmentActivity implements View.OnClickListener {
	ArrayList<SuperMartCatgory>categories;
	ListView catListView;
	LinearLayout loadingLayout;
	private RelativeLayout searchPanel;
	View placeholderView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_supermarket_cat);
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		searchPanel = (RelativeLayout) findViewById(R.id.search_panel);
		searchPanel.setOnClickListener(this);
		catListView = (ListView)findViewById(R.id.lv_cat);
		loadCategories();
	}

	public void loadCategories(){
		// Passes this activity to the listener, which receives the request's result; nothing in
		// this method touches the list view directly.
		new ApiRequest(new CategoryResponseListener(
				SuperMartCatgoryActivity.this)).execute();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_panel:
			Intent i = new Intent(this, SearchGoodsActivity.class);
			startActivity(i);
			break;
		default:
			break;

		}
	}
	
	/**
	 * Wraps the category list passed in, and the size of that list sets the row count.
	 */
	class CategoryAdapter extends BaseAdapter{
		private ArrayList<SuperMartCatgory> items;

		
		public CategoryAdapter(ArrayList<SuperMartCatgory> items){
			this.items = items;
		}
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int pos) {
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			final SuperMartCatgory cat = items.get(pos);
			// A fresh row is inflated on every call and v is not reused, so the child buttons
			// added below never pile up on a recycled row.
			final LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_supermarket_cat, null);
			PredicateLayout albv = (PredicateLayout) layout.findViewById(R.id.albv_cat);
			
			Button btCat = (Button)layout.findViewById(R.id.big_cat_bt);
			btCat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = new Intent(SuperMartCatgoryActivity.this,SuperMartCatgoryDetialActivity.class);
					Bundle extras = new Bundle();
					extras.putString("id", cat.getId() + "");
					// A null name falls back to the fixed label, so the name extra is never null.
					extras.putString("name", cat.getName() != null ? cat.getName() : "超市/便利店");
					extras.putString("store_id", "1");
					in.putExtras(extras);
					startActivity(in);	
				}
			});
			
			btCat.setText(cat.getName());
			for(int k = 0;k<cat.getChilds().size();k++){
				Button bt = new Button(SuperMartCatgoryActivity.this);
				// Width wraps the text; the height of 55 is in pixels, because LayoutParams takes
				// raw sizes.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						55);
				bt.setLayoutParams(params);
				bt.setText(cat.getChilds().get(k).getName());
				bt.setTextColor(getResources().getColor(R.color.text_grey));
				bt.setBackgroundResource(R.drawable.supermarket_lcat_bg);
				// The tag carries the child, so the listener reads its id and name back from the
				// clicked view instead of capturing k.
				bt.setTag(cat.getChilds().get(k));
				bt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SuperMartCatgoryChild c = (SuperMartCatgoryChild)v.getTag();
						Intent in = new Intent(SuperMartCatgoryActivity.this,SuperMartCatgoryDetialActivity.class);
						Bundle extras = new Bundle();
						extras.putString("id", c.getId() + "");
						extras.putString("name", c.getName() != null ? c.getName() : "超市/便利店");
						extras.putString("store_id", "1");
						in.putExtras(extras);
						startActivity(in);	
					}
				});
				albv.addView(bt);
			}
			return layout;
		}

	}
}

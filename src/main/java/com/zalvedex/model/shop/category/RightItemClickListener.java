package com.zalvedex.model.shop.category;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.Category;

/**
 * A kind picked on the right opens its shops ("全部分类": those of the kind on the left).
 */
final class RightItemClickListener implements AdapterView.OnItemClickListener {

	final ShopCatgoryListFragment fragment;

	RightItemClickListener(ShopCatgoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Category picked = fragment.subCategories.get(position);
		Navigator.openSupplierList(fragment.getActivity(), picked.getName(), String.valueOf(picked.getId()), "-1");
	}
}

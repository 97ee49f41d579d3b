/*
 * Shows a list of shop comments. newInstance puts the list into the fragment's arguments under the
 * key "commentList". Once the views are bound, setupViews reads the list back, gives it to the
 * comment adapter and attaches that adapter to the list view. The adapter and list view are filled
 * in by the generated subclass, so newInstance builds that subclass and not this class.
 */
package com.zalvedex.ac.shop.detail;

import android.content.Context;
import android.os.Bundle;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;
import com.zalvedex.model.shop.restaurant.shopview.ShopCommentAdapter;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.vo.ShopComment;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_eat_shop_comment)
public class EatShopDetailCommentFragment extends BaseFragment {

	@Bean
	ShopCommentAdapter commentAdapter;

	@ViewById(R.id.eat_shop_comment_lv)
	InsideScrollingListView commentListView;

	private ArrayList<ShopComment> commentList;
	
	/**
	 * Only the list is stored; it goes into the arguments as a Serializable, so Android keeps it
	 * when it recreates the fragment.
	 */
	public static EatShopDetailCommentFragment newInstance(Context context, ArrayList<ShopComment> commentList) {
		EatShopDetailCommentFragment f = new EatShopDetailCommentFragment_();
		Bundle args = new Bundle();
		args.putSerializable("commentList", commentList);
		f.setArguments(args);
		return f;
	}
	
	@AfterViews
	void setupViews() {
		// The key must match the one written in newInstance. A fragment made through the generated
		// Builder has no such entry, so the list is null here.
		commentList = (ArrayList<ShopComment>) getArguments().getSerializable("commentList");
		commentAdapter.setComments(commentList);
		Logger.log("test", "eat_shop_comment_lv:::" + commentListView);
		Logger.log("test", "shopOperableDetailAdater:::" + commentAdapter);
		commentListView.setAdapter(commentAdapter);

	}
}

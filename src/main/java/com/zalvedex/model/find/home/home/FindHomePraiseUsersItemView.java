/*
 * A LinearLayout cell that shows one praising user's avatar. bind loads getLinkImg into the
 * avatar, using the context saved at construction. The avatar field must be bound before bind is
 * called.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.FindLinkUser;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_home_praise_users_item_layout)
public class FindHomePraiseUsersItemView extends LinearLayout{

	@ViewById
	ImageView avatar;
	private Context context;
	
	public FindHomePraiseUsersItemView(Context context) {
		super(context);
		this.context = context;
	}
	
	public void bind(FindLinkUser linkUser){
		// The URL is passed as given, not resized through ImageUtils as the other images in this
		// package are.
		ImageLoader.displayImage(linkUser.getLinkImg(), avatar,context);
		
	}
}

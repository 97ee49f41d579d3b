/*
 * Binds FavoritePanel's favourite goods into list rows, reusing each row's looked-up views through
 * a GoodViewHolder stored as its tag. Row count and content come straight from panel.goods. The
 * panel's editMode decides on every bind whether the delete controls show, so a
 * notifyDataSetChanged after toggling edit mode redraws every row.
 */
package com.zalvedex.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Good;

final class FavoriteGoodsAdapter extends BaseAdapter {
	LayoutInflater inflater;

	FavoriteGoodsAdapter(FavoritePanel panel) {
		this.parent = panel;
		this.inflater = LayoutInflater.from(this.parent.context);
	}

	@Override
	public final int getCount() {
		// panel.goods must be set before this adapter is attached; FavoriteHandler assigns it just
		// before creating one.
		return this.parent.goods.size();
	}

	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		GoodViewHolder holder;
		Good good = this.parent.goods.get(position);
		// Only a new row inflates the layout and looks up its views; a recycled row reads them
		// back from its tag.
		if (convertView == null) {
			view = this.inflater.inflate(R.layout.item_favorite_goods, null);
			holder = new GoodViewHolder(this);

			holder.deleteButton = ((Button) view
					.findViewById(R.id.favorite_goods_delete));
			holder.icon = ((ImageView) view
					.findViewById(R.id.favorite_goods_icon));
			holder.title = ((TextView) view
					.findViewById(R.id.favorite_goods_title));
			holder.subtitle = ((TextView) view
					.findViewById(R.id.favorite_goods_subtitle));
			holder.deleteConfirmButton = ((Button) view
					.findViewById(R.id.favorite_goods_delete_confirm));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GoodViewHolder) view.getTag();
		}

		if (this.parent.editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			((LinearLayout) holder.deleteButton.getParent())
					.setVisibility(View.VISIBLE);
			holder.deleteConfirmButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
			((LinearLayout) holder.deleteButton.getParent())
					.setVisibility(View.GONE);
			holder.deleteConfirmButton.setVisibility(View.GONE);
		}
		ImageLoader.displayImage(good.getThumb(), holder.icon);
		holder.title.setText(good.getName());

		holder.subtitle.setText("￥  " + good.getCurrent_price());

		// The listener is replaced on each bind, so a recycled row deletes the good it now shows,
		// not the one it was built for.
		holder.deleteConfirmButton
				.setOnClickListener(new GoodDeleteClickListener(this, good));

		return view;
	}

	final FavoritePanel parent;
}

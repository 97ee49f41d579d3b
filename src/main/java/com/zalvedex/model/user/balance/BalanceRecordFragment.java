/*
 * Shows the user's balance records in a pull-to-refresh grid. Once the views are bound,
 * setupContent creates a request queue and resets the header. It then shows the loading view and
 * either requests page 1 through BalanceRecordApi or puts the existing adapter back on the grid
 * when records are already held. Each request hands this fragment to RecordResponseListener and
 * RecordErrorListener, and the response listener also gets the requested page.
 * BalanceRecordAdapter renders each NewBalanceRecordItem as a signed, colored amount with its
 * type, time and description.
 */
package com.zalvedex.model.user.balance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.api.BalanceRecordApi;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.vo.NewBalanceRecordItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/** 
 * 余额记录
 */

@EFragment(R.layout.user_persion_balance_record_list)
public class BalanceRecordFragment extends BaseFragment{
	
	/**
	 * Created in setupContent, so loadRecords can only be called after setupContent has run.
	 */
	private ZalveDexRequestQueque requestQueue;
	
	public static BalanceRecordFragment newInstance(){
		return new BalanceRecordFragment_();
	}
	
	@ViewById
	Button backButton;
	@ViewById
	TextView totalBalanceView;
	@ViewById
	PullToRefreshGridView recordListView;
	@ViewById
	TextView tipsView;
	@ViewById
	LinearLayout loadingView;
	
	/**
	 * When records is non-null on a view rebuild, setupContent reattaches adapter instead of
	 * issuing a new request.
	 */
	ArrayList<NewBalanceRecordItem> records;
	BalanceRecordAdapter adapter;
	int page;
	
	@AfterViews
	void setupContent(){
		requestQueue = new ZalveDexRequestQueque(getActivity());
		initHeader();
		// The loading view is made visible in both branches, including when the existing adapter
		// is reattached.
		loadingView.setVisibility(View.VISIBLE);
		if(records == null){
			if(records == null)
				loadRecords(1);
		}else{
			recordListView.setAdapter(adapter);
		}
	}	
	
	
	class BalanceRecordAdapter extends BaseAdapter{

		ArrayList<NewBalanceRecordItem> items = new ArrayList<NewBalanceRecordItem>();
		
		public BalanceRecordAdapter(ArrayList<NewBalanceRecordItem> items){
			this.items = items;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final NewBalanceRecordItem item = items.get(position);
			
			
			// Pattern keeps at least two and at most three decimals, e.g. 5 gives "5.00", 0.5
			// gives "0.50" and 12.3456 gives "12.346".
			DecimalFormat df = new DecimalFormat("#0.00#");
			
			final RecordViewHolder holder;
			// Rows are recycled: a new row is inflated and its TextViews cached in a holder only
			// once, and later binds read the holder from the view's tag.
			if(convertView == null){
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_score_recored_list, null);
				holder = new RecordViewHolder();
				holder.contentView = (TextView) convertView.findViewById(R.id.score_record_content_tv);
				holder.nameView = (TextView) convertView.findViewById(R.id.score_record_name_tv);
				holder.scoreView = (TextView) convertView.findViewById(R.id.score_record_score_tv);
				holder.timeView = (TextView) convertView.findViewById(R.id.score_record_time_tv);
				convertView.setTag(holder);
			}else{
				holder = (RecordViewHolder) convertView.getTag();
			}
			holder.nameView.setText(item.getType_info());
			// Mode 1 is shown as a gain, e.g. amount 20 becomes "+20.00" in green; any other mode
			// becomes "-20.00" in yellow.
			if(Integer.valueOf(item.getMode())==1){
				holder.scoreView.setText("+"+df.format(item.getAmount()));
				holder.scoreView.setTextColor(getActivity().getResources().getColor(R.color.green));
			}else{
				holder.scoreView.setText("-"+df.format(item.getAmount()));
				holder.scoreView.setTextColor(getActivity().getResources().getColor(R.color.yellow));
			}
			holder.timeView.setText(item.getLog_time_lable());
			holder.contentView.setText(item.getLog_info());
			return convertView;
		}
		
		private class RecordViewHolder{
			TextView contentView;
			TextView nameView;
			TextView scoreView;
			TextView timeView;
		}
		
	}
	
	/**
	 * Bound to the back button by the subclass; finishing the host activity closes the whole
	 * screen.
	 */
	@Click
	void onBackClicked(){
		getActivity().finish();
	}
	
	
	private void initHeader(){
		// The total display is reset to zero each time the views are set up.
		totalBalanceView.setText("￥0.00");
		recordListView.setOnRefreshListener(new PullRefreshListener(this));
	}
	
	
	/**
	 * 发送请求获取余额记录
	 */
	void loadRecords(int page){
		// The page number goes both to the API and to the response listener, so the handler knows
		// which page it received.
		requestQueue.add(BalanceRecordApi.createRecordRequest(page,new RecordResponseListener(this, page),new RecordErrorListener(this)));
	}
}

/*
 * Shows a drop-down popup with two lists for picking an area and then a district inside it. When
 * setView runs (the constructor calls it), the province tree comes from CacheData, the province
 * whose id equals Constant.city's id is found, and its areas fill the left list. Tapping an area
 * stores it in mCityDist and loads its child districts into the right list. Tapping a district
 * passes the stored area and that district to the OnFinishSelected listener, so the right-click
 * handler depends on state left by the left one.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.R;
import com.zalvedex.utils.Constant;
import com.zalvedex.utils.cache.CacheData;
import com.zalvedex.vo.CityDist;
import com.zalvedex.vo.CommentIdInSelect;
import com.zalvedex.vo.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域与商圈选择的POPUPWINDOW
 */

public class AreaPopUpWindow {
    
    /**
     * 选择完成回调
     */
    public interface OnFinishSelected {
        /**
         * Called from the right list's click handler; this class does not dismiss the popup at
         * that point, so the listener decides whether to close it.
         */
        public void finishSelected(CityDist city, CommentIdInSelect commentDist);
    }
    
    private PopupWindow popupWindow;
    private Context mContext;
    private ArrayList<Province> provincesArrayList;
    /**
     * Holds the id of Constant.city; setData matches it against province ids.
     */
    private int curProvcieId;
    private ListView main_home_listview_categories_first;
    private ListView main_home_listview_categories_second;
    protected CityDist mCityDist;
    protected List<CommentIdInSelect> CommunityAarray;
    protected ListViewCommunityAdapter listViewCommunityAdapter;
    private OnFinishSelected onFinishSelected;
    /**
     * Starts as an empty list so the left adapter gets a list even when no province matches; on a
     * match it is replaced by that province's own child list.
     */
    private List<CityDist> curAreaArray = new ArrayList<CityDist>();
    
    public AreaPopUpWindow(Context context) {
        mContext = context;
        // setView ends by calling setData, so the lists are filled before any show call.
        setView();
    }
    
    public void setView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.arealistviewpopupwindow,
                null);
        popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 加载控件
        main_home_listview_categories_first = (ListView) layout.findViewById(R.id.main_home_listview_categories_first);
        main_home_listview_categories_second = (ListView) layout.findViewById(R.id.main_home_listview_categories_second);
        // A background drawable is set so touches outside the popup can dismiss it, together with
        // the two flags below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 必须设置此一属性才能点击或返回键消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置数据
        setData();
    }
    
    private void setData() {
        // May trigger the first load inside CacheData; a null or empty result leaves both lists
        // without adapters and only shows a toast.
        provincesArrayList = CacheData.getInstance().getNewCities();
        if (provincesArrayList != null && provincesArrayList.size() > 0) {
            // 设置当前的列表
            if (Constant.city != null) {
                curProvcieId = Constant.city.getId();
                Log.d("xxxxxxxxxx",String.valueOf(curProvcieId));
                // 找出当前城市对应的区域列表
                Province p;
                // The loop does not stop at a match, so if several provinces share the id the last
                // one wins; with no match curAreaArray keeps its previous value, the empty list on
                // first run.
                for ( int i = 0; i < provincesArrayList.size(); i++ ) {
                    p = provincesArrayList.get(i);
                    if (p.getId()==curProvcieId) {
                        curAreaArray=p.getChild();
                    }
                }
                
                // The adapter holds curAreaArray by reference and the left click handler indexes
                // the same field, so both must keep pointing at one list.
                main_home_listview_categories_first.setAdapter(new ListViewAdapter(mContext, curAreaArray));
                main_home_listview_categories_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int position, long arg3) {
                        // position is the tapped row and indexes curAreaArray, the same list that
                        // backs the left adapter.
                        mCityDist = curAreaArray.get(position);
                        // A null child list means the area has no districts; an empty but non-null
                        // list still gets a new adapter.
                        if (mCityDist.getChild() != null) {
                            CommunityAarray = mCityDist.getChild();
                            listViewCommunityAdapter = new ListViewCommunityAdapter(mContext,CommunityAarray);
                            main_home_listview_categories_second.setAdapter(listViewCommunityAdapter);
                        } else if (CommunityAarray!=null) {//没有数据的时候清楚一下
                            CommunityAarray = new ArrayList<CommentIdInSelect>();
                            listViewCommunityAdapter.shopCategories = CommunityAarray;
                            listViewCommunityAdapter.notifyDataSetChanged();
                        }
                    }
                });
                main_home_listview_categories_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int position, long arg3) {
                        // Without a listener, district taps do nothing.
                        if (onFinishSelected!=null) {
                            // position indexes CommunityAarray, which backs the right adapter. The
                            // callback receives the last tapped area and this district.
                            CommentIdInSelect commentIdInSelect = CommunityAarray.get(position);
                            onFinishSelected.finishSelected(mCityDist, commentIdInSelect);
                        }
                        
                    }
                });
            }else{
                // Shown when no city is set; neither list gets an adapter, so both stay empty.
                Toast.makeText(mContext, "亲，定位城市失败，请在首页选择城市！", Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(mContext, "亲，网络出状况了。", 1000).show();
        }
        
    }
    
    public void showAsDropDown(View anchor, int x, int y) {
        // x and y are ignored; the popup always opens directly under the anchor's bottom-left
        // corner with zero offset.
        popupWindow.showAsDropDown(anchor, 0, 0);
    }
    
    public void setOnFinishSelected(OnFinishSelected onFinishSelected) {
        this.onFinishSelected = onFinishSelected;
    }
    
    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        popupWindow.setOnDismissListener(dismissListener);
    }
    
    /**
     * 关闭popupwindow
     */
    public void dismiss() {
        // The isShowing check makes dismiss do nothing on a window that is already closed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    
    /**
     * 左侧区域列表
     *
     */
    private class ListViewAdapter extends BaseAdapter {
        
        List<CityDist> shopCategories;
        LayoutInflater inflater;
        
        /**
         * The new ArrayList is replaced at once by mCategories, so the adapter shares the caller's
         * list and shows changes to it after notifyDataSetChanged.
         */
        public ListViewAdapter(Context context,
                List<CityDist> mCategories) {
            shopCategories = new ArrayList<CityDist>();
            inflater = LayoutInflater.from(context);
            this.shopCategories = mCategories;
        }
        
        @Override
        public int getCount() {
            return shopCategories.size();
        }
        
        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the CityDist; the click handlers index the backing
            // lists directly instead.
            return position;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            
            CityDist pCityDist = shopCategories.get(position);
            
            // Inflates a row and stores its views in a ViewHolder tag only when no recycled row is
            // supplied; a reused row gets its holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_home_category,
                        null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.iv_image = (ImageView) convertView
                        .findViewById(R.id.iv_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            List<CommentIdInSelect> childs = pCityDist.getChild();
            
            holder.name.setText(pCityDist.getName());
            // The icon marks areas that have a district list; it shows for a non-null list even
            // when that list is empty.
            if (childs != null) {
                
                holder.iv_image.setVisibility(View.VISIBLE);
            } else {
                holder.iv_image.setVisibility(View.GONE);
            }
            
            return convertView;
        }
        
        private class ViewHolder {
            
            ImageView iv_image;
            TextView name;
        }
        
    }
    
    /**
     * 右侧商圈列表
     *
     */
    private class ListViewCommunityAdapter extends BaseAdapter {
        
        /**
         * Package-visible so the left click handler can swap in an empty list and call
         * notifyDataSetChanged instead of building a new adapter.
         */
        List<CommentIdInSelect> shopCategories;
        LayoutInflater inflater;
        
        public ListViewCommunityAdapter(Context context,
                List<CommentIdInSelect> communityAarray) {
            shopCategories = new ArrayList<CommentIdInSelect>();
            inflater = LayoutInflater.from(context);
            this.shopCategories = communityAarray;
        }
        
        @Override
        public int getCount() {
            return shopCategories.size();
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
            ViewHolder holder = null;
            
            CommentIdInSelect district = shopCategories.get(position);
            
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_home_category,
                        null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.iv_image = (ImageView) convertView
                        .findViewById(R.id.iv_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(district.getName());
            // Districts have no further level, so the icon from the row layout shared with the
            // left list is always hidden.
            holder.iv_image.setVisibility(View.GONE);
            
            return convertView;
        }
        
        private class ViewHolder {
            
            ImageView iv_image;
            TextView name;
        }
        
    }
    
}

/*
 * Collects a consumer order upload (a cropped photo, city, shop, address, phone, amount and date)
 * and submits it on a background thread. Separate listener classes handle clicks on the photo,
 * location, shop and date views, and onActivityResult routes the results. A camera shot (request
 * 1) is sent to the crop activity (request 2), and the crop result is decoded into photoView. The
 * shop picker (REQUEST_CODE_SHOP) fills the shop, address and phone fields. Both photo steps read
 * the photo path back from the preference key "upload_consumer".
 */
package com.zalvedex.model.user.convert;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.vo.Shop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 上传消费订单
 */
public class UploadConsumerOrderActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	
	private Button backButton;
	private TextView titleText;
	private Button rightButton;
	TextView locationText;
	private TextView shopText;
	private ImageView photoView;
	private EditText addressEdit;		//详细地址
	private EditText phoneEdit;
	private EditText moneyEdit;			//消费金额
	TextView timeText;					//消费时间
	private Button uploadButton;
	
	private Bitmap photoBitmap;
	/**
	 * The captured photo file; submitOrder requires it to exist, and both photo results reload it
	 * from the stored path.
	 */
	File photoFile;
	
	/**
	 * onCreate creates this folder if it is missing.
	 */
	String uploadDir=Environment.getExternalStorageDirectory().getPath()+"/zalvedex/uploadconsumer";
	/**
	 * Set when an upload thread starts; while it is true, submitOrder starts no further thread.
	 */
	boolean uploading=false;
	
	/**
	 * Request code for the shop picker; photo capture and crop use the literal codes 1 and 2.
	 */
	protected static final int REQUEST_CODE_SHOP = 4098;
	
	//selected data
	private Shop selectedShop;
	HuihengduoComunity community;
	
	public static final String IMAGE_TYPE="image/*";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_consumer_order);
		
		//自定义文件夹
		File file=new File(uploadDir);
		// mkdirs also creates any missing parent folders under the external storage root.
		if(!file.exists()){
			file.mkdirs();
		}
		initViews();
		setListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_left:
			this.finish();
			break;
		case R.id.bt_upload:
			submitOrder();
			break;

		default:
			break;
		}
	}

	private void initViews(){
		backButton=(Button) findViewById(R.id.bt_left);
		titleText=(TextView) findViewById(R.id.tv_title);
		rightButton=(Button) findViewById(R.id.bt_right);
		rightButton.setVisibility(View.INVISIBLE);
		photoView=(ImageView) findViewById(R.id.iv_image);
		
		locationText=(TextView) findViewById(R.id.tv_location);
		shopText=(TextView) findViewById(R.id.tv_shop);
		addressEdit=(EditText) findViewById(R.id.tv_address);
		phoneEdit=(EditText) findViewById(R.id.et_tel);
		moneyEdit=(EditText) findViewById(R.id.et_money);
		timeText=(TextView) findViewById(R.id.et_time);
		uploadButton=(Button) findViewById(R.id.bt_upload);
		
		titleText.setText(getResources().getString(R.string.consumer_order_upload));
	}
	
	/**
	 * 裁剪图片方法实现
	 * */  
	public void cropImage(Uri uri, int code) {   
	  // Asks a crop activity for a square crop of uri, sized to the screen width and written back
	  // to the same uri as JPEG. return-data is false, so the result is read from the file rather
	  // than the intent, which is why request 2 decodes photoFile.
	  Intent intent = new Intent("com.android.camera.action.CROP");  
	  intent.setDataAndType(uri, IMAGE_TYPE);    
	  intent.putExtra("crop", "true");  
	    
	  // 裁剪框的比例，1：1  
	  intent.putExtra("aspectX", 1);  
	  intent.putExtra("aspectY", 1);  
	  
	  // 裁剪后输出图片的尺寸大小  
	  int outputSize=ImageUtils.getScreenWidth(this);
	  
	  intent.putExtra("outputX", outputSize);  
	  intent.putExtra("outputY", outputSize);
	    
	  intent.putExtra("scale", true);  
	  intent.putExtra("output", uri);
	    // 图片格式  
	  intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());  
	    
	  intent.putExtra("return-data", false);//设置是否返回数据  
	  startActivityForResult(intent, code);
	}  
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 with RESULT_OK means the camera wrote the file whose path was saved under
		// upload_consumer; that file is then cropped in place under request 2.
		if(requestCode==1 && resultCode==RESULT_OK){   //从拍照取图片
			String path=new PrefsUtils(UploadConsumerOrderActivity.this).getString("upload_consumer");
			photoFile=new File(path);
			if(photoFile!=null && photoFile.exists()){
				//crop
				cropImage(Uri.fromFile(photoFile),2);
			}else{
				Toast.makeText(UploadConsumerOrderActivity.this, "拍照失败!请重试!", Toast.LENGTH_LONG).show();
			}
		}else if(requestCode==2 && resultCode==RESULT_OK){ 	 //裁剪完成
			//显示图片
			BitmapFactory.Options options=new BitmapFactory.Options();
			// Decodes at a quarter of the width and height, one sixteenth of the pixels; a
			// 1080-pixel square crop becomes a 270 by 270 bitmap.
			options.inSampleSize=4;
			String path=new PrefsUtils(UploadConsumerOrderActivity.this).getString("upload_consumer");
			photoFile=new File(path);
			photoBitmap=BitmapFactory.decodeFile(photoFile.getPath(), options);
			photoView.setImageBitmap(photoBitmap);
			
		}else if(requestCode==REQUEST_CODE_SHOP){
			// A null intent, a missing Shop extra and any exception while reading it all end in
			// the same not-selected toast.
			if(data==null){
				Toast.makeText(this, "您没有选择好店铺!", Toast.LENGTH_LONG).show();
			}else{
				try {
					Bundle bundle=data.getExtras();
					selectedShop = (Shop) bundle.get("Shop");
					if(selectedShop!=null){
						shopText.setText("店铺名称："+selectedShop.getName());
						addressEdit.setText(selectedShop.getAddress());
						phoneEdit.setText(selectedShop.getTelephone());
					}else{
						
						Toast.makeText(this, "您没有选择好店铺!", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Toast.makeText(this, "您没有选择好店铺!", Toast.LENGTH_LONG).show();
				}
			}
		}else{
			// Reached for any other request code and for a cancelled camera or crop result, so all
			// of these show the photo-failed toast.
			Toast.makeText(UploadConsumerOrderActivity.this, "拍照失败!请重试!", Toast.LENGTH_LONG).show();
		}
	}
	
	private void submitOrder(){
		// Fields are checked in screen order (photo, city, shop, address, phone, amount, date),
		// and the first missing one shows a toast and returns before anything is uploaded.
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("uid", String.valueOf(UserSession.user.getUid()));
		params.put("content","备注");
		if(photoFile!=null && photoFile.exists()){
			// Only the marker "image_1" goes into the map, not the photo's contents.
			params.put("file", "image_1");
		}else{
			Toast.makeText(this, "您没有拍好照片!", Toast.LENGTH_LONG).show();
			return;
		}
		
		//store_name
		if((locationText.getText()).length()<=4){
			Toast.makeText(this, "您没有选择城市!", Toast.LENGTH_LONG).show();
			return;
		}else if(selectedShop==null){
			Toast.makeText(this, "您没有选择店铺!", Toast.LENGTH_LONG).show();
			return;
		}else{
			params.put("store_name", selectedShop.getName());
			params.put("store_id", String.valueOf(selectedShop.getId()));
		}
		
		//address
		if((addressEdit.getText().toString()).equals("")){
			Toast.makeText(this, "您没有选择填写详细地址!", Toast.LENGTH_LONG).show();
			return;
		}else{
			
			// The stored address is the location text, a space, then the typed address.
			params.put("store_address", locationText.getText()+" "+addressEdit.getText().toString());
		}
		
		//phone
		if(phoneEdit.getText().toString().equals("")){
			Toast.makeText(this, "您没有选择填写电话!", Toast.LENGTH_LONG).show();
			return;
		}else{
			
			params.put("phone",phoneEdit.getText().toString());
		}
		
		//use_user_money
		if(moneyEdit.getText().toString().equals("")){
			Toast.makeText(this, "您没有选择填写金额!", Toast.LENGTH_LONG).show();
			return;
		}else{
			
			params.put("use_user_money",moneyEdit.getText().toString());
		}
		
		//feetime
		if((timeText.getText().equals(""))){
			Toast.makeText(this, "您没有选择日期!", Toast.LENGTH_LONG).show();
			return;
		}else{
			// Midnight is appended to the chosen date so it matches the yyyy-MM-dd HH:mm:ss
			// pattern, and a date that fails to parse is sent as 0.
			long time=toTimestampSeconds(timeText.getText()+" 00:00:00");
			Log.d("time", String.valueOf(time));
			params.put("feetime",String.valueOf(time));
		}
		
		Toast.makeText(UploadConsumerOrderActivity.this, "正在上传..", Toast.LENGTH_LONG).show();
		
		//upload in thread
		UploadCallback callback=new UploadCallback(UploadConsumerOrderActivity.this);
		// Only one UploadTask is started while uploading is true; a repeated press still shows the
		// toast above but starts nothing.
		if(!uploading){
			uploading=true;
			new Thread(new UploadTask(this,params,callback)).start();
		}
	}
	
	//转换时间
	public long parseDateTime(String time) throws ParseException{;
		Log.d("time", time);
		// Returns milliseconds since the epoch in the default time zone, whereas
		// toTimestampSeconds returns seconds.
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=dateFormat.parse(time);
		return date.getTime();
	}
	
	//时间戳转换
	public static long toTimestampSeconds(String time){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = sdf.parse(time);
			
			// Keeps the first ten digits of the millisecond value, which are whole seconds for a
			// 13-digit value: 1234567890123 becomes "1234567890".
			String timestamp=String.valueOf(date.getTime()).substring(0, 10);
			return Integer.valueOf(timestamp);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// A parse failure returns 0 instead of throwing.
		return 0;
	}
	
	private void setListeners(){
		backButton.setOnClickListener(this);
		// rightButton's id has no case in onClick, so its clicks do nothing.
		rightButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		photoView.setOnClickListener(new PhotoClickListener(this));
		locationText.setOnClickListener(new LocationClickListener(this));
		shopText.setOnClickListener(new ShopClickListener(this));
		timeText.setOnClickListener(new TimeClickListener(this));
	}
}

/*
 * Lets the user rate a purchased item and submit the rating. The cart line and its order arrive as
 * intent extras. onCreate binds views and fills in the item details only when both extras are
 * present. Otherwise the layout is shown with no listeners, so the back and submit buttons do
 * nothing. The submit button packages the text and three ratings into an Evaluation and sends it
 * on a background thread.
 */
package com.zalvedex.ac.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.Evaluation;
import com.zalvedex.vo.Order;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener
{
  private Cart cart;
  private EditText contentEdit;
  private TextView countView;
  private CheckBox hintCheck;
  private ImageView productImage;
  private TextView attrView, priceView, timeView, nameView;
  private Button backButton, submitButton;
  private RatingBar dispatchRating, goodsRating, scoreRating;
  private Order order;
  private TextView titleView;

  /**
   * Only the back and submit buttons register this listener, and only inside the branch of
   * onCreate where both extras exist.
   */
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {    
      case R.id.bt_left:
        finish();
        break;
      case R.id.bt_submit:
        // The ratings are passed as getProgress values, not getRating, together with the goods id
        // of the cart. The text is taken exactly as typed, including an empty string.
        Evaluation e = new Evaluation(cart.getGoods_id(), contentEdit.getText().toString(), scoreRating.getProgress(),
            dispatchRating.getProgress(), goodsRating.getProgress());
        // Each tap starts a new EvaluationSubmitTask thread. Nothing here disables the button
        // between taps.
        new Thread(new EvaluationSubmitTask(this, e)).start();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_evaluation);
    // getExtras() must be non-null. A missing "cart" or "order" entry only skips the view setup
    // below.
    this.cart = ((Cart)getIntent().getExtras().get("cart"));
    this.order = ((Order)getIntent().getExtras().get("order"));
    if ((this.cart != null) && (this.order != null)) {
      this.backButton = ((Button)findViewById(R.id.bt_left));
      this.titleView = ((TextView)findViewById(R.id.tv_title));
      this.productImage = ((ImageView)findViewById(R.id.iv_image));
      this.timeView = ((TextView)findViewById(R.id.tv_time));
      this.nameView = ((TextView)findViewById(R.id.tv_name));
      this.attrView = ((TextView)findViewById(R.id.tv_attr));
      this.priceView = ((TextView)findViewById(R.id.tv_price));
      this.countView = (TextView)findViewById(R.id.tv_count);
      this.contentEdit = ((EditText)findViewById(R.id.et_content));
      this.hintCheck = ((CheckBox)findViewById(R.id.cb_hint));
      this.scoreRating = ((RatingBar)findViewById(R.id.rb_score_speed));
      this.dispatchRating = ((RatingBar)findViewById(R.id.rb_dispatching_speed));
      this.goodsRating = ((RatingBar)findViewById(R.id.rb_goods_speed));
      this.submitButton = ((Button)findViewById(R.id.bt_submit));
      this.backButton.setOnClickListener(this);
      this.submitButton.setOnClickListener(this);
      this.backButton.setText(getResources().getString(R.string.title_back));
      this.titleView.setText(getResources().getString(R.string.order_confirm_order));
      // The image URL is stored as the view's tag before the view is handed to LoadingImage.
      this.productImage.setTag(this.cart.getImage());
      new LoadingImage().execute(new ImageView[] { this.productImage });
      this.timeView.setText(this.order.getCreate_time_format());
      this.nameView.setText(this.cart.getName());
      this.attrView.setText(this.cart.getAttr_id());
      this.priceView.setText(String.valueOf(this.cart.getPrice()));
      this.countView.setText(String.valueOf(this.cart.getNum()));
    }
  }
}

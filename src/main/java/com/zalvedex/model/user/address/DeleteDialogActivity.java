/*
 * Confirmation dialog for deleting one address, showing the id and message passed in by
 * AddressDetailActivity. The confirm and cancel buttons each get a listener that holds this
 * activity, and deleteAddress runs DeleteAddressTask through ApiRequest.
 */
package com.zalvedex.model.user.address;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ApiRequest;

public class DeleteDialogActivity extends BaseFragmentActivity {

    int addressId;
    private Button okButton;
    private Button cancelButton;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.is_delete);
        // The transparent window background lets the is_delete layout float over the previous
        // screen as a dialog.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Falls back to 0 when no id extra is passed.
        addressId = getIntent().getIntExtra("id", 0);
        message = getIntent().getStringExtra("message");
        ((TextView) findViewById(R.id.message)).setText(message);

        okButton = (Button) findViewById(R.id.address_dialog_ok_button);
        cancelButton = (Button) findViewById(R.id.address_dialog_cancel_button);
        okButton.setOnClickListener(new DeleteConfirmListener(this));
        cancelButton.setOnClickListener(new CancelDeleteListener(this));
    }

    /**
     * Package-private so listeners in this package can start the delete. DeleteAddressTask
     * receives the activity and can read addressId from it.
     */
    final void deleteAddress() {
        new ApiRequest(new DeleteAddressTask(this)).execute();
    }
}

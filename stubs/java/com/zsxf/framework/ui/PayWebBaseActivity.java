/*
 * Stand-in for the maker's framework (com.zsxf.framework): the web (H5) checkout page. No
 * payment is made: it says so and returns at once with RESULT_CANCELED and no data.
 */
package com.zsxf.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class PayWebBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}

package com.zh.wuye.ui.activity.randomCheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zh.codescan.zxing.activity.MipcaActivityCapture;

/**
 * 扫码抽查 (the main screen's scan button): scans an address code with the scanner and opens the
 * random check of that address (its standards, type 0); back from the scanner returns to the main
 * screen.
 */
public class RandomCheckCodeScanActivity extends Activity {

    private static final int REQ_SCAN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, MipcaActivityCapture.class), REQ_SCAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SCAN && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("result"))) {
            Intent intent = new Intent(this, AddressDetailActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("addressCode", data.getStringExtra("result"));
            startActivity(intent);
        }
        finish();
    }
}

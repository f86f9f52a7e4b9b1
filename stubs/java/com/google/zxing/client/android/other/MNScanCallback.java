// Stand-in for MNScanner's result callback: resultCode 0 success, 1 error, 2 cancelled.
package com.google.zxing.client.android.other;

import android.content.Intent;

public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}

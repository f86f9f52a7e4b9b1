// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), not served: the app reads
// nothing from it.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}

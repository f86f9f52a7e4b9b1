// Stand-in for the Baidu OCR SDK's accurate recognition parameters.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
}

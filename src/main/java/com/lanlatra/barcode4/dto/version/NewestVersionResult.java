package com.lanlatra.barcode4.dto.version;

import com.lanlatra.barcode4.config.DefaultResult;

/**
 * Nothing reads this response beyond the fields of DefaultResult.
 */
public class NewestVersionResult extends DefaultResult {
}

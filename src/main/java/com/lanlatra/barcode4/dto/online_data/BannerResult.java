package com.lanlatra.barcode4.dto.online_data;

import com.lanlatra.barcode4.config.DefaultResult;

/**
 * Nothing reads this response beyond the fields of DefaultResult.
 */
public class BannerResult extends DefaultResult {
}

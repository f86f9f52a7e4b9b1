package com.lanlatra.barcode4.dto.auth;

import com.lanlatra.barcode4.config.DefaultResult;

/**
 * Nothing reads this response beyond the fields of DefaultResult.
 */
public class LoginResult extends DefaultResult {
}

/*
 * Works out the app language from the stored "language_type" Hawk value, falling back to the
 * device locale when it is 0. That code is then mapped to legal-page links, an HTTP language tag,
 * a logo suffix and a server locale string. The codes follow getHeaderLanguage: 1 zh-CN, 3 zh-HK,
 * 4 ko-KR, 5 ja-JP, 6 ru-RU, and everything else en-US.
 */
package com.lanlatra.barcode4.util;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

public class LanguageUtil {



    public static int getCurrentLanguage() {
        int language_type = Hawk.get("language_type", 0);
        // Zero means follow the system: Chinese maps to 3 only for country TW (compared
        // case-sensitively) and to 1 otherwise, so zh-HK gives 1 here, and unlisted languages give
        // 2. Any nonzero stored value is returned unchanged, with no range check.
        if (language_type == 0) {
            Locale locale = Locale.getDefault();
            if (locale.getLanguage().equals("zh")) {
               if(locale.getCountry().equals("TW")) {
                    return 3;
                } else {
                   return 1;
               }
            } else if(locale.getLanguage().equals("en")) {
                return 2;
            } else if (locale.getLanguage().equals("ko")) {
                return 4;
            } else if (locale.getLanguage().equals("ja")) {
                return 5;
            } else if (locale.getLanguage().equals("ru")) {
                return 6;
            } else {
                return 2;
            }
        } else {
            return language_type;
        }
    }




    public static String getUrlAgreement(){
        int language_type = getCurrentLanguage();
        // Codes 1 and 3 share the Chinese page and 4 gets the Korean one; 2 and every other code,
        // including 5 and 6, get the English page.
        if (language_type == 1 || language_type == 3) {
            return "http://203.0.113.10:6666/agreement.html";
        } else if(language_type == 2) {
            return "http://203.0.113.10:6666/agreement_english.html";
        } else if (language_type == 4) {
            return "http://203.0.113.10:6666/agreement_korean.html";
        } else {
            return "http://203.0.113.10:6666/agreement_english.html";
        }
    }

    public static String getUrlPrivacy(){
        int language_type = getCurrentLanguage();
        // Uses the same code-to-page split as getUrlAgreement, for the privacy pages.
        if (language_type == 1 || language_type == 3) {
            return "http://203.0.113.10:6666/appPrivacy.html";
        } else if(language_type == 2) {
            return "http://203.0.113.10:6666/appPrivacy_english.html";
        } else if (language_type == 4) {
            return "http://203.0.113.10:6666/appPrivacy_korean.html";
        } else {
            return "http://203.0.113.10:6666/appPrivacy_english.html";
        }
    }

    public static String getHeaderLanguage(){
        String language;
        int language_type = getCurrentLanguage();
        switch (language_type) {
            case 1:
                language = "zh-CN";
                break;
            case 3:
                language = "zh-HK";
                break;
            case 4:
                language = "ko-KR";
                break;
            case 5:
                language = "ja-JP";
                break;
            case 6:
                language = "ru-RU";
                break;
            default:
                language = "en-US";
                break;
        }
        return language;
    }

    public static String getLogoLang() {
        String lang = null;
        // Reads the stored value directly rather than calling getCurrentLanguage, so 0 (follow
        // system), 1, 5 and any unlisted value return null.
        int currentLanguage = Hawk.get("language_type", 0);
        switch (currentLanguage) {
            case 2:
                lang = "english";
                break;
            case 3:
                lang = "traditional";
                break;
            case 4:
                lang = "korean";
                break;
            case 6:
                lang = "russian";
                break;
        }
        return lang;
    }

    public static String getRemoteCurrentLocaleStr() {
        String str = "";
        int language_type = Hawk.get("language_type", 0);
        if (language_type == 0) {
            Locale locale = Locale.getDefault();
            if (locale.getLanguage().equals("zh")) {
                // Unlike getCurrentLanguage, the country is compared case-insensitively, and both
                // tw and hk map to zh_hk.
                if (locale.getCountry().toLowerCase().equals("tw") || locale.getCountry().toLowerCase().equals("hk")) {
                    str = "zh_hk";
                } else {
                    str = "zh_cn";
                }
            } else if(locale.getLanguage().equals("en")) {
                str = "en";
            } else if (locale.getLanguage().equals("ko")) {
                str = "korea";
            } else if (locale.getLanguage().equals("ja")) {
                str = "Japanese";
            } else if (locale.getLanguage().equals("ru")) {
                str = "ru";
            } else {
                str = "en";
            }
        } else {
            // A stored 2 falls to the default case and yields "en".
            switch (language_type) {
                case 1:
                    str = "zh_cn";
                    break;
                case 3:
                    str = "zh_hk";
                    break;
                case 4:
                    str = "korea";
                    break;
                case 5:
                    str = "Japanese";
                    break;
                case 6:
                    str = "ru";
                    break;
                default:
                    str = "en";
                    break;
            }
        }
        return str;
    }

}

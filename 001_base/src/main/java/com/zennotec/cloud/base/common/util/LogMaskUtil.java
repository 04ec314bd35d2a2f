/*
 * Masks phone numbers, personal names and ID-card numbers before text is logged. Input enters
 * through forMarker for any object, maskJsonString for JSON or plain text, or maskParameterMap for
 * request parameters. JSON is walked recursively and each string value is masked according to its
 * key. Known phone, name and ID keys get field-specific masking, while other strings and array
 * elements are scanned with regexes for embedded mobile and ID numbers. Each public entry point
 * returns its input unchanged if an unexpected Throwable escapes.
 */
package com.zennotec.cloud.base.common.util;

import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.core.util.DesensitizedUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 日志内容脱敏工具，对手机号、姓名、身份证号等敏感信息脱敏。
 */
public final class LogMaskUtil {

    /**
     * Eleven digits starting with 1 and an allowed second and third digit; the lookarounds stop
     * matches inside longer digit runs, so "013812345678" is left alone.
     */
    private static final Pattern MOBILE_EMBEDDED = Pattern.compile(
            "(?<![0-9])1(?:3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}(?![0-9])");

    /**
     * Eighteen characters: six digits not starting with 0, a year 18xx to 20xx, month 01 to 12,
     * day 01 to 31, three digits and a final digit or X; unlike MOBILE_EMBEDDED it has no digit
     * lookarounds.
     */
    private static final Pattern IDCARD_EMBEDDED = Pattern.compile(
            "[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]");

    /**
     * Whole-string check used by maskPhoneValue; it accepts any second and third digit, unlike
     * MOBILE_EMBEDDED.
     */
    private static final Pattern MOBILE_FULL = Pattern.compile("1\\d{10}");

    /**
     * All three key sets are compared with the lower-cased key, so entries must stay lower case;
     * "contactPhone" matches through "contactphone".
     */
    private static final Set<String> PHONE_KEYS = Set.of(
            "phone", "mobile", "tel", "bindmobile",
            "customer_phone", "customer_manager_phone",
            "contactnumber", "contact_number", "contactphone", "contact_phone"
    );

    /**
     * pre_sales_name also appears here, which is why maskLeafString tests it before NAME_KEYS.
     */
    private static final Set<String> NAME_KEYS = Set.of(
            "realname", "fullname", "real_name",
            "customer_manager", "pre_sales_name",
            "linkman", "legalname",
            "contactname", "certname", "holdername",
            "name"
    );

    private static final Set<String> ID_KEYS = Set.of(
            "idnumber", "idcard", "idno", "certno", "certificateno",
            "identityno", "id_card", "credentialno"
    );

    private LogMaskUtil() {
    }

    /**
     * 对日志内容脱敏：字符串按 JSON 或纯文本处理，其他对象先转为 JSON。
     *
     * @param value 对象、String 或 JSON 字符串
     * @return 脱敏后的对象；失败返回原值。
     */
    public static Object forMarker(Object value) {
        if (value == null) {
            return null;
        }
        try {
            // Strings go straight to JSON-or-plain handling; other objects are serialized by
            // Hutool first, and if that throws, their toString text is scanned instead.
            if (value instanceof String str) {
                return maskJsonOrPlain(str);
            }
            try {
                return maskJsonString(JSONUtil.toJsonStr(value));
            } catch (Exception e) {
                return maskJsonOrPlain(String.valueOf(value));
            }
        } catch (Throwable t) {
            return value;
        }
    }

    /**
     * 递归遍历 JSON，按字段键名脱敏；非 JSON 文本按纯文本脱敏。
     */
    public static String maskJsonString(String json) {
        if (StrUtil.isBlank(json)) {
            return json;
        }
        try {
            try {
                // Parsed JSON is re-serialized by Hutool, so the whitespace and layout of the
                // logged text can change.
                if (JSONUtil.isTypeJSONObject(json)) {
                    JSONObject obj = JSONUtil.parseObj(json);
                    maskJsonObject(obj);
                    return obj.toString();
                }
                if (JSONUtil.isTypeJSONArray(json)) {
                    JSONArray arr = JSONUtil.parseArray(json);
                    maskJsonArray(arr);
                    return arr.toString();
                }
            } catch (Exception ignored) {
            }
            // Reached for non-JSON text or when parsing threw; "call 13812345678" still has its
            // number masked by pattern.
            return maskPlainEmbeddedPii(json);
        } catch (Throwable t) {
            return json;
        }
    }

    /**
     * 对 HTTP parameter map 脱敏，依据 PHONE_KEYS/NAME_KEYS/ID_KEYS 及键名判断敏感字段。
     */
    public static Map<String, String[]> maskParameterMap(Map<String, String[]> raw) {
        if (raw == null || raw.isEmpty()) {
            return raw;
        }
        try {
            // A new ordered map is built and each array is copied, so the caller's map and arrays
            // are never modified; values under non-sensitive keys are copied unmasked, with no
            // pattern scan.
            Map<String, String[]> out = new LinkedHashMap<>(raw.size());
            for (Map.Entry<String, String[]> e : raw.entrySet()) {
                String key = e.getKey();
                String[] vals = e.getValue();
                if (vals == null) {
                    out.put(key, null);
                    continue;
                }
                String[] copy = Arrays.copyOf(vals, vals.length);
                if (isSensitiveParamKey(key)) {
                    for (int i = 0; i < copy.length; i++) {
                        copy[i] = maskParamValue(key, copy[i]);
                    }
                }
                out.put(key, copy);
            }
            return out;
        } catch (Throwable t) {
            return raw;
        }
    }

    /**
     * Exact set matches come first, then substring rules catch variants: "contactMobile"
     * lower-cases to "contactmobile", which is in no set but contains "mobile".
     */
    private static boolean isSensitiveParamKey(String key) {
        if (StrUtil.isBlank(key)) {
            return false;
        }
        String kl = key.toLowerCase(Locale.ROOT);
        if (PHONE_KEYS.contains(kl) || NAME_KEYS.contains(kl) || ID_KEYS.contains(kl)) {
            return true;
        }
        return kl.contains("phone") || kl.contains("mobile") || kl.contains("realname")
                || kl.contains("fullname") || kl.contains("idcard") || kl.contains("idnumber")
                || "name".equals(kl);
    }

    private static String maskParamValue(String key, String value) {
        if (StrUtil.isBlank(value)) {
            return value;
        }
        try {
            String kl = key.toLowerCase(Locale.ROOT);
            // Branch order decides which masking applies when a key fits several rules: phone
            // beats ID and ID beats name, so "mobileIdCard" is masked as a phone.
            if (PHONE_KEYS.contains(kl) || kl.contains("phone") || kl.contains("mobile")) {
                return maskPhoneValue(value);
            }
            if (ID_KEYS.contains(kl) || kl.contains("idcard") || kl.contains("idnumber")) {
                return maskIdValue(value);
            }
            if (NAME_KEYS.contains(kl) || "name".equals(kl)
                    || kl.contains("realname") || kl.contains("fullname")) {
                return maskNameValue(value);
            }
            return maskPlainEmbeddedPii(value);
        } catch (Throwable t) {
            return value;
        }
    }

    private static String maskJsonOrPlain(String text) {
        if (StrUtil.isBlank(text)) {
            return text;
        }
        try {
            if (JSONUtil.isTypeJSONObject(text) || JSONUtil.isTypeJSONArray(text)) {
                return maskJsonString(text);
            }
            return maskPlainEmbeddedPii(text);
        } catch (Throwable t) {
            return text;
        }
    }

    /**
     * Recurses into nested objects and arrays and masks only String values, so a phone stored as a
     * JSON number stays as it is; a failure on one key is swallowed and the remaining keys are
     * still processed.
     */
    private static void maskJsonObject(JSONObject jo) {
        for (String key : jo.keySet()) {
            try {
                Object val = jo.get(key);
                if (val instanceof JSONObject child) {
                    maskJsonObject(child);
                } else if (val instanceof JSONArray arr) {
                    maskJsonArray(arr);
                } else if (val instanceof String s) {
                    jo.set(key, maskLeafString(key, s));
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Array elements have no key, so strings here get only the embedded mobile and ID scan; a bare
     * name inside an array is not masked.
     */
    private static void maskJsonArray(JSONArray arr) {
        for (int i = 0; i < arr.size(); i++) {
            try {
                Object val = arr.get(i);
                if (val instanceof JSONObject child) {
                    maskJsonObject(child);
                } else if (val instanceof JSONArray nested) {
                    maskJsonArray(nested);
                } else if (val instanceof String s) {
                    arr.set(i, maskPlainEmbeddedPii(s));
                }
            } catch (Throwable ignored) {
            }
        }
    }

    private static String maskLeafString(String key, String value) {
        if (StrUtil.isBlank(value)) {
            return value;
        }
        try {
            String kl = key.toLowerCase(Locale.ROOT);
            // This check must precede the set lookups, or the whole list would be masked as one
            // name; "A1; B2" is split, trimmed, stripped of blank parts, masked part by part and
            // rejoined with ";".
            if ("pre_sales_name".equals(kl)) {
                return maskSemicolonSeparatedNames(value);
            }
            if (PHONE_KEYS.contains(kl)) {
                return maskPhoneValue(value);
            }
            if (NAME_KEYS.contains(kl)) {
                return maskNameValue(value);
            }
            if (ID_KEYS.contains(kl)) {
                return maskIdValue(value);
            }
            return maskPlainEmbeddedPii(value);
        } catch (Throwable t) {
            return value;
        }
    }

    private static String maskSemicolonSeparatedNames(String value) {
        try {
            return Arrays.stream(value.split(";"))
                    .map(String::trim)
                    .filter(CharSequenceUtil::isNotBlank)
                    .map(LogMaskUtil::maskNameValue)
                    .collect(Collectors.joining(";"));
        } catch (Throwable t) {
            return maskNameValue(value);
        }
    }

    private static String maskNameValue(String name) {
        if (StrUtil.isBlank(name)) {
            return name;
        }
        try {
            return DesensitizedUtil.chineseName(name);
        } catch (Throwable e) {
            // The fallback keeps the first character: "abc" becomes "a**", and a one-character
            // name becomes "*".
            if (name.length() == 1) {
                return "*";
            }
            return name.charAt(0) + "**";
        }
    }

    private static String maskPhoneValue(String phone) {
        if (StrUtil.isBlank(phone)) {
            return phone;
        }
        // Only a bare 11-digit string starting with 1 gets fixed-position masking; "+86
        // 13812345678" goes to the pattern scan, which masks the number and keeps the prefix.
        if (phone.length() == 11 && MOBILE_FULL.matcher(phone).matches()) {
            try {
                return DesensitizedUtil.fixedPhone(phone);
            } catch (Throwable t) {
                // The fallback keeps the first digit and the last four: "13812345678" becomes
                // "1****5678".
                return phone.charAt(0) + "****" + phone.substring(7);
            }
        }
        return maskPlainEmbeddedPii(phone);
    }

    private static String maskIdValue(String id) {
        if (StrUtil.isBlank(id)) {
            return id;
        }
        // Any 18-character value goes to Hutool, keeping the first 3 and last 4 characters; other
        // lengths go to the pattern scan.
        if (id.length() == 18) {
            try {
                return DesensitizedUtil.idCardNum(id, 3, 4);
            } catch (Exception ignored) {
                return fallbackMaskId18(id);
            }
        }
        return maskPlainEmbeddedPii(id);
    }

    private static String fallbackMaskId18(String id) {
        try {
            // Matches the Hutool layout: the first 3 characters, eleven asterisks and the last 4,
            // so "110101199003071234" becomes "110***********1234".
            return id.substring(0, 3) + "***********" + id.substring(14);
        } catch (Throwable t) {
            return "******************";
        }
    }

    /** 在任意文本中将手机号与身份证号替换为脱敏占位符 */
    private static String maskPlainEmbeddedPii(String text) {
        if (StrUtil.isBlank(text)) {
            return text;
        }
        try {
            // ID numbers are replaced first and the mobile scan runs on the result; a masked ID
            // keeps only 3 leading and 4 trailing characters, too few for the 11-digit mobile
            // pattern.
            Matcher idMatcher = IDCARD_EMBEDDED.matcher(text);
            StringBuilder idBuf = new StringBuilder();
            while (idMatcher.find()) {
                String raw = idMatcher.group();
                String replacement = raw.length() == 18 ? maskIdValue(raw) : "******************";
                // quoteReplacement stops '$' or '\' in a replacement from being read as group
                // references.
                idMatcher.appendReplacement(idBuf, Matcher.quoteReplacement(replacement));
            }
            idMatcher.appendTail(idBuf);
            String afterId = idBuf.toString();

            Matcher mMatcher = MOBILE_EMBEDDED.matcher(afterId);
            StringBuilder mBuf = new StringBuilder();
            while (mMatcher.find()) {
                String raw = mMatcher.group();
                String maskedMobile;
                try {
                    maskedMobile = DesensitizedUtil.fixedPhone(raw);
                } catch (Throwable t) {
                    // The fallback keeps the first three and last four digits: "13812345678"
                    // becomes "138****5678".
                    maskedMobile = raw.length() >= 11
                            ? raw.substring(0, 3) + "****" + raw.substring(7)
                            : "***********";
                }
                mMatcher.appendReplacement(mBuf, Matcher.quoteReplacement(maskedMobile));
            }
            mMatcher.appendTail(mBuf);
            return mBuf.toString();
        } catch (Throwable t) {
            return text;
        }
    }

}

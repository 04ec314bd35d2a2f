/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, using a fixed IV and a key that
 * produceKey forces to 16 characters. encrypt returns Base64 ciphertext, and decrypt reverses it
 * to UTF-8 text; the one-argument decrypt uses the built-in default key. A null key, or a null or
 * empty source, yields null. Any cryptographic failure is rethrown as a BizException carrying a
 * result code.
 */
package com.zennotec.cloud.base.common.util;

import com.alibaba.nacos.shaded.com.google.common.base.Strings;
import com.zennotec.cloud.base.common.result.ResultCode;
import com.zennotec.cloud.common.exception.BizException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * Keys are cut or padded to this many characters; 16 ASCII characters give a 128-bit AES key.
     */
    private static final Integer KEY_LENGTH = 16;

    /**
     * 加密算法
     */
    private final static String KEY_ALGORITHM = "AES";

    /**
     * 密码算法 CBC模式，填充为PKCS5Padding填充
     */
    private final static String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * Every call uses this same IV, so a given source and key always encrypt to the same Base64
     * string.
     */
    private final static String IV_STRING = "EXAMPLE-AES00000";

    /**
     * 默认key，长度为16；传入的key不足16位补位，超过16位截取
     */
    private final static String KEY = "CHANGE_ME_KEY_00";

    private AesUtil() {
    }

    /**
     * 加密
     *
     * @param source 待加密的数据
     * @param key    加密的key
     * @return 加密后的数据
     */
    public static String encrypt(String source, String key) {
        try {
            // A blank but non-empty source such as "  " is still encrypted; only null or ""
            // short-circuits to null.
            if (key == null || "".equals(source) || source == null) {
                return null;
            }
            // 获取密钥字节数组
            byte[] keyBytes = produceKey(key).getBytes();
            // getBytes() uses the platform default charset, so a key with non-ASCII characters can
            // yield a byte length other than 16.
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
            //使用CBC模式，需要一个向量iv，可增加加密算法的强度
            byte[] initParam = IV_STRING.getBytes();

            IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // 使用密钥初始化，设置为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            // 获取加密内容的字节数组,设置字符集
            byte[] encrypted = cipher.doFinal(source.getBytes(StandardCharsets.UTF_8));
            // base64 编码
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            // The caught exception is not passed on, so callers see only ENCRYPT_DATA_FAIL.
            throw new BizException(ResultCode.ENCRYPT_DATA_FAIL);
        }
    }

    /**
     * 解密
     *
     * @param source 待解密的数据
     * @return 解密后的数据
     */
    public static String decrypt(String source) {
        return decrypt(source, KEY);
    }

    /**
     * 解密
     *
     * @param source 待解密的数据
     * @param key    解密的key
     * @return 解密后的数据
     */
    public static String decrypt(String source, String key) {
        try {
            if (key == null || "".equals(source) || source == null) {
                return null;
            }
            // 获取密钥字节数组
            byte[] keyBytes = produceKey(key).getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
            //使用CBC模式，需要一个向量iv，可增加加密算法的强度
            byte[] initParam = IV_STRING.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // 使用密钥初始化，设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            // 执行操作
            byte[] sourceBytes = Base64.getMimeDecoder().decode(source);
            // The MIME decoder above skips line breaks and other non-Base64 characters; a wrong
            // key, altered data or bad padding makes doFinal throw, reported as DECRYPT_DATA_FAIL.
            byte[] original = cipher.doFinal(sourceBytes);
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BizException(ResultCode.DECRYPT_DATA_FAIL);
        }
    }

    /**
     * 生成加密秘钥
     */
    private static String produceKey(String key) {
        try {
            // Short keys are left-padded with '0' and long ones keep their first 16 characters:
            // "abc" becomes thirteen zeros followed by "abc".
            if (key.length() < KEY_LENGTH) {
                return Strings.padStart(key, KEY_LENGTH, '0');
            } else if (key.length() > KEY_LENGTH) {
                return key.substring(0, KEY_LENGTH);
            }
            return key;
        } catch (Exception e) {
            throw new BizException(ResultCode.PRODUCE_KEY_FAIL);
        }
    }

}

/*
 * Unit tests, without Spring, for the static helpers AesUtil, AuthUtil, IpUtil, LogMaskUtil and
 * StatusEnum.
 */
package com.zennotec.cloud.base.common.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zennotec.cloud.base.common.enums.StatusEnum;
import com.zennotec.cloud.base.common.result.ResultCode;
import com.zennotec.cloud.common.exception.BizException;

import java.util.Map;

import org.junit.jupiter.api.Test;

class UtilTest {

    @Test
    void aesRoundTripWithShortAndLongKeys() {
        // A short key "k1" decrypts the same as "00000000000000k1", which is 14 zeros then k1, so
        // keys shorter than 16 characters are left-padded with zeros to 16.
        String shortKeyCipher = AesUtil.encrypt("手机号13800138000", "k1");
        assertThat(AesUtil.decrypt(shortKeyCipher, "k1")).isEqualTo("手机号13800138000");
        assertThat(AesUtil.decrypt(shortKeyCipher, "00000000000000k1")).isEqualTo("手机号13800138000");

        // A key longer than 16 characters acts as its first 16.
        String longKeyCipher = AesUtil.encrypt("secret", "0123456789abcdefEXTRA");
        assertThat(AesUtil.decrypt(longKeyCipher, "0123456789abcdef")).isEqualTo("secret");
        // Empty plaintext and a null key both give null instead of throwing.
        assertThat(AesUtil.encrypt("", "k1")).isNull();
        assertThat(AesUtil.decrypt("x", null)).isNull();

        // Decrypting with the wrong key raises BizException with DECRYPT_DATA_FAIL.
        assertThatThrownBy(() -> AesUtil.decrypt(shortKeyCipher, "another"))
                .isInstanceOfSatisfying(BizException.class,
                        e -> assertThat(e.getResultCode()).isEqualTo(ResultCode.DECRYPT_DATA_FAIL));
    }

    @Test
    void checkRole() {
        // The role list is comma-separated and matched whole and case-insensitively: User matches
        // user, but administrator does not match admin.
        assertThat(AuthUtil.checkRole("admin,User", "user")).isTrue();
        assertThat(AuthUtil.checkRole("admin,user", "administrator")).isFalse();
        // A blank list or a blank role gives false.
        assertThat(AuthUtil.checkRole("", "user")).isFalse();
        assertThat(AuthUtil.checkRole("admin", " ")).isFalse();
    }

    @Test
    void ipInRange() {
        assertThat(IpUtil.checkInRange("10.0.0.5", "10.0.0.1/10.0.0.10")).isTrue();
        assertThat(IpUtil.checkInRange("10.0.0.10", "10.0.0.1/10.0.0.10")).isTrue();
        assertThat(IpUtil.checkInRange("10.0.1.5", "10.0.0.1/10.0.0.10")).isFalse();
        // A value without a slash is not a range and gives false.
        assertThat(IpUtil.checkInRange("10.0.0.5", "10.0.0.1")).isFalse();
    }

    @Test
    void masksPhoneNameAndIdCard() {
        // Masking reaches phone, name and id-card keys, a phone number inside free text, and
        // values inside arrays.
        String json = "{\"mobile\":\"13812345678\",\"realName\":\"张三丰\",\"idCard\":\"110101199003071234\","
                + "\"remark\":\"call 13912345678\",\"list\":[\"13712345678\"]}";
        String masked = (String) LogMaskUtil.forMarker(json);
        assertThat(masked).doesNotContain("13812345678", "张三丰", "110101199003071234", "13912345678", "13712345678")
                .contains("\"realName\":\"张**\"", "\"idCard\":\"110***********1234\"");

        // A phone keeps its first 4 and last 2 digits, so 13812345678 becomes 1381*****78; an
        // 18-character id card keeps 3 and 4, so it becomes 110***********1234.
        assertThat((String) LogMaskUtil.forMarker("用户 13812345678 身份证 110101199003071234"))
                .isEqualTo("用户 1381*****78 身份证 110***********1234");
        // Map input is masked too, including the snake_case key contact_phone.
        assertThat((String) LogMaskUtil.forMarker(Map.of("contact_phone", "13812345678"))).doesNotContain("13812345678");

        Map<String, String[]> params = LogMaskUtil.maskParameterMap(Map.of(
                "userMobile", new String[]{"13812345678"}, "name", new String[]{"李四"}, "page", new String[]{"1"}));
        assertThat(params.get("userMobile")[0]).isEqualTo("1381*****78");
        assertThat(params.get("name")[0]).isEqualTo("李*");
        assertThat(params.get("page")[0]).isEqualTo("1");
    }

    @Test
    void statusCodeByDesc() {
        // An unknown description defaults to 1, the same code as 可见.
        assertThat(StatusEnum.getCodeByDesc("不可见")).isZero();
        assertThat(StatusEnum.getCodeByDesc("可见")).isEqualTo(1);
        assertThat(StatusEnum.getCodeByDesc("unknown")).isEqualTo(1);
    }
}

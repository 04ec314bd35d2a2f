/*
 * Unit tests that call GlobalExceptionHandler methods directly, without Spring, and check how each
 * exception becomes a Result with a code, a message and no data.
 */
package com.zennotec.cloud.base.common.exception;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennotec.cloud.base.common.result.ResultCode;
import com.zennotec.cloud.common.exception.BizException;
import com.zennotec.cloud.common.result.Result;

import org.junit.jupiter.api.Test;
import org.springframework.core.MethodParameter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.mock.http.MockHttpInputMessage;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;

class GlobalExceptionHandlerTest {

    private final GlobalExceptionHandler handler = new GlobalExceptionHandler();

    @Test
    void bizExceptionMessageRules() {
        // Expected message rules: text that starts with 参数验证失败 is kept whole; text that ends with
        // it is cut to what comes before, so name参数验证失败 gives name; anything else becomes the bare
        // 参数验证失败.
        assertResult(handler.serviceException(new BizException(ResultCode.PARAM_VERIFY_FAIL, "参数验证失败：name")),
                "PARAM_VERIFY_FAIL", "参数验证失败：name");
        assertResult(handler.serviceException(new BizException(ResultCode.PARAM_VERIFY_FAIL, "name参数验证失败")),
                "PARAM_VERIFY_FAIL", "name");
        assertResult(handler.serviceException(new BizException(ResultCode.PARAM_VERIFY_FAIL, "name is wrong")),
                "PARAM_VERIFY_FAIL", "参数验证失败");
    }

    @Test
    void validationAndUnreadableBodies() throws Exception {
        // Any real method parameter will do; Object.equals just supplies one to build the
        // exception.
        MethodParameter parameter = new MethodParameter(Object.class.getMethod("equals", Object.class), 0);
        BeanPropertyBindingResult withField = new BeanPropertyBindingResult(new Object(), "req");
        withField.addError(new FieldError("req", "mobile", "手机号不能为空"));
        withField.addError(new FieldError("req", "orderNo", "订单编号不能为空"));
        // With two field errors, the first one added (mobile) supplies the message.
        assertResult(handler.handleMethodArgumentNotValidException(new MethodArgumentNotValidException(parameter, withField)),
                "PARAM_VERIFY_FAIL", "手机号不能为空");

        BeanPropertyBindingResult globalOnly = new BeanPropertyBindingResult(new Object(), "req");
        globalOnly.reject("bad", "bad");
        // Only a global error and no field error falls back to SYSTEM_ERROR with the generic busy
        // message.
        assertResult(handler.handleMethodArgumentNotValidException(new MethodArgumentNotValidException(parameter, globalOnly)),
                "SYSTEM_ERROR", "系统繁忙，请稍后重试");

        // An unreadable body maps to PARAM_VERIFY_FAIL with the bare message; the empty input
        // message exists only to build the exception.
        assertResult(handler.handleHttpMessageNotReadableException(
                new HttpMessageNotReadableException("bad json", new MockHttpInputMessage(new byte[0]))),
                "PARAM_VERIFY_FAIL", "参数验证失败");
    }

    /**
     * Every handled result must leave data null.
     */
    private static void assertResult(Result<?> result, String code, String message) {
        assertThat(result.getCode()).isEqualTo(code);
        assertThat(result.getMessage()).isEqualTo(message);
        assertThat(result.getData()).isNull();
    }
}

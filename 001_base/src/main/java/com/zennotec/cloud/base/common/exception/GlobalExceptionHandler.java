/*
 * Turns exceptions thrown from RestController-annotated controllers into Result failure bodies,
 * logging each with a FAILED marker first. Spring picks the most specific matching handler.
 * Business exceptions keep their own result code, validation and unreadable-body errors map to
 * PARAM_VERIFY_FAIL, and everything else ends at SYSTEM_ERROR.
 */
package com.zennotec.cloud.base.common.exception;

import com.zennotec.cloud.base.common.result.ResultCode;
import com.zennotec.cloud.common.enums.LogEnum;
import com.zennotec.cloud.common.exception.BizException;
import com.zennotec.cloud.common.result.Result;
import com.zennotec.cloud.common.util.LogUtil;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 异常处理
 *
 */
@Slf4j
@ControllerAdvice(annotations = RestController.class)
public class GlobalExceptionHandler {
    @ResponseBody
    @ExceptionHandler(BizException.class)
    public Result<?> serviceException(BizException e) {
        log.error(LogUtil.marker(LogEnum.FAILED), e.getMessage(), e);
        // A message that already begins with the code's message is sent whole, e.g. code message
        // "参数错误" and exception message "参数错误: name" stays unchanged.
        if (e.getMessage().startsWith(e.getResultCode().getMessage())) {
            return Result.fail(e.getResultCode(), e.getMessage());
        }
        // When the code's message trails the text, it is cut out so only the specific detail is
        // sent; replace removes every occurrence, not just the suffix.
        if (e.getMessage().endsWith(e.getResultCode().getMessage())) {
            return Result.fail(e.getResultCode(), e.getMessage().replace(e.getResultCode().getMessage(), ""));
        }
        // Otherwise only the result code is passed, so the exception's own message reaches the log
        // but not the response.
        return Result.fail(e.getResultCode());
    }

    @ResponseBody
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public Result<?> handleMethodArgumentNotValidException(MethodArgumentNotValidException e) {
        log.error(LogUtil.marker(LogEnum.FAILED), e.getMessage(), e);
        // getFieldError returns the first field error; object-level errors leave it null and fall
        // to SYSTEM_ERROR.
        FieldError fieldError = e.getBindingResult().getFieldError();
        if (e.getBindingResult().hasFieldErrors() && null != fieldError) {
            return Result.fail(ResultCode.PARAM_VERIFY_FAIL, fieldError.getDefaultMessage());
        }
        return Result.fail(ResultCode.SYSTEM_ERROR);
    }

    @ResponseBody
    @ExceptionHandler(HttpMessageNotReadableException.class)
    public Result<?> handleHttpMessageNotReadableException(HttpMessageNotReadableException e) {
        log.error(LogUtil.marker(LogEnum.FAILED), e.getMessage(), e);
        return Result.fail(ResultCode.PARAM_VERIFY_FAIL);
    }

    /**
     * Catch-all for exceptions without a more specific handler; the response carries only
     * SYSTEM_ERROR, so internal messages stay in the log.
     */
    @ResponseBody
    @ExceptionHandler(Exception.class)
    public Result<?> handleException(Exception e) {
        log.error(LogUtil.marker(LogEnum.FAILED), e.getMessage(), e);
        return Result.fail(ResultCode.SYSTEM_ERROR);
    }

    @ResponseBody
    @ExceptionHandler(Throwable.class)
    public Result<?> handleThrowable(Exception e) {
        log.error(LogUtil.marker(LogEnum.FAILED), e.getMessage(), e);
        return Result.fail(ResultCode.SYSTEM_ERROR);
    }

}

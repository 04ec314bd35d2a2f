/*
 * Lets controller methods declare an HnUserBO parameter and receive the logged-in user in its
 * place. Spring asks supportsParameter about each parameter and calls resolveArgument only for
 * matches. When no user is found it throws BizException with TOKEN_INVALID, which the global
 * exception handler maps to a failure response.
 */
package com.zennotec.cloud.base.common.head;

import com.zennotec.cloud.base.common.result.ResultCode;
import com.zennotec.cloud.common.exception.BizException;
import com.zennotec.cloud.common.model.HnUserBO;
import com.zennotec.cloud.common.util.SecureUtil;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

@Slf4j
public class TokenArgumentResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter methodParameter) {
        // 入参类型为HnUserBO 则返回true，将由 resolveArgument 方法处理
        return methodParameter.getParameterType().equals(HnUserBO.class);
    }

    @Override
    public Object resolveArgument(MethodParameter methodParameter, ModelAndViewContainer modelAndViewContainer, NativeWebRequest nativeWebRequest, WebDataBinderFactory webDataBinderFactory) {

        // The web request is not read; the user comes only from SecureUtil.getUser().
        HnUserBO loginUser = SecureUtil.getUser();
        if (Objects.isNull(loginUser)) {
            throw new BizException(ResultCode.TOKEN_INVALID);
        }
        return loginUser;
    }

}

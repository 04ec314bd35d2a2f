/*
 * Spring MVC interceptor that builds the per-thread header context for each request from the
 * Log-Id and Project-Code headers plus the request path, and clears it when the request completes.
 * preHandle must run before handlers read ThreadContext, and the removal keeps pooled threads from
 * carrying one request's context into the next.
 */
package com.zennotec.cloud.base.common.interceptor;

import com.zennotec.cloud.base.common.head.HeaderEntity;
import com.zennotec.cloud.base.common.head.HeaderFilter;
import com.zennotec.cloud.base.common.head.ThreadContext;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;

import org.springframework.web.servlet.HandlerInterceptor;

@Slf4j
public class HttpHeadInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Create head
        setHeaderEntity(request);
        // Returning true lets every request continue to its handler.
        return true;
    }

    /**
     * Spring calls this even when the handler threw, so the context is cleared on failures too.
     */
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // remove head
        ThreadContext.remove();
    }

    /**
     * set HeaderEntity
     */
    private void setHeaderEntity(HttpServletRequest request) {
        log.info("Set Log-Id :{}", request.getHeader(HeaderFilter.LOG_ID));
        HeaderEntity headerEntity = new HeaderEntity();
        // A missing header gives null here; ThreadContext.set then generates a UUID log id.
        headerEntity.setLogId(request.getHeader(HeaderFilter.LOG_ID));
        headerEntity.setProjectCode(request.getHeader(HeaderFilter.PROJECT_CODE));
        headerEntity.setPath(getPath(request));
        ThreadContext.set(headerEntity);
    }

    private String getPath(HttpServletRequest request) {
        // The path is the servlet path plus any query string, e.g. "/user/list" and "page=2" give
        // "/user/list?page=2".
        String url = request.getServletPath();
        if (request.getQueryString() != null) {
            url += "?" + request.getQueryString();
        }
        return url;
    }
}

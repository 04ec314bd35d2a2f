/*
 * Servlet filter mapped to every path that copies the Log-Id and Project-Code request headers into
 * the HTTP session and then passes the request on. Its header name constants are shared with the
 * interceptors that build the per-thread context.
 */
package com.zennotec.cloud.base.common.head;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.annotation.WebFilter;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

import org.springframework.stereotype.Component;

@Component
@WebFilter(urlPatterns = "/*")
public class HeaderFilter implements Filter {

    public static final String HI_API_KEY = "hi-api-key";

    public static final String LOG_ID = "Log-Id";

    public static final String PROJECT_CODE = "Project-Code";

    @Override
    public void init(FilterConfig filterConfig) {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        if (request instanceof HttpServletRequest req) {
            // getSession() creates a session when none exists, so each HTTP request passing here
            // gets one; a missing header stores null, which removes the attribute.
            req.getSession().setAttribute(LOG_ID, req.getHeader(LOG_ID));
            req.getSession().setAttribute(PROJECT_CODE, req.getHeader(PROJECT_CODE));
        }
        // Non-HTTP requests skip the copy but still continue down the chain.
        chain.doFilter(request, res);
    }

    @Override
    public void destroy() {
    }

}

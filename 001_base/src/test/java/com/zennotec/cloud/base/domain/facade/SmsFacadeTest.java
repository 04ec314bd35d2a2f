/*
 * Spring Boot tests that point SmsFacade at a local JDK HttpServer serving /inner/sms/sendSms. The
 * server records each parsed request body, plus its Log-Id header, in REQUESTS. It replies
 * PARAM_VERIFY_FAIL for one mobile number and code 0 for all others. The tests run in a fixed
 * order because the second one stops the server, and the static server and request list persist
 * across both.
 */
package com.zennotec.cloud.base.domain.facade;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.sun.net.httpserver.HttpServer;
import com.zennotec.cloud.base.common.head.HeaderEntity;
import com.zennotec.cloud.base.common.head.ThreadContext;
import com.zennotec.cloud.base.common.result.ResultCode;
import com.zennotec.cloud.common.exception.BizException;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SmsFacadeTest {

    /**
     * Static and copy-on-write, because the server adds to it on its own thread while the test
     * reads it.
     */
    private static final List<JSONObject> REQUESTS = new CopyOnWriteArrayList<>();

    private static HttpServer channel;

    @Autowired
    private SmsFacade smsFacade;

    /**
     * Runs before the context starts, so the server's random port is already known when
     * CHANNEL_URI is registered.
     */
    @DynamicPropertySource
    static void channelAddress(DynamicPropertyRegistry registry) throws Exception {
        // Port 0 lets the operating system pick a free port.
        channel = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        channel.createContext("/inner/sms/sendSms", exchange -> {
            JSONObject req = JSONUtil.parseObj(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The Log-Id header is folded into the recorded JSON so tests can check it next to the
            // body fields.
            req.set("logId", exchange.getRequestHeaders().getFirst("Log-Id"));
            REQUESTS.add(req);
            // Only 13700137000 gets the non-zero reply; every other mobile gets code 0 with
            // sendStatus SENT.
            boolean refused = "13700137000".equals(req.getJSONObject("message").getStr("mobile"));
            byte[] body = (refused ? "{\"code\":\"PARAM_VERIFY_FAIL\"}" : "{\"code\":\"0\",\"data\":{\"sendStatus\":\"SENT\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length must equal the bytes written for the fixed-length response to be
            // framed correctly.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        channel.start();
        registry.add("CHANNEL_URI", () -> "http://127.0.0.1:" + channel.getAddress().getPort());
    }

    @AfterEach
    void clearContext() {
        // Clears the thread context after each test so the log id set here does not reach later
        // work on this thread.
        ThreadContext.remove();
    }

    @Test
    @Order(1)
    void sendsThroughTheChannelAlternatingPerMobile() {
        HeaderEntity header = new HeaderEntity();
        header.setLogId("sms-log-id");
        // The facade is expected to forward this log id as the Log-Id header.
        ThreadContext.set(header);

        smsFacade.sendSms("13800138000", "您的验证码是1234");
        // The second send to the same mobile uses the other channel code, so channels alternate
        // per mobile number.
        smsFacade.sendSms("13800138000", "再次发送");

        assertThat(REQUESTS).hasSize(2);
        JSONObject first = REQUESTS.get(0);
        assertThat(first.getStr("logId")).isEqualTo("sms-log-id");
        assertThat(first.getStr("channelCode")).isEqualTo("mengwang");
        assertThat(first.getStr("channelType")).isEqualTo("SMS");
        assertThat(first.getJSONObject("message").getStr("mobile")).isEqualTo("13800138000");
        // The content gains the bracketed signature prefix before the text.
        assertThat(first.getJSONObject("message").getStr("content")).isEqualTo("【示例科技】您的验证码是1234");
        // The message's orderNo repeats the top-level requestNo.
        assertThat(first.getJSONObject("message").getStr("orderNo")).isEqualTo(first.getStr("requestNo"));
        assertThat(REQUESTS.get(1).getStr("channelCode")).isEqualTo("angwang");
    }

    @Test
    @Order(2)
    void refusedOrFailedSendReachesTheCaller() {
        // A channel reply with a non-zero code surfaces as BizException with SMS_SEND_FAIL.
        assertThatThrownBy(() -> smsFacade.sendSms("13700137000", "被拒绝"))
                .isInstanceOf(BizException.class).extracting("resultCode").isEqualTo(ResultCode.SMS_SEND_FAIL);
        // Once the server is stopped, the connection failure also surfaces as SMS_SEND_FAIL; this
        // is why the test runs last.
        channel.stop(0);
        assertThatThrownBy(() -> smsFacade.sendSms("13900139000", "无人接听"))
                .isInstanceOf(BizException.class).extracting("resultCode").isEqualTo(ResultCode.SMS_SEND_FAIL);
    }
}

package com.zennotec.cloud.stub;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the hina-cloud-channel SMS channel service, which can't be had here. It sends no
 * real SMS: it checks the request as SmsOrderReqDTO's constraints say, logs the message it would
 * send (mobile, channel, content, Log-Id) and answers a Result whose data carries a sendStatus.
 */
@SpringBootApplication
@RestController
public class HinaCloudChannelStub {

    private static final Logger log = LoggerFactory.getLogger(HinaCloudChannelStub.class);

    public static void main(String[] args) {
        SpringApplication.run(HinaCloudChannelStub.class, args);
    }

    @PostMapping("/inner/sms/sendSms")
    public Map<String, Object> sendSms(@RequestBody Map<String, Object> req,
                                       @RequestHeader(value = "Log-Id", required = false) String logId) {
        Map<?, ?> message = req.get("message") instanceof Map<?, ?> m ? m : Map.of();
        String error = blank(message.get("mobile")) ? "手机号不能为空"
                : message.get("replaceFlag") == null ? "是否需要替换内容不能为空"
                : blank(message.get("orderNo")) ? "订单编号不能为空" : null;
        if (error != null) {
            log.warn("Rejected SMS request {}: {}", req.get("requestNo"), error);
            return Map.of("code", "PARAM_VERIFY_FAIL", "message", error);
        }
        log.info("SMS to {} via {}: {} (Log-Id {})", message.get("mobile"), req.get("channelCode"),
                message.get("content"), logId);
        return Map.of("code", "0", "message", "操作成功", "data", Map.of("sendStatus", "SENT"));
    }

    private static boolean blank(Object value) {
        return value == null || value.toString().isBlank();
    }
}

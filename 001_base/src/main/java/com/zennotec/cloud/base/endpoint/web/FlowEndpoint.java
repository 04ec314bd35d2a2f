/*
 * Serves GET /flow/queryFlow, handing both request IDs unchanged to the flow service and wrapping
 * its answer in a Result, with a call marker logged before and a timed success marker after.
 */
package com.zennotec.cloud.base.endpoint.web;

import com.zennotec.cloud.base.application.service.IFlowService;
import com.zennotec.cloud.base.endpoint.web.model.res.FlowRes;
import com.zennotec.cloud.common.enums.LogEnum;
import com.zennotec.cloud.common.result.Result;
import com.zennotec.cloud.common.util.LogUtil;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 接入流程
 */
@Slf4j
@RestController
@RequestMapping("/flow")
@Tag(name = "接入流程")
@RequiredArgsConstructor
public class FlowEndpoint {

    /**
     * Final, so Lombok's generated constructor injects it.
     */
    private final IFlowService flowService;

    /**
     * 查询接入流程
     *
     * @param tenantId 租户ID
     * @param userId 用户ID
     * @return 响应
     */
    @GetMapping("/queryFlow")
    @Operation(summary = "查询接入流程")
    public Result<FlowRes> queryFlow(@RequestParam("tenantId") String tenantId, @RequestParam("userId") String userId) {
        // Taken before the service call so the success marker can carry the elapsed time.
        long start = System.currentTimeMillis();
        log.info(LogUtil.marker(LogEnum.CALL, tenantId), "查询接入流程");
        // If the service throws, the success log is skipped and the exception propagates.
        Result<FlowRes> data = Result.data(flowService.queryFlow(tenantId, userId));
        log.info(LogUtil.marker(LogEnum.SUCCESS, null, start), "查询接入流程");
        return data;
    }
}

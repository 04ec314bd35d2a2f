/*
 * Spring Boot integration tests that use MockMvc and the real FlowManager and FlowMapper beans.
 * They cover startup logging, the flow query endpoint, how the operation step advances, header
 * propagation into the log and session, paging through Condition, the gateway user resolver and
 * the OpenAPI document. All tests share one application context and database. Each test therefore
 * keys its rows by its own tenant id and uses lower bounds where rows from other tests may also
 * match.
 */
package com.zennotec.cloud.base;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennotec.cloud.base.application.manager.FlowManager;
import com.zennotec.cloud.base.common.head.HeaderFilter;
import com.zennotec.cloud.base.common.head.ThreadContext;
import com.zennotec.cloud.base.common.head.TokenArgumentResolver;
import com.zennotec.cloud.base.common.support.Condition;
import com.zennotec.cloud.base.domain.mapper.FlowMapper;
import com.zennotec.cloud.base.domain.model.FlowDO;
import com.zennotec.cloud.common.exception.BizException;
import com.zennotec.cloud.common.model.HnUserBO;
import com.zennotec.cloud.common.util.SecureUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringApplicationRunListener;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class CloudBaseApplicationTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private FlowManager flowManager;

    @Autowired
    private FlowMapper flowMapper;

    @Autowired
    private RequestMappingHandlerAdapter handlerAdapter;

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh nanoTime-based
     * tenant id and never reads another test's flow.
     */
    private final String tenantId = "t" + System.nanoTime();

    @Test
    void mainStartsAndLogsStarted(CapturedOutput output) {
        AtomicReference<ConfigurableApplicationContext> context = new AtomicReference<>();
        // withHook attaches the listener only to the main call it wraps; the started callback
        // captures the new context so the test can close the second application it launches.
        SpringApplication.withHook(app -> new SpringApplicationRunListener() {
            @Override
            public void started(ConfigurableApplicationContext ctx, java.time.Duration timeTaken) {
                context.set(ctx);
            }
        }, () -> CloudBaseApplication.main(new String[]{"--server.port=0"}));
        // Closing shuts the extra application, which on port 0 bound a random free port beside the
        // test context.
        context.get().close();
        // Expected log layout: a 36-character hex-and-dash id in brackets, the abbreviated logger
        // name, the [EXECUTE] marker, then the started message.
        assertThat(output).containsPattern("\\[[0-9a-f-]{36}] c\\.z\\.cloud\\.base\\.CloudBaseApplication \\[EXECUTE].*Demo-Cloud-Base Started");
    }

    @Test
    void queryFlowAnswersTheTenantsFlow() throws Exception {
        // Seeds a flow for user 5; the assertions below show addFlow writes business step
        // create_tenant and operation status finished.
        flowManager.addFlow(tenantId, 5L);

        mvc.perform(get("/flow/queryFlow").param("tenantId", tenantId).param("userId", "5"))
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.data.tenantId").value(tenantId))
                .andExpect(jsonPath("$.data.userId").value(5))
                .andExpect(jsonPath("$.data.businessStep").value("create_tenant"))
                .andExpect(jsonPath("$.data.operationStatus").value("finished"))
                .andExpect(jsonPath("$.data.createTime").isNotEmpty());
        // A blank tenant id still answers code 0, just with no data.
        mvc.perform(get("/flow/queryFlow").param("tenantId", " ").param("userId", "5"))
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.data").doesNotExist());
        // An unknown tenant also yields an empty data field, not an error.
        mvc.perform(get("/flow/queryFlow").param("tenantId", "unknown" + tenantId).param("userId", "5"))
                .andExpect(jsonPath("$.data").doesNotExist());
        // Without userId the request ends as SYSTEM_ERROR with the generic busy message.
        mvc.perform(get("/flow/queryFlow").param("tenantId", tenantId))
                .andExpect(jsonPath("$.code").value("SYSTEM_ERROR"))
                .andExpect(jsonPath("$.message").value("系统繁忙，请稍后重试"));
    }

    @Test
    void createProjectStepAdvancesOnlyFromFinishedBuyProduct() {
        flowManager.addFlow(tenantId, 5L);
        // A new flow sits at create_tenant, which is not a state this update advances from.
        flowManager.updateCreateProjectFlow(tenantId);
        // getFlow takes the user id as a String, here "5".
        assertThat(flowManager.getFlow(tenantId, "5").getOperationStep()).isEqualTo("create_tenant");

        setOperation("buy_product", "underway");
        // buy_product that is still underway is left unchanged.
        flowManager.updateCreateProjectFlow(tenantId);
        assertThat(flowManager.getFlow(tenantId, "5").getOperationStep()).isEqualTo("buy_product");

        setOperation("buy_product", "finished");
        // Only a finished buy_product moves on, to create_project marked finished.
        flowManager.updateCreateProjectFlow(tenantId);
        assertThat(flowManager.getFlow(tenantId, "5").getOperationStep()).isEqualTo("create_project");
        assertThat(flowManager.getFlow(tenantId, "5").getOperationStatus()).isEqualTo("finished");
        // The business step is left untouched by the operation-step update.
        assertThat(flowManager.getFlow(tenantId, "5").getBusinessStep()).isEqualTo("create_tenant");
    }

    @Test
    void requestHeadersReachTheLogAndContextThenAreCleared(CapturedOutput output) throws Exception {
        // The filter copies both headers into session attributes under the same names.
        mvc.perform(get("/flow/queryFlow").param("tenantId", tenantId).param("userId", "5")
                        .header(HeaderFilter.LOG_ID, "log-" + tenantId).header(HeaderFilter.PROJECT_CODE, "p1"))
                .andExpect(request().sessionAttribute(HeaderFilter.LOG_ID, "log-" + tenantId))
                .andExpect(request().sessionAttribute(HeaderFilter.PROJECT_CODE, "p1"));

        // The log id fills the bracketed log prefix, and the endpoint logs a CALL marker whose
        // data is the tenant id.
        assertThat(output).contains("[log-" + tenantId + "] c.z.c.base.endpoint.web.FlowEndpoint [CALL] data=" + tenantId);
        // MockMvc runs the request on the test thread, so these null checks show the thread
        // context was cleared once the request ended.
        assertThat(ThreadContext.getProjectCode()).isNull();
        assertThat(ThreadContext.getPath()).isNull();
    }

    @Test
    void pagesQueriesBuiltByCondition() {
        flowManager.addFlow(tenantId, 5L);
        flowManager.addFlow(tenantId + "b", 5L);
        FlowDO probe = new FlowDO();
        probe.setCreateUser(5L);

        // The probe sets only createUser 5; page 1 of size 1 returns one record while the total
        // counts every match.
        Page<FlowDO> page = flowMapper.selectPage(new Page<>(1, 1), Condition.getQueryWrapper(probe));

        assertThat(page.getRecords()).hasSize(1);
        // This is a lower bound because flows from other tests in the shared database may also
        // match.
        assertThat(page.getTotal()).isGreaterThanOrEqualTo(2);
        // Asking for 5000 rows per page with no wrapper comes back as size 1000, so the page size
        // is capped at 1000.
        assertThat(flowMapper.selectPage(new Page<>(1, 5000), null).getSize()).isEqualTo(1000);
    }

    @Test
    void signedInUserIsResolvedFromTheGatewayHeader() throws Exception {
        // The resolver is taken from the handler adapter, which shows that WebMvcConfiguration's
        // registration reached Spring MVC.
        HandlerMethodArgumentResolver resolver = handlerAdapter.getArgumentResolvers().stream()
                .filter(TokenArgumentResolver.class::isInstance).findFirst().orElseThrow();
        MockHttpServletRequest req = new MockHttpServletRequest();
        // SecureUtil reads the request through RequestContextHolder, so the mock request is bound
        // here and unbound in finally.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(req));
        try {
            // With no user header the resolver throws the expired-token BizException; all four
            // arguments are null, which this path tolerates.
            assertThatThrownBy(() -> resolver.resolveArgument(null, null, null, null))
                    .isInstanceOf(BizException.class).hasMessage("令牌过期，请重新登录");

            // The header JSON binds by name, so userId 9 comes back as the Long 9.
            req.addHeader(SecureUtil.USER_HEADER, "{\"userId\":9,\"tenantId\":\"" + tenantId + "\",\"account\":\"a\"}");
            HnUserBO user = (HnUserBO) resolver.resolveArgument(null, null, null, null);
            assertThat(user.getUserId()).isEqualTo(9L);
            assertThat(user.getTenantId()).isEqualTo(tenantId);
        } finally {
            RequestContextHolder.resetRequestAttributes();
        }
    }

    @Test
    void apiDocsNameTheFlowQuery() throws Exception {
        // The generated document must give the flow query its summary and name the FlowRes schema.
        mvc.perform(get("/v3/api-docs"))
                .andExpect(jsonPath("$.paths['/flow/queryFlow'].get.summary").value("查询接入流程"))
                .andExpect(content().string(org.hamcrest.Matchers.containsString("FlowRes")));
    }

    /**
     * Stages an operation state on this tenant's flow through updateByTenantId directly, outside
     * FlowManager's own transitions.
     */
    private void setOperation(String step, String status) {
        FlowDO flowDO = new FlowDO();
        flowDO.setTenantId(tenantId);
        flowDO.setOperationStep(step);
        flowDO.setOperationStatus(status);
        flowMapper.updateByTenantId(flowDO);
    }
}

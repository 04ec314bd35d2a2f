CREATE TABLE IF NOT EXISTS t_flow (
    id               BIGINT      NOT NULL PRIMARY KEY,
    tenant_id        VARCHAR(64) NOT NULL,
    user_id          BIGINT,
    business_step    VARCHAR(64),
    business_status  VARCHAR(32),
    operation_step   VARCHAR(64),
    operation_status VARCHAR(32),
    is_deleted       INT         NOT NULL DEFAULT 0,
    create_user      BIGINT,
    update_user      BIGINT,
    create_time      DATETIME,
    update_time      DATETIME,
    KEY idx_tenant_id (tenant_id)
) DEFAULT CHARSET = utf8mb4;

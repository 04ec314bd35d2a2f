CREATE TABLE IF NOT EXISTS t_data_event (
    id           BIGINT       NOT NULL PRIMARY KEY,
    tenant_id    VARCHAR(64)  NOT NULL,
    project_code VARCHAR(64)  NOT NULL,
    event_code   VARCHAR(128) NOT NULL,
    event_name   VARCHAR(255),
    event_remark VARCHAR(1024),
    event_rule   TEXT
) DEFAULT CHARSET = utf8mb4;

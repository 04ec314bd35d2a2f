#!/usr/bin/env bash
# Starts the local MariaDB if it is not running, creates the database and user that the settings
# expect (cloud_base, cloud/cloud), and loads the schemas of both programs. Run as root.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start
    for _ in $(seq 30); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS cloud_base DEFAULT CHARSET utf8mb4;
  CREATE USER IF NOT EXISTS 'cloud'@'localhost' IDENTIFIED BY 'cloud';
  CREATE USER IF NOT EXISTS 'cloud'@'127.0.0.1' IDENTIFIED BY 'cloud';
  GRANT ALL ON cloud_base.* TO 'cloud'@'localhost';
  GRANT ALL ON cloud_base.* TO 'cloud'@'127.0.0.1';"
mariadb cloud_base < 001_base/src/main/resources/db/flow.sql
mariadb cloud_base < 002_virtual/src/main/resources/db/data_event.sql

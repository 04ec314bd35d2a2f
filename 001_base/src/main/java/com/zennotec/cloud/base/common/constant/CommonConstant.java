/*
 * Holds static constants shared across the base module: validation regexes, data status codes,
 * file suffixes, time zones, mail template names, message formats and channel keys. The class
 * cannot be instantiated, so every member is read statically.
 */
package com.zennotec.cloud.base.common.constant;

import java.util.regex.Pattern;

/**
 * 常量定义
 *
 */
public class CommonConstant {

    /**
     * The private constructor blocks instantiation, including from subclasses, since no other
     * constructor exists.
     */
    private CommonConstant() {
    }

    // 正则
    /**
     * 手机正则
     */
    public static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * 校验密码强度正则，8位数以上包含大写字母、小写字母、数字、特殊字符(!@#$%^&*?=+-/.;\)
     */
    public static final String PASS_REGEX = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!@#$%^&*?=+-/.;\\\\])[A-Za-z\\d!@#$%^&*?=+-/.;\\\\]{8,}$";

    /**
     * 字符集  utf-8
     */
    public static final String UTF_8 = "UTF-8";
    /**
     * 最高上级
     */
    public static final Long TOP_PARENT_ID = 0L;
    /**
     * 顶级父级名字
     */
    public static final String TOP_PARENT_NAME = "顶级";
    /**
     * 默认密码
     */
    public static final String DEFAULT_PSW = "a123456";
    /**
     * 无效数据状态
     */
    public static final int DB_STATUS_INVALID = 0;
    /**
     * 正常数据状态
     */
    public static final int DB_STATUS_NORMAL = 1;

    /**
     * 数据库值 0 状态 未删除
     */
    public static final int DB_NOT_DELETED = 0;

    /**
     * 数据库值 1 状态 删除
     */
    public static final int DB_DELETED = 1;

    /**
     * 管理员租户信息
     */
    public static final String ADMIN_TENANT_ID = "h000000";

    /**
     * 时区
     */
    public static final String TINE_ZONE = "UTC+8";

    /**
     * 新增
     */
    public static final String ADD = "ADD";
    /**
     * 更新
     */
    public static final String UPDATE = "UPDATE";
    /**
     * 默认分组面板名
     */
    public static final String DEFAULT_PANEL_NAME = "默认分组面板";

    /**
     * 默认分组名
     */
    public static final String DEFAULT_GROUP_NAME = "默认分组";

    /**
     * 换行符系统参数名称
     */
    public static final String LINE_SEPARATOR = "line.separator";

    /**
     * 后缀名 .xls
     */
    public static final String XLS = ".xls";

    /**
     * The suffix includes the dot, so "report.xlsx".endsWith(XLSX) is true while
     * "report.xlsx".endsWith(XLS) is false.
     */
    public static final String XLSX = ".xlsx";

    /**
     * 后缀名 .csv
     */
    public static final String CSV = ".csv";

    /**
     * 后缀名 .png
     */
    public static final String PNG = ".png";


    /**
     * 后缀名 .jpg
     */
    public static final String JPG = ".jpg";

    /**
     * 后缀名 .jpeg
     */
    public static final String JPEG = ".jpeg";

    /**
     * http协议
     */
    public static final String HTTP_START = "http://";
    /**
     * https协议
     */
    public static final String HTTPS_START = "https://";

    /**
     * String 类型 true
     */
    public static final String TRUE_STRING = "true";

    /**
     * String 类型 desc
     */
    public static final String DESC = "desc";

    /**
     * StandardMultipartFile
     */
    public static final String STANDARD_MULTIPART_FILE = "StandardMultipartFile";

    /**
     * 此参数不能序列化为json
     */
    public static final String NOT_TO_JSON = "此参数不能序列化为json";

    /**
     * 'A' and 'Z' have the contiguous codes 65 and 90, so a check c >= A && c <= Z matches exactly
     * the 26 uppercase ASCII letters.
     */
    public static final char A = 'A';
    public static final char Z = 'Z';

    /**
     * "GMT+8" is the custom ID form java.util.TimeZone parses, while java.time.ZoneId.of accepts
     * both this form and the "UTC+8" form of TINE_ZONE.
     */
    public static final String TIME_ZONE = "GMT+8";

    public static final String TENANT_ADMIN_NAME = "管理员";

    /**
     * Paired with TENANT_ADMIN_NAME as the display name and alias of the tenant administrator.
     */
    public static final String TENANT_ADMIN_ALIAS = "admin";

    /**
     * Kept as the String "1" rather than an int, so compare it with equals against string values.
     */
    public static final String AUTH_WECHAT_STATUS_NORMAL = "1";

    /**
     * Lowercase "v2"; an exact equals comparison will not match "V2".
     */
    public static final String VERSION_V2 = "v2";

    public static final String EMAIL_REGISTER = "示例数据平台账户开通";

    public static final String EMAIL_PSW_RESET = "示例数据平台账户密码重置";

    public static final String EMAIL_TITLE_WITHOUT_SIGNING = "未签约即将过期租户";

    public static final String EMAIL_TITLE_ADD_PROJECT = "签约客户新增项目";
    /**
     * 测试租户项目角色code
     */
    public static final String DEMO_PROJECT_ROLE_CODE = "user";

    /**
     * 测试租户主项目名称
     */
    public static final String COMPANY_PROJECT_NAME = "示例数据";

    /**
     * A String rather than a char. Used with String.split, "/" has no regex meaning, so
     * "a/b".split(SPLIT_CHAR) gives ["a", "b"].
     */
    public static final String SPLIT_CHAR = "/";

    /**
     * 项目层级
     */
    public static final String PROJECT_LEVEL = "2";

    /**
     * 演示租户
     */
    public static final String DEMO_TENANT = "demo.tenant";
    /**
     * 演示部门
     */
    public static final String DEMO_DEPT = "demo.dept";

    /**
     * Has four %s placeholders filled in order by String.format. Passing fewer arguments throws
     * MissingFormatArgumentException.
     */
    public static final String REGISTER_SUCCESS_CONTENT_FORMAT = "尊敬的客户,已成功为您生成%s系统账号,账号:%s,初始密码:%s,系统地址：%s";

    /**
     * Takes the same four placeholders in the same order as REGISTER_SUCCESS_CONTENT_FORMAT and
     * adds fixed trailing text.
     */
    public static final String REGISTER_SUCCESS_CONTENT_FORMAT_1 = "尊敬的客户,已成功为您生成%s系统账号,账号:%s,初始密码:%s,系统地址：%s，如需开通，请联系客户经理：4000000000";


    /**
     * No unit is stated here; callers decide it. As a boxed Integer, compare it with equals,
     * because == only happens to work for cached values from -128 to 127.
     */
    public static final Integer SMS_SEND_LOCK_TIME = 60;

    /**
     * A boxed Integer whose unit is set by the caller, like SMS_SEND_LOCK_TIME.
     */
    public static final Integer TIME_OUT = 2;

    /**
     * 注册邮件模板
     */
    public static final String USER_REGISTER_TEMPLE = "UserRegisterMail.ftlh";

    /**
     * 用户重置密码邮件模板
     */
    public static final String USER_RESET_PASSWORD_TEMPLE = "UserResetPasswordMail.ftlh";

    /**
     * 公共部分,模板
     */
    public static final String USER_NOTICE_TEMPLE = "UserNoticeMail.ftlh";

    /**
     * 合规邮件模板
     */
    public static final String COMPLIANCE_TEMPLE = "ComplianceMail.ftlh";

    /**
     * 项目key
     */
    public static final String KEY_T_DATA_PROJECT = "hn:T_DATA_PROJECT";

    /**
     * 默认头像
     */
    public static final String AVATAR = "https://files.example/CloudFiles/1661172988111166114762606411.jpg";
    /**
     * 最大分页大小
     */
    public static final Long PAGE_MAX_SIZE = 1000L;

    /**
     * 通知渠道
     */
    public static final String NOTICE_CHANNEL = "CLOUD_NOTICE_CHANNEL";

    /**
     * 梦网渠道
     */
    public static final String CHANNEL_MENG_WANG = "mengwang";

    /**
     * 盎网渠道
     */
    public static final String CHANNEL_ANG_WANG = "angwang";
}

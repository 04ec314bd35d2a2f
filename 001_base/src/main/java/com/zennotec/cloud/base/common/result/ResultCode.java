/*
 * Catalogues the outcomes a service can report. Each enum constant ties a broad ResultStatusEnum
 * category to a string code and a Chinese message shown to users. Lombok's @Getter exposes the
 * three values as getStatus, getCode and getMessage. The constants are built once when the enum
 * loads and never change. Callers pick a constant and read its parts, and nothing in this enum
 * looks a constant up by its code.
 */
package com.zennotec.cloud.base.common.result;

import com.zennotec.cloud.common.enums.ResultStatusEnum;
import com.zennotec.cloud.common.result.IResultCode;

import lombok.Getter;

/**
 * 定义错误码
 */

@Getter
public enum ResultCode implements IResultCode {
    /**
     * SUCCESS is the only constant whose code is the digit string "0"; every failure constant
     * carries a textual code, so a success check can compare the code with "0".
     */
    SUCCESS(ResultStatusEnum.SUCCESS,"0","操作成功"),
    /**
     * From here on each code string equals the constant's own name, except PASSWORD_ERROR_1, so
     * name() and getCode() return the same text for every other failure constant.
     */
    SYSTEM_ERROR(ResultStatusEnum.SYSTEM_ERROR, "SYSTEM_ERROR", "系统繁忙，请稍后重试"),
    SERVICE_FAILURE(ResultStatusEnum.SERVICE_FAILURE, "SERVICE_FAILURE", "业务异常"),
    TOKEN_INVALID(ResultStatusEnum.TOKEN_INVALID, "TOKEN_INVALID", "令牌过期，请重新登录"),
    UN_AUTHORIZED(ResultStatusEnum.UN_AUTHORIZED, "UN_AUTHORIZED", "请求未授权"),
    /**
     * Constants under PARAM_FAILURE cover bad or missing input from the caller, such as format,
     * emptiness, verification and upload checks.
     */
    PARAM_VERIFY_FAIL(ResultStatusEnum.PARAM_FAILURE, "PARAM_VERIFY_FAIL", "参数验证失败"),
    MOBILE_PHONE_FORMAT_FAIL(ResultStatusEnum.PARAM_FAILURE,"MOBILE_PHONE_FORMAT_FAIL","手机号格式错误"),
    VERIFICATION_CODE_ERROR_OR_INVALID(ResultStatusEnum.PARAM_FAILURE,"VERIFICATION_CODE_ERROR_OR_INVALID","验证码错误或已失效，请重新发送"),
    GO_BEYOND_DAY_MAX_SEND(ResultStatusEnum.PARAM_FAILURE,"GO_BEYOND_DAY_MAX_SEND","已超出当日验证码发送次数上限"),

    PASSWORD_NO_SAME(ResultStatusEnum.PARAM_FAILURE,"PASSWORD_NO_SAME","两次密码不一致"),
    /**
     * The code here is "PASSWORD_ERROR", without the "_1" suffix, so anything matching on the code
     * string must use that text rather than the constant's name.
     */
    PASSWORD_ERROR_1(ResultStatusEnum.PARAM_FAILURE,"PASSWORD_ERROR","请输入正确的原密码"),
    ACCOUNT_PASSWORD_FAIL(ResultStatusEnum.PARAM_FAILURE,"ACCOUNT_PASSWORD_FAIL","账户或密码错误"),

    /**
     * The doubled backslash in the source becomes a single backslash in the message at run time,
     * so users see the list of allowed special characters end with one backslash.
     */
    PASSWORD_REGEX_FAIL(ResultStatusEnum.PARAM_FAILURE,"PASSWORD_REGEX_FAIL","登录密码为8位以上包含大小写、数字、特殊字符(!@#$%^&*?=+-/.;\\)的强密码"),
    /**
     * The count of five recent passwords lives only in this message text; nothing in the enum
     * enforces it, so if the rule changes this wording must change with it.
     */
    PASSWORD_HISTORY_SAME(ResultStatusEnum.PARAM_FAILURE,"PASSWORD_HISTORY_SAME","新密码不能与最近5次使用的密码相同"),
    NO_SUPPORT_TYPE(ResultStatusEnum.PARAM_FAILURE,"NO_SUPPORT_TYPE","暂不支持授权类型"),
    NO_SUPPORT_REGISTER(ResultStatusEnum.PARAM_FAILURE,"NO_SUPPORT_REGISTER","暂不支持注册"),
    OLD_NEW_PASSWORD_NOT_SAME(ResultStatusEnum.PARAM_FAILURE,"OLD_NEW_PASSWORD_NOT_SAME","新旧密码不能相同"),
    EXPIRE_TIME_CHECK(ResultStatusEnum.PARAM_FAILURE,"EXPIRE_TIME_CHECK","项目到期时间不能晚于租户到期时间"),
    ACCOUNT_PSW_NOT_EMPTY(ResultStatusEnum.PARAM_FAILURE,"ACCOUNT_PSW_NOT_EMPTY","账户或密码不能为空"),

    SMS_CODE_NOT_EMPTY(ResultStatusEnum.PARAM_FAILURE,"SMS_CODE_NOT_EMPTY","短信验证码不能为空"),
    ACCOUNT_NOT_EMPTY(ResultStatusEnum.PARAM_FAILURE,"ACCOUNT_NOT_EMPTY","账号不能为空"),
    SLIDER_CHECK_FAIL(ResultStatusEnum.PARAM_FAILURE,"SLIDER_CHECK_FAIL","滑动验证失败"),
    FILE_NO_UPLOAD(ResultStatusEnum.PARAM_FAILURE,"FILE_NO_UPLOAD","文件不存在，请选择上传文件"),
    FILE_TYPE_NOT_SUPPORTED(ResultStatusEnum.PARAM_FAILURE,"FILE_TYPE_NOT_SUPPORTED","上传文件类型不支持"),
    /**
     * The 20M size limit is likewise only part of the message; the enum holds no numeric limit
     * that code could read.
     */
    UPLOAD_FILE_SIZE_EXCEEDS_LIMIT(ResultStatusEnum.PARAM_FAILURE,"UPLOAD_FILE_SIZE_EXCEEDS_LIMIT","上传文件大小超出限制20M"),
    SLIDER_NOT_EXISTED(ResultStatusEnum.PARAM_FAILURE,"SLIDER_NOT_EXISTED","滑动验证失败，滑块验证码为空"),
    SMS_TYPE_NO_SUPPORT(ResultStatusEnum.PARAM_FAILURE,"SMS_TYPE_NO_SUPPORT","短信类型不支持"),
    PARAM_IS_EMPTY(ResultStatusEnum.PARAM_FAILURE,"PARAM_IS_EMPTY","参数为空"),
    /**
     * Constants under SERVICE_FAILURE report business-rule or processing failures, such as
     * duplicates, missing records or failed sends, rather than malformed input.
     */
    MOBILE_EXIST_TO_LOGIN(ResultStatusEnum.SERVICE_FAILURE,"MOBILE_EXIST_TO_LOGIN","此手机号已注册过，去登录"),
    MOBILE_NO_EXIST_TO_REGISTER(ResultStatusEnum.SERVICE_FAILURE,"MOBILE_NO_EXIST_TO_REGISTER","此手机号未注册过，去注册"),
    /**
     * The sixty-second resend window appears only in the wording, just like the upload size and
     * password history limits above.
     */
    FREQUENT_OPERATION(ResultStatusEnum.SERVICE_FAILURE,"FREQUENT_OPERATION","60S内不能重复发送，请稍后再试"),
    YOU_CANNOT_DELETE_YOURSELF(ResultStatusEnum.SERVICE_FAILURE,"YOU_CANNOT_DELETE_YOURSELF","不可删除自己"),
    DECRYPT_DATA_FAIL(ResultStatusEnum.SERVICE_FAILURE, "DECRYPT_DATA_FAIL", "解密失败"),
    PRODUCE_KEY_FAIL(ResultStatusEnum.SERVICE_FAILURE, "PRODUCE_KEY_FAIL", "生成秘钥失败"),
    ENCRYPT_DATA_FAIL(ResultStatusEnum.SERVICE_FAILURE, "ENCRYPT_DATA_FAIL", "加密失败"),
    DELETE_FAIL(ResultStatusEnum.SERVICE_FAILURE, "DELETE_FAIL", "删除失败"),


    UPLOAD_FILE_FAIL(ResultStatusEnum.SERVICE_FAILURE, "UPLOAD_FILE_FAIL", "文件上传失败"),
    DOWNLOAD_FILE_FAIL(ResultStatusEnum.SERVICE_FAILURE, "DOWNLOAD_FILE_FAIL", "文件下载失败"),
    SMS_SEND_FAIL(ResultStatusEnum.SERVICE_FAILURE, "SMS_SEND_FAIL", "发送短信失败"),
    PARSE_INFO_FAIL(ResultStatusEnum.SERVICE_FAILURE, "PARSE_INFO_FAIL", "解析数据时失败"),
    ADD_USER_FAIL(ResultStatusEnum.SERVICE_FAILURE, "ADD_USER_FAIL", "新增账号失败"),
    REGISTER_USER_FAIL(ResultStatusEnum.SERVICE_FAILURE, "REGISTER_USER_FAIL", "账号注册失败"),
    DICT_VALUE_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "DICT_VALUE_EXISTED", "当前字典键值已存在"),
    ACCOUNT_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "ACCOUNT_EXISTED", "当前账号已存在"),
    PROJECT_INFO_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "PROJECT_INFO_EXISTED", "项目信息已存在"),
    DEPT_NAME_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "DEPT_NAME_EXISTED", "部门名称已存在"),
    PHONE_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "PHONE_EXISTED", "当前手机号已绑定其它账号"),
    ROLE_NAME_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "ROLE_NAME_EXISTED", "角色名已存在"),
    USER_TENANT_RELATION_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "USER_TENANT_RELATION_EXISTED", "协作者已存在"),
    ACCOUNT_NOT_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "ACCOUNT_NOT_EXISTED", "账号不存在"),
    PROJECT_NOT_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "PROJECT_NOT_EXISTED", "项目不存在"),
    TENANT_NOT_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "TENANT_NOT_EXISTED", "租户不存在"),
    ROLE_ALIAS_NOT_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "ROLE_ALIAS_NOT_EXISTED", "角色别名不存在"),
    USER_NO_TENANT(ResultStatusEnum.SERVICE_FAILURE,"USER_NO_TENANT","该账号未关联租户信息"),
    LOGIN_BY_FAIL(ResultStatusEnum.SERVICE_FAILURE,"LOGIN_BY_FAIL","登录失败"),
    NO_BIND_RELATION(ResultStatusEnum.SERVICE_FAILURE, "NO_BIND_RELATION", "未发现绑定关系"),
    ACCOUNT_DEACTIVATE(ResultStatusEnum.SERVICE_FAILURE, "ACCOUNT_DEACTIVATE", "账号暂不能正常使用，请联系相关对接人或联系客服"),
    /**
     * This message matches ACCOUNT_DEACTIVATE word for word, so users see the same text for both
     * cases and only the code tells them apart.
     */
    ACCOUNT_DEACTIVATE_NEW_USER(ResultStatusEnum.SERVICE_FAILURE, "ACCOUNT_DEACTIVATE_NEW_USER", "账号暂不能正常使用，请联系相关对接人或联系客服"),
    PARENT_NODE_NO_OWNER(ResultStatusEnum.SERVICE_FAILURE,"PARENT_NODE_NO_OWNER","父节点不可选择自身"),
    PARENT_NODE_NOT_ALLOW(ResultStatusEnum.SERVICE_FAILURE,"PARENT_NODE_NOT_ALLOW","根节点不允许删除"),
    PARENT_NODE_NO_CHILDREN(ResultStatusEnum.SERVICE_FAILURE,"PARENT_NODE_NO_CHILDREN","父节点不可选择子节点"),
    EMAIL_SEND_FAIL(ResultStatusEnum.SERVICE_FAILURE,"EMAIL_SEND_FAIL","邮件发送失败"),
    REGISTER_FIRST(ResultStatusEnum.SERVICE_FAILURE,"REGISTER_FIRST","此账号未注册，请先注册后使用"),
    NOT_IN_IP_WHITE_LIST(ResultStatusEnum.SERVICE_FAILURE, "NOT_IN_IP_WHITE_LIST", "IP白名单限制"),
    API_KEY_NOT_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "API_KEY_NOT_EXISTED", "API_KEY不存在"),
    API_KEY_EXPIRED(ResultStatusEnum.SERVICE_FAILURE, "API_KEY_EXPIRED", "API_KEY已过期"),
    ACCOUNT_UNAUTHORIZED(ResultStatusEnum.SERVICE_FAILURE, "ACCOUNT_UNAUTHORIZED", "账户未授权"),
    ACCOUNT_NO_COLLABORATOR(ResultStatusEnum.SERVICE_FAILURE, "ACCOUNT_NO_COLLABORATOR", "该账户不存在协作者关系"),
    DATA_PERMISSION_NOT_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "DATA_PERMISSION_NOT_EXISTED", "数据权限不存在"),
    PRE_ROLE_NO_SAVE(ResultStatusEnum.SERVICE_FAILURE, "PRE_ROLE_NO_SAVE", "不可保存预置角色"),
    PROJECT_ROLE_NOT_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "PROJECT_ROLE_NOT_EXISTED", "项目角色不存在"),
    PROJECT_ROLE_EXISTED(ResultStatusEnum.SERVICE_FAILURE, "PROJECT_ROLE_EXISTED", "项目角色编码或名称已存在"),
    UNSUPPORTED_ACTIONS(ResultStatusEnum.SERVICE_FAILURE, "UNSUPPORTED_ACTIONS", "不支持的操作"),
    /**
     * The lone semicolon ends the constant list while letting the last entry keep its trailing
     * comma, so new constants can be appended without editing the line before.
     */
    ;

    /**
     * 状态码
     */
    final ResultStatusEnum status;

    /**
     * 错误码
     */
    final String code;

    /**
     * 错误描述
     */
    final String message;

    /**
     * Enum constructors are implicitly private, so these three values come only from the constant
     * declarations above, and the final fields cannot be reassigned afterwards.
     */
    ResultCode(final ResultStatusEnum status, final String code, final String message) {
        this.status = status;
        this.code = code;
        this.message = message;
    }

}

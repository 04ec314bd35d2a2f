/*
 * Converts virtual event definitions into DataEvent records whose eventRule field holds a JSON
 * rule string. convert reads the tenant and project identifiers once and stamps them on every
 * output. For each input it builds one event entry, whose attributes go through buildSimpleFilter
 * or buildCompoundFilter, with each filter's values split by buildFtv.
 */
package com.zennotec.cloud.virtual.util;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.zennotec.cloud.virtual.entity.DataEvent;
import com.zennotec.cloud.virtual.entity.VirtualEvent;
import com.zennotec.cloud.virtual.enums.ComparatorEnum;
import com.zennotec.cloud.virtual.enums.RelationEnum;

import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VirtualEventConvert {

    private static final Logger log = LoggerFactory.getLogger(VirtualEventConvert.class);

    public static List<DataEvent> convert(List<VirtualEvent> virtualEventList) {
        try {
            log.info("从配置文件获取租户ID和项目编号...");
            // The properties are loaded once per call and shared by every converted event; both
            // keys must be present, since trim is called on the returned value.
            Properties properties = PropertiesUtil.loadProps();
            String tenantId = properties.getProperty("tenant.id").trim();
            String projectCode = properties.getProperty("project.code").trim();
            log.info("租户ID：{}，项目编号：{}", tenantId, projectCode);
            return virtualEventList.stream().map(x -> {
                DataEvent event = new DataEvent();
                // Each output gets a fresh id, separate from the virtual event's own code.
                event.setId(IdGen.nextId());
                event.setTenantId(tenantId);
                event.setProjectCode(projectCode);
                event.setEventCode(x.getVirtualCode());
                event.setEventName(x.getVirtualName());
                event.setEventRemark(x.getVirtualRemark());

                // 构建事件规则内容
                JSONObject eventObj = new JSONObject();
                eventObj.putOnce("eventCode", x.getEvent());
                // With a null or empty attribute list the event entry carries no filts key at all.
                if (CollUtil.isNotEmpty(x.getAttributes())) {
                    // One attribute becomes a one-element array holding a SIMPLE filter; two or
                    // more are wrapped in a single COMPOUND filter joined by the relation.
                    if (x.getAttributes().size() == 1) {
                        JSONArray ja = new JSONArray();
                        ja.add(buildSimpleFilter(x.getAttributes().get(0)));
                        eventObj.putOnce("filts", ja);
                    } else {
                        eventObj.putOnce("filts", buildCompoundFilter(
                                x.getAttributes(), x.getRelation()));
                    }
                }
                JSONArray eventJa = new JSONArray();
                eventJa.add(eventObj);
                JSONObject ruleObj = new JSONObject();
                ruleObj.putOnce("events", eventJa);
                // The stored string has the shape {"events":[{"eventCode":...,"filts":[...]}]}.
                event.setEventRule(ruleObj.toString());
                return event;
            }).collect(Collectors.toList());
        } catch (IOException e) {
            // The checked IOException from loading properties is rethrown unchecked, so no events
            // are returned.
            throw new RuntimeException(e);
        }
    }

    // 构建复合属性
    private static JSONArray buildCompoundFilter(List<VirtualEvent.VirtualEventAttribute> attributeList,
                                                 String relation) {
        JSONObject attrObj = new JSONObject();
        attrObj.putOnce("filterType", "COMPOUND");
        // The relation name is mapped to its code through RelationEnum, and every attribute in the
        // list shares this one relation.
        attrObj.putOnce("relation", RelationEnum.getCodeByName(relation));
        JSONArray filterJa = new JSONArray();
        attributeList.forEach(x -> filterJa.add(buildSimpleFilter(x)));
        attrObj.putOnce("filts", filterJa);
        JSONArray ja = new JSONArray();
        ja.add(attrObj);
        return ja;
    }

    // 构建简单属性
    private static JSONObject buildSimpleFilter(VirtualEvent.VirtualEventAttribute attribute) {
        JSONObject attrObj = new JSONObject();
        attrObj.putOnce("filterType", "SIMPLE");
        attrObj.putOnce("ftv", buildFtv(attribute.getFilterValue()));
        attrObj.putOnce("columnName", attribute.getAttr());
        attrObj.putOnce("columnType", attribute.getAttrType());
        attrObj.putOnce("columnDesc", attribute.getAttrName());
        attrObj.putOnce("tableType", "event");
        attrObj.putOnce("comparator", ComparatorEnum.getCodeByName(attribute.getComparator()));
        // eventStep is fixed at -1 for every simple filter.
        attrObj.putOnce("eventStep", -1);
        return attrObj;
    }

    // 把属性值转换为ftv
    private static JSONArray buildFtv(String ftv) {
        // The value is split on commas, trimming each part and dropping empty ones, so "a, b,,c"
        // becomes ["a","b","c"].
        List<String> list = StrUtil.split(ftv, ",", true, true);
        return JSONUtil.parseArray(list);
    }
}

/*
 * Turns the first sheet of a spreadsheet into VirtualEvent objects. Merged regions are first
 * expanded into a map keyed "row,col", so every covered cell reads the region's top-left value.
 * Rows from index 2 on are then read across columns 1 to 10 and grouped by event code in insertion
 * order: the first row of a code creates the event, and each row with a non-blank attribute adds
 * one condition. Any failure in a row stops the whole parse.
 */
package com.zennotec.cloud.virtual.util;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import com.zennotec.cloud.virtual.entity.VirtualEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * excel工作表模板工具
 */
public class ExcelUtil {

    private static final Logger log = LoggerFactory.getLogger(ExcelUtil.class);

    /**
     * 解析虚拟事件excel工作表模板
     *
     * @param filePath 文件路径
     * @return 虚拟事件模板解析后的结果，已经把一个事件下多个条件封装对象, 如果行数不足，则返回空集合
     */
    public static List<VirtualEvent> readVirtualExcel(String filePath) {

        long startTime = System.currentTimeMillis();
        log.info("开始解析...");

        // #1 解析excel工作表模板
        Sheet sheet;
        // A read failure on the file or workbook is rethrown unchecked, so the caller never
        // receives a partial list.
        try (InputStream in = FileUtil.getInputStream(filePath)) {
            Workbook wb = WorkbookFactory.create(in);
            sheet = wb.getSheetAt(0);
        } catch (IOException e) {
            log.error("解析excel工作表文件异常：", e);
            throw new RuntimeException(e);
        }

        // 行数不足直接返回空集合
        if (sheet == null || sheet.getLastRowNum() < 2) {
            // getLastRowNum is zero-based, so a value below 2 means at most the two skipped header
            // rows and no data.
            return Collections.emptyList();
        }

        // key: 合并单元格坐标
        Map<String, String> merged = new HashMap<>();
        // Each merged region copies its top-left value into every cell it covers. If an event code
        // is merged over rows 2 to 4, rows 3 and 4 read the same code and add their conditions to
        // that one event.
        for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
            CellRangeAddress region = sheet.getMergedRegion(i);
            String val = getCellStr(
                    sheet.getRow(region.getFirstRow()).getCell(region.getFirstColumn())
            );
            // value: 合并单元格取值
            for (int row = region.getFirstRow(); row <= region.getLastRow(); row++) {
                for (int col = region.getFirstColumn(); col <= region.getLastColumn(); col++) {
                    merged.put(row + "," + col, val);
                }
            }
        }

        // #2 处理工作表单元格
        // 根据事件code，记录所有事件及其条件
        Map<String, VirtualEvent> virtualEventMap = new LinkedHashMap<>();
        // Index 2 is the third row as Excel numbers it; column 0 is never read.
        for (int i = 2; i <= sheet.getLastRowNum(); i++) {
            try {
                // 数据从第2行开始
                Row row = sheet.getRow(i);
                // Rows that were never written come back as null and are skipped without ending
                // the loop.
                if (row == null) {
                    log.info("第 {} 行为空行，跳过", i);
                    continue;
                }
                // 事件ID
                String virtualCode = merged.getOrDefault(i + "," + 1, getCellStr(row.getCell(1)));
                // 事件名称
                String virtualName = merged.getOrDefault(i + "," + 2, getCellStr(row.getCell(2)));
                // 事件描述
                String virtualRemark = merged.getOrDefault(i + "," + 3, getCellStr(row.getCell(3)));
                // 事件
                String event = merged.getOrDefault(i + "," + 4, getCellStr(row.getCell(4)));
                // 事件中条件关系
                String relation = merged.getOrDefault(i + "," + 5, getCellStr(row.getCell(5)));
                // 属性英文字段
                String attr = merged.getOrDefault(i + "," + 6, getCellStr(row.getCell(6)));
                // 属性名称
                String attrName = merged.getOrDefault(i + "," + 7, getCellStr(row.getCell(7)));
                // 属性字段类型
                String attrType = merged.getOrDefault(i + "," + 8, getCellStr(row.getCell(8)));
                // 属性过滤对应的运算法则
                String comparator = merged.getOrDefault(i + "," + 9, getCellStr(row.getCell(9)));
                // 属性过滤值
                String filterValue = merged.getOrDefault(i + "," + 10, getCellStr(row.getCell(10)));

                // 需要清除值的前后空格
                virtualCode = virtualCode == null ? "" : virtualCode.trim();
                virtualName = virtualName == null ? "" : virtualName.trim();
                virtualRemark = virtualRemark == null ? "" : virtualRemark.trim();
                event = event == null ? "" : event.trim();
                relation = relation == null ? "" : relation.trim();
                attr = attr == null ? "" : attr.trim();
                // 属性名称默认等于属性字段
                attrName = StrUtil.isBlank(attrName) ? attr : attrName.trim();
                // 属性字段默认VARCHAR
                attrType = StrUtil.isBlank(attrType) ? "VARCHAR" : attrType.trim().toUpperCase();
                // The comparator stays as the sheet's text, for example 等于; nothing here maps it
                // to a ComparatorEnum code.
                comparator = comparator == null ? "" : comparator.trim();
                filterValue = filterValue == null ? "" : filterValue.trim();

                // A row with a blank code is dropped entirely, even if it holds a condition,
                // unless a merged region supplies the code.
                if (StrUtil.isNotBlank(virtualCode)) {
                    VirtualEvent virtualEvent;
                    // For a repeated code, the later row's name, remark, event and relation are
                    // ignored. If rows 2 and 3 both carry E1 and name it A and then B, the event
                    // stays named A.
                    if ((virtualEvent = virtualEventMap.get(virtualCode)) != null) {
                        // 该对象已经加入到map中了
                    } else {
                        virtualEvent = new VirtualEvent();
                        virtualEvent.setVirtualCode(virtualCode);
                        virtualEvent.setVirtualName(virtualName);
                        virtualEvent.setVirtualRemark(virtualRemark);
                        virtualEvent.setEvent(event);
                        virtualEvent.setRelation(relation);
                        virtualEvent.setAttributes(new ArrayList<>(1));
                        virtualEventMap.put(virtualCode, virtualEvent);
                    }
                    // A row without an attribute field still creates the event, which then keeps
                    // an empty condition list.
                    if (StrUtil.isNotBlank(attr)) {
                        VirtualEvent.VirtualEventAttribute attribute = new VirtualEvent.VirtualEventAttribute();
                        attribute.setAttr(attr);
                        attribute.setAttrName(attrName);
                        attribute.setAttrType(attrType);
                        attribute.setComparator(comparator);
                        attribute.setFilterValue(filterValue);
                        virtualEvent.getAttributes().add(attribute);
                    }
                }
            } catch (Exception e) {
                // The logged index is zero-based, so index 5 is row 6 in Excel; the exception is
                // rethrown, so earlier rows are discarded as well.
                log.error("第 {} 行解析异常，请检查", i, e);
                throw new RuntimeException(e);
            }
        }
        // Events come out in the order their codes first appear in the sheet.
        List<VirtualEvent> virtualEventList = new ArrayList<>(virtualEventMap.values());
        // The elapsed time is logged in milliseconds.
        log.info("解析完成，成功解析到虚拟事件共{}个，耗时{}", virtualEventList.size(), System.currentTimeMillis() - startTime);
        return virtualEventList;
    }

    /**
     * 优先把单元格内容转化成字符串
     *
     * @param cell 工作表第 i 行第 j 列的单元格
     * @return 单元格字符串格式，如果是空单元格则返回空字符串
     */
    private static String getCellStr(Cell cell) {
        // A missing cell counts as blank. Numeric cells are written as Excel shows them in general
        // format, so 3.0 becomes "3" and 12.7 stays "12.7", and date cells come out as a day number.
        // Formula and error cells yield "".
        return switch (cell == null ? CellType.BLANK : cell.getCellType()) {
            case STRING -> cell.getStringCellValue();
            case NUMERIC -> NumberToTextConverter.toText(cell.getNumericCellValue());
            // Boolean cells become the text true or false.
            case BOOLEAN -> String.valueOf(cell.getBooleanCellValue());
            default -> "";
        };
    }
}

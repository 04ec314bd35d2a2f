/*
 * End-to-end tests of the Excel importer. Each test writes an .xlsx into a temporary directory and
 * runs Excel2DB.main on it, or calls ExcelUtil directly. It then reads t_data_event back over JDBC
 * with the connection settings from the bundled virtual-import.properties. Event codes end in a
 * per-instance nanoTime suffix, so the LIKE query in rows() sees only the current test's inserts
 * even when the database already holds rows from earlier runs.
 */
package com.zennotec.cloud.virtual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.zennotec.cloud.virtual.entity.VirtualEvent;
import com.zennotec.cloud.virtual.util.ConfigUtil;
import com.zennotec.cloud.virtual.util.ExcelUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Excel2DBTest {

    @TempDir
    Path dir;

    /**
     * JUnit makes a new instance per test, so each test matches only codes such as PAY_123 with
     * its own suffix.
     */
    private final String suffix = "_" + System.nanoTime();

    @Test
    void importsEventsWithSimpleAndCompoundRules() throws Exception {
        // PAY has one filter. VIP has the relation 或 and an amount filter. The third row leaves
        // its leading cells blank and carries a city filter, and merging joins it to VIP.
        String sheet = sheet(true,
                new Object[]{"PAY" + suffix, "支付", "单条件", "pay", "", "channel", "渠道", "", "等于", "wechat, alipay"},
                new Object[]{"VIP" + suffix, "大额", "多条件", "order", "或", "amount", "金额", "number", "不等于", "100"},
                new Object[]{"", "", "", "", "", "city", "城市", "", "包括", "上海,,北京"});

        Excel2DB.main(new String[]{sheet});

        Map<String, String[]> rows = rows();
        // Only two events are stored: the continuation row adds a filter to VIP rather than a new
        // event.
        assertEquals(2, rows.size());
        String[] pay = rows.get("PAY" + suffix);
        // Tenant and project come from the bundled properties, h000001 and demo_project.
        assertEquals("h000001", pay[0]);
        assertEquals("demo_project", pay[1]);
        JSONObject simple = JSONUtil.parseObj(pay[2]).getJSONArray("events").getJSONObject(0);
        assertEquals("pay", simple.getStr("eventCode"));
        JSONObject filter = simple.getJSONArray("filts").getJSONObject(0);
        assertEquals("SIMPLE", filter.getStr("filterType"));
        assertEquals("equal", filter.getStr("comparator"));
        // "wechat, alipay" is split on commas and trimmed into two values.
        assertEquals(List.of("wechat", "alipay"), filter.getJSONArray("ftv").toList(String.class));

        JSONObject compound = JSONUtil.parseObj(rows.get("VIP" + suffix)[2]).getJSONArray("events")
                .getJSONObject(0).getJSONArray("filts").getJSONObject(0);
        assertEquals("COMPOUND", compound.getStr("filterType"));
        // 或 maps to or, and a row with several filters becomes one COMPOUND filter wrapping them.
        assertEquals("or", compound.getStr("relation"));
        assertEquals(2, compound.getJSONArray("filts").size());
        JSONObject city = compound.getJSONArray("filts").getJSONObject(1);
        assertEquals("include", city.getStr("comparator"));
        // 包括 maps to include, and the empty piece between the double commas is dropped.
        assertEquals(List.of("上海", "北京"), city.getJSONArray("ftv").toList(String.class));
        // The type "number" is written as NUMBER.
        assertEquals("NUMBER", compound.getJSONArray("filts").getJSONObject(0).getStr("columnType"));
    }

    @Test
    void noPathOrOnlyHeadersInsertsNothingAndOneDataRowIsRead() throws Exception {
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet s = wb.createSheet();
        // Two header-only rows; header rows are skipped, so these give no events.
        for (int i = 0; i < 2; i++) {
            s.createRow(i).createCell(1).setCellValue("表头");
        }

        // With no path argument, main returns without inserting and without throwing.
        Excel2DB.main(new String[0]);
        Excel2DB.main(new String[]{write(wb)});
        assertTrue(rows().isEmpty());

        // The third row, index 2, is the first data row and is read even when it is the only one.
        s.createRow(2).createCell(1).setCellValue("ONE" + suffix);
        Excel2DB.main(new String[]{write(wb)});
        assertEquals(Set.of("ONE" + suffix), rows().keySet());
    }

    @Test
    void propertiesBesideTheJarWin() throws Exception {
        // Resolves where the compiled classes or jar sit, then writes a properties file into a
        // sibling resources directory, which the test expects ConfigUtil to prefer over the
        // bundled copy.
        File location = new File(ConfigUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path outside = location.toPath().getParent().resolve("resources").resolve("virtual-import.properties");
        Files.createDirectories(outside.getParent());
        // Starts from the bundled settings so the database stays the same and only tenant.id
        // differs.
        Properties props = bundled();
        props.setProperty("tenant.id", "outside" + suffix);
        try (var out = Files.newOutputStream(outside)) {
            props.store(out, null);
        }
        try {
            Excel2DB.main(new String[]{sheet(false, new Object[]{"OUT" + suffix, "n", "", "e", "", "", "", "", "", ""})});
        } finally {
            // The file is deleted even if the import fails, so later tests see the bundled
            // settings again.
            Files.delete(outside);
        }
        // The stored tenant is the outside value, so the external file won.
        assertEquals("outside" + suffix, rows().get("OUT" + suffix)[0]);
    }

    @Test
    void rowRulesOfTheSheet() throws Exception {
        // Parses the sheet directly, without touching the database, to check the row rules.
        List<VirtualEvent> events = ExcelUtil.readVirtualExcel(sheet(false,
                new Object[]{"", "无编码", "", "e", "", "a", "", "", "等于", "x"},
                new Object[]{"R" + suffix, "规则", "", "e", "", " attr ", null, "", "等于", 12.7},
                new Object[]{"R" + suffix, "", "", "", "", "", "", "", "", ""}));

        assertEquals(1, events.size());
        VirtualEvent.VirtualEventAttribute attribute = events.get(0).getAttributes().get(0);
        assertEquals(1, events.get(0).getAttributes().size());
        assertEquals("attr", attribute.getAttr());
        assertEquals("attr", attribute.getAttrName());
        assertEquals("VARCHAR", attribute.getAttrType());
        assertEquals("12.7", attribute.getFilterValue());
    }

    /**
     * Writes a sheet: two header rows, then one row per array in columns 1..10; with merge, the first
     * five columns of the last two rows are merged.
     */
    private String sheet(boolean merge, Object[]... rows) throws Exception {
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet s = wb.createSheet();
        s.createRow(0).createCell(1).setCellValue("虚拟事件");
        s.createRow(1).createCell(1).setCellValue("事件ID");
        for (int r = 0; r < rows.length; r++) {
            XSSFRow row = s.createRow(r + 2);
            for (int c = 0; c < rows[r].length; c++) {
                // Double values get numeric cells so numeric reading is exercised; null leaves the
                // cell absent.
                if (rows[r][c] instanceof Double d) {
                    row.createCell(c + 1).setCellValue(d);
                } else if (rows[r][c] != null) {
                    row.createCell(c + 1).setCellValue((String) rows[r][c]);
                }
            }
        }
        // A trailing empty row follows the data; the tests' expectations show it produces no
        // event.
        s.createRow(rows.length + 2);
        for (int c = 1; merge && c <= 5; c++) {
            // With 3 data rows at indexes 2 to 4, this merges rows 3 and 4 in columns 1 to 5.
            s.addMergedRegion(new CellRangeAddress(rows.length, rows.length + 1, c, c));
        }
        return write(wb);
    }

    private String write(XSSFWorkbook wb) throws Exception {
        // Each call overwrites the same events.xlsx in the test's temporary directory.
        String file = dir.resolve("events.xlsx").toString();
        try (FileOutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        return file;
    }

    private Properties bundled() throws Exception {
        Properties props = new Properties();
        // Reads the copy on the classpath, the same one rows() uses for its connection.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("virtual-import.properties")) {
            props.load(in);
        }
        return props;
    }

    /** This test's rows by event code: tenant, project, rule. */
    private Map<String, String[]> rows() throws Exception {
        Properties props = bundled();
        Map<String, String[]> rows = new LinkedHashMap<>();
        // Connects with the importer's own JDBC settings, so the test reads the database the
        // import wrote to.
        try (Connection c = DriverManager.getConnection(props.getProperty("jdbc.url"),
                props.getProperty("jdbc.username"), props.getProperty("jdbc.password"));
             PreparedStatement ps = c.prepareStatement(
                     "SELECT event_code, tenant_id, project_code, event_rule FROM t_data_event WHERE event_code LIKE ?")) {
            ps.setString(1, "%" + suffix);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    rows.put(rs.getString(1), new String[]{rs.getString(2), rs.getString(3), rs.getString(4)});
                }
            }
        }
        return rows;
    }
}

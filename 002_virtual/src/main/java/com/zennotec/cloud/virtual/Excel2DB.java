package com.zennotec.cloud.virtual;

import cn.hutool.core.collection.CollectionUtil;

import com.zennotec.cloud.virtual.entity.DataEvent;
import com.zennotec.cloud.virtual.entity.VirtualEvent;
import com.zennotec.cloud.virtual.mapper.DataEventMapper;
import com.zennotec.cloud.virtual.util.ExcelUtil;
import com.zennotec.cloud.virtual.util.SqlSessionUtil;
import com.zennotec.cloud.virtual.util.VirtualEventConvert;

import java.io.IOException;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * virtual-import程序主类
 */
public class Excel2DB {

    private static final Logger log = LoggerFactory.getLogger(Excel2DB.class);

    /**
     * 主方法
     *
     * @param args 通过命令行设置参数: 0 待解析的excel文件相对地址或绝对地址
     */
    public static void main(String[] args) {
        // With no argument the program only logs and returns normally, so the exit status does not
        // signal the missing path.
        if (args.length == 0) {
            log.info("启动命令中没有指定文件路径，自动结束");
            return;
        }

        // #0 参数0是文件地址
        String excelFilePath = args[0];
        log.info("文件路径：{}", excelFilePath);

        // #1 解析excel模板，组装虚拟事件
        List<VirtualEvent> virtualEventList = ExcelUtil.readVirtualExcel(excelFilePath);
        // An empty list covers both a sheet with fewer than three rows and a sheet with no
        // non-blank event code; nothing is written in either case.
        if (CollectionUtil.isEmpty(virtualEventList)) {
            log.error("excel工作表为空，请录入数据");
            return;
        }

        // #2. 模板对象转换
        List<DataEvent> dataList = VirtualEventConvert.convert(virtualEventList);

        // #3. 批量插入
        try {
            SqlSessionFactory factory = SqlSessionUtil.buildSqlSessionFactory();
            // openSession() does not auto-commit, so without the commit below, closing the session
            // discards the batch insert.
            try (SqlSession session = factory.openSession()) {
                DataEventMapper mapper = session.getMapper(DataEventMapper.class);
                // All events go in one statement within one transaction, so a failure leaves none
                // of them stored.
                mapper.batchInsertVirtual(dataList);
                session.commit();
                log.info("结束");
            } catch (Throwable e) {
                log.error("插入数据失败：", e);
                // Rethrown so that a failed insert ends the run with an error status.
                throw new RuntimeException(e);
            }
        } catch (IOException e) {
            // Only failures while loading the configuration reach here; Excel parsing errors are
            // thrown before this block.
            log.error("获取mybatis配置文件异常：", e);
        }
    }
}

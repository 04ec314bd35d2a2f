/*
 * Tests whether an IP address lies between a start and an end address written as "start/end", by
 * comparing the addresses as numbers.
 */
package com.zennotec.cloud.base.common.util;

import java.net.InetAddress;

public class IpUtil {

    public static boolean checkInRange(String ip, String subIp) {
        try {
            String startIp = subIp.split("/")[0];
            String endIp = subIp.split("/")[1];
            return isIpInRange(ip, startIp, endIp);
        } catch (Exception e) {
            // 格式不合法或地址无法解析时视为不在范围内
        }
        return false;
    }

    private static boolean isIpInRange(String ip, String startIp, String endIp) throws Exception {
        long ipLong = ipToLong(ip);
        long startIpLong = ipToLong(startIp);
        long endIpLong = ipToLong(endIp);
        return ipLong >= startIpLong && ipLong <= endIpLong;
    }

    /**
     * A hostname here triggers a DNS lookup through getByName.
     */
    private static long ipToLong(String ip) throws Exception {
        InetAddress ipAddress = InetAddress.getByName(ip);
        byte[] bytes = ipAddress.getAddress();
        long result = 0;
        for (byte b : bytes) {
            result <<= 8;
            result |= b & 0xFF;
        }
        return result;
    }
}

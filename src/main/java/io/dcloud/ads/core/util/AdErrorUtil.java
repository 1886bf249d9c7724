/*
 * Maps the ad layer's error codes to the messages that its show errors carry.
 */
package io.dcloud.ads.core.util;

/**
 * Messages for the ad layer's error codes.
 */
public class AdErrorUtil {

    public static String getErrorMsg(int code) {
        switch (code) {
            case -5006:
                return "广告已展示过";
            case -5008:
                return "广告未准备好";
            case -5014:
                return "展示广告的页面或容器为空";
            // Every other code, including zero and positive ones, gets the default message.
            default:
                return "未知错误";
        }
    }
}

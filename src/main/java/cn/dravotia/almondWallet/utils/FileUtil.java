package cn.dravotia.almondWallet.utils;

import java.io.File;
import java.io.IOException;

import cn.dravotia.almondWallet.config.AppConfig;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 安装包下载目录
     */
    public static String APP_PATH = AppConfig.dirName + "/download";
    /**
     * 图片目录
     */
    public static String IMAGE_PATH = AppConfig.dirName + "/image";

    /**
     * 创建文件（含上级目录），已存在则不动
     */
    public static void createFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            LogUtil.e("FileUtil", "createFile: " + e);
        }
    }

    /**
     * 扩展名（不含点），没有则返回原名
     */
    public static String getExtensionName(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot > -1 && dot < filename.length() - 1 ? filename.substring(dot + 1) : filename;
    }

    /**
     * 去掉扩展名的文件名
     */
    public static String getFileNameNoEx(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot > -1 ? filename.substring(0, dot) : filename;
    }
}

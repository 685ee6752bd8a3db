package com.lanlara.bravelio.basesdk.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具，文件放在外部存储的 APP 目录下
 */
public class FileUtil {

    public interface PATH {
        /** 照片和保存的图片 */
        String ETC_PHOTO = "lanlara/photo";
    }

    /**
     * 返回 folder 下名为 name 的文件，folder 不存在时先创建
     */
    public static File createFile(String folder, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        return new File(dir, name);
    }
}

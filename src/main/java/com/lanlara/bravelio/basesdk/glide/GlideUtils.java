package com.lanlara.bravelio.basesdk.glide;

/**
 * 图片加载
 */
public class GlideUtils {

}

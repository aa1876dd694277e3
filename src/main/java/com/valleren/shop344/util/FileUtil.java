/*
 * Sets an ImageView's placeholder before loading its network image, and writes serializable
 * objects to disk.
 */
package com.valleren.shop344.util;

import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 文件、图片工具
 */
public class FileUtil {

	/**
	 * 先显示默认图，再异步加载网络图片
	 */
	public static void setImage(ImageView iv, String url, AsyncImageLoader loader, int defaultRes) {
		iv.setImageResource(defaultRes);
		// The tag is set before loading because AsyncImageLoader applies a result only while the
		// url still equals the view's tag; an empty url keeps the placeholder.
		iv.setTag(url);
		if (!StrUtil.isEmpty(url)) {
			loader.loadBitmap(url, iv);
		}
	}

	/**
	 * 序列化对象到 dir/fileName
	 */
	public static void saveFile(String dir, String fileName, Object obj) throws IOException {
		new File(dir).mkdirs();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, fileName)));
		out.writeObject(obj);
		out.close();
	}
}

/*
 * Downloads an image URL into a new .jpg file under the photo folder on external storage, running
 * on RxJava's io scheduler, and reports to the caller's Observer. The copy, the stream closing and
 * the emission all run inside the subscribe block, so an exception thrown there reaches the
 * observer's onError instead of onNext.
 */
package com.lanlara.bravelio.basesdk.utils;

import android.app.Activity;

import com.lanlara.bravelio.basesdk.bean.SendBaseBean;
import com.lanlara.bravelio.basesdk.webview.base.WebViewConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

/**
 * 下载网页中的图片并保存到本地（FileUtil.PATH.ETC_PHOTO）
 */
public class SaveBitmapUtils {

    public SaveBitmapUtils(Activity activity) {
    }

    /**
     * 在 io 线程下载并写入文件，成功发出 WebViewConstants.okCode，失败走 onError
     */
    public void save(final String url, Observer<SendBaseBean> observer) {
        // There is no observeOn, so the observer's callbacks run on the io thread and a caller
        // that updates views must switch threads itself.
        Observable.create(new ObservableOnSubscribe<SendBaseBean>() {
            @Override
            public void subscribe(ObservableEmitter<SendBaseBean> emitter) throws Exception {
                // The file name is the current epoch milliseconds followed by .jpg.
                File file = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, System.currentTimeMillis() + ".jpg");
                InputStream in = new URL(url).openStream();
                try {
                    // The nested try/finally blocks close the file before the network stream, and
                    // close both even when a read or a write throws.
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        // Copies in 8 KB chunks until read returns -1 at end of stream. len marks
                        // how much of the buffer is filled, so a 9-byte body gives one write of 9
                        // and then -1.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                SendBaseBean bean = new SendBaseBean();
                bean.error = WebViewConstants.okCode;
                bean.msg = WebViewConstants.okMsg;
                // This line runs only after both streams have closed without error, so okCode
                // means the file is complete.
                emitter.onNext(bean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(observer);
    }
}

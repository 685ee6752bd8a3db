/*
 * Robolectric tests of the page's saveImageToLocal message, which goes through the bridge to a
 * download and is answered through saveImageToLocalCallback. A JDK HttpServer on a loopback
 * address serves a fixed byte array at one path, so the saved file can be compared byte for byte.
 * The server starts before each test and stops after it. The cases cover success, denied storage
 * permission and a path the server does not serve.
 */
package com.bravelio.lanlara;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lanlara.bravelio.basesdk.utils.FileUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the page's saveImageToLocal, with the image served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SaveImageTest extends MainPageTest {

    /**
     * These are arbitrary fixed bytes, and only their exact copy on disk is checked.
     */
    private static final byte[] IMAGE = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3, 4, 5};

    private HttpServer server;
    private String base;

    @Before
    public void serveImage() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image.jpg", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The content length is the exact array size, 9 bytes, so the body is sent with a
                // fixed length rather than chunked.
                exchange.sendResponseHeaders(200, IMAGE.length);
                OutputStream body = exchange.getResponseBody();
                body.write(IMAGE);
                body.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void saveFromPage(String url) {
        // The image URL travels in the paras field of the bridge message.
        Page.post(main, "{\"key\":\"saveImageToLocal\",\"paras\":\"" + url + "\"}");
    }

    @Test
    public void imageIsStoredOnTheDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        saveFromPage(base + "/image.jpg");
        // Success is error "0" with msg "ok", the WebViewConstants values that SaveBitmapUtils
        // emits.
        assertEquals("{\"error\":\"0\",\"msg\":\"ok\"}", Page.awaitCallback(main, "saveImageToLocalCallback"));
        File[] saved = new File(Environment.getExternalStorageDirectory(), FileUtil.PATH.ETC_PHOTO).listFiles();
        // Exactly one file in the photo folder shows that one message produced one download.
        assertEquals(1, saved.length);
        assertArrayEquals(IMAGE, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void deniedPermissionGivesTheErrorJson() throws Exception {
        saveFromPage(base + "/image.jpg");
        // Request code 10011 answers the storage permission request raised by the save message.
        // Denial gives error 1 with the no-permission message.
        main.onRequestPermissionsResult(10011, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("{\"error\":\"1\",\"msg\":\"暂无权限\"}", Page.awaitCallback(main, "saveImageToLocalCallback"));
    }

    @Test
    public void imageThatCannotBeFetchedGivesErrorOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server has no context for this path, so it answers 404. URL.openStream then throws,
        // and the page receives error 1.
        saveFromPage(base + "/missing.jpg");
        assertTrue(Page.awaitCallback(main, "saveImageToLocalCallback").startsWith("{\"error\":\"1\""));
    }
}

/*
 * Stand-in server: the mine tab's banner (dati/index/getAdList/), the support QQ number
 * (index/api/index/ action=getQqGroup) and the self-update check (index/api/update/), with the files
 * the server serves itself: the update package (bytes made up at start), the banner image and page.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import server.StandInServer.Call;

final class MineRoutes {
    static final String QQ_GROUP = "123456789";
    static final String APK = "files/update.apk";
    static final String BANNER_IMAGE = "files/banner.png";
    static final String BANNER_PAGE = "files/banner.html";
    /** The ad position of the mine tab's banner. */
    static final int BANNER_PID = 1;

    static void register() {
        byte[] apk = new byte[64 * 1024];
        new Random().nextBytes(apk);
        StandInServer.file(APK, "application/vnd.android.package-archive", apk);
        StandInServer.file(BANNER_IMAGE, "image/png", bannerImage());
        StandInServer.file(BANNER_PAGE, "text/html; charset=utf-8",
                "<html><body><h1>答题赚金币</h1><p>每天答题、看视频，金币可兑换现金并提现。</p></body></html>"
                        .getBytes(StandardCharsets.UTF_8));

        StandInServer.route("dati/index/getAdList/", call -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            if (call.intParam("pid") == BANNER_PID) {
                Map<String, Object> ad = new LinkedHashMap<>();
                ad.put("ad_img", base(call) + BANNER_IMAGE);
                ad.put("is_type", 3);
                ad.put("urlid", base(call) + BANNER_PAGE);
                ads.add(ad);
            }
            return StandInServer.ok("", ads);
        });
        StandInServer.route("index/api/index/", call -> {
            if (!"getQqGroup".equals(call.param("action"))) {
                return StandInServer.fail("0", "未知的action：" + call.param("action"));
            }
            return StandInServer.ok("", Collections.singletonMap("qq", QQ_GROUP));
        });
        StandInServer.route("index/api/update/", MineRoutes::update);
    }

    /** status 1 when the server's newest version is above the App-Version header the app sends. */
    private static Map<String, Object> update(Call call) {
        int app;
        try {
            app = Integer.parseInt(String.valueOf(call.headers.getFirst("App-Version")).trim());
        } catch (NumberFormatException e) {
            app = 0;
        }
        int newest = call.server.newestVersion;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", newest > app ? 1 : 0);
        data.put("version_code", newest);
        data.put("version_name", versionName(newest));
        data.put("version_need_update", false);
        data.put("version_need_update_android", 0);
        data.put("apk_desc", Arrays.asList("新版本" + versionName(newest) + "（当前" + versionName(app) + "）", "修复已知问题，提升稳定性"));
        data.put("apk_url", base(call) + APK);
        return StandInServer.ok("", data);
    }

    /** 10018 -> "1.0.18". */
    static String versionName(int code) {
        return code / 10000 + "." + code / 100 % 100 + "." + code % 100;
    }

    /** This server as the caller reached it, ending in "/". */
    static String base(Call call) {
        String host = call.headers.getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + call.server.port() : host) + "/";
    }

    private static byte[] bannerImage() {
        BufferedImage image = new BufferedImage(360, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, x < image.getWidth() * y / image.getHeight() ? 0xFF8A00 : 0xFFC640);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private MineRoutes() {
    }
}

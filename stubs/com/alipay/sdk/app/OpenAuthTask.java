// Stand-in for the Alipay auth SDK class com.alipay.sdk.app.OpenAuthTask (no Alipay app or service here).
// execute() answers on the main looper: result 9000 with an "auth_code" derived from the request's
// parameters (a SHA-1 of them), or 4000 (parameter error) when no parameters are given.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int SYS_ERR = 4000;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    /**
     * The activity is ignored in this stub and execute never opens Alipay; the SDK's task uses the
     * activity to start the Alipay app for the user's consent.
     */
    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback,
                        boolean isShowLoading) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (params == null || params.isEmpty()) {
            handler.post(() -> callback.onResult(SYS_ERR, "parameter error", new Bundle()));
            return;
        }
        String authCode = sha1(scheme + "|" + bizType + "|" + new TreeMap<>(params));
        handler.post(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("auth_code", authCode);
            callback.onResult(OK, "success", bundle);
        });
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

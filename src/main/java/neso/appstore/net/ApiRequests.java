/*
 * Builds RxJava Single calls that send a parameter map to a path on the configured server and turn
 * the raw text reply into a typed response. Each of the four methods attaches the same fixed
 * headers, replaces a recognised network-failure marker with a fallback object, and parses any
 * other reply with Gson. On the Android main thread it then shows a toast when the reply carries a
 * message whose result code is not "1". All four share this pipeline and differ only in the
 * response type, the failure value and one exempt path.
 */
package neso.appstore.net;

import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.net.request.Request;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseCateList;
import neso.appstore.net.response.ResponseGetAdList;
import neso.appstore.net.response.ResponseIndexWithdrawList;
import neso.appstore.util.DeviceInfoUtil;
import neso.appstore.util.GsonUtil;
import neso.appstore.util.ToastUtil;

public class ApiRequests {
    /**
     * Public and mutable; its value at call time goes out as the Channel-Code header on every
     * request built here.
     */
    public static String channelCode = "dayDT_huawei";

    /**
     * General-purpose call whose failure value is a populated Response, so callers can tell
     * failure apart by its result code.
     */
    public static Single<Response> requestResponse(Request request, String url, Map<String, String> map) {
        // The base URL is read on every call, so changing serverUrl affects the next request; the
        // path is appended by plain concatenation, so any separator must come from one of the two
        // parts.
        String curUrl = AppSettings.serverUrl.get() + url;
        // Headers are fixed values except App-Model, which comes from the device; retry(3) at the
        // end resubscribes up to three more times only when a stage signals an error, and marker
        // strings never count as errors because the map step turns them into ordinary values.
        return new DownloadRequest(curUrl)
                .addHeader("Client-Type", "1")
                .addHeader("App-Refer", "3")
                .addHeader("App-Model", DeviceInfoUtil.getModel())
                .addHeader("App-Version", "10018")
                .addHeader("Channel-Code", channelCode)
                .request("", map)
                .map(result -> {
                    // Error marker strings mean the request itself failed
                    if (result.equals(NetErrorCodes.networkError) || result.equals(NetErrorCodes.connectError) || result.equals(NetErrorCodes.timeoutError) || result.equals(NetErrorCodes.serverError) || result.equals(NetErrorCodes.unknownError) || result.startsWith(NetErrorCodes.errorPrefix)) {
                        // The synthetic response carries result "-1" and a non-empty message, so
                        // the doOnSuccess step below toasts this network-error text for every path
                        // except the exempt red-lucky-money path.
                        Response response = new Response();
                        response.setMessage("网络错误，请检查网络");
                        response.setResult("-1");
                        return response;
                    } else {
                        // Any reply that is not a marker is treated as JSON for Response and
                        // returned as parsed.
                        Response response = (Response) GsonUtil.toObject(result, Response.class);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response -> {
                    // Toasts only when the server sent a message and the result is not "1"; for
                    // example result "0" with message "x" toasts "x", while result "1" stays
                    // silent. The compared path never toasts, so its callers must surface errors
                    // themselves.
                    if (!TextUtils.isEmpty(response.getMessage()) && !response.getResult().equals("1") && !"/index/money/getRedluckyMoney/".equals(url)) {
                        ToastUtil.showShort(AppStore.getContext(), response.getMessage());
                    }
                })
                .retry(3);
    }

    /**
     * Same pipeline as requestResponse, typed for the category list, with no path exempt from the
     * toast.
     */
    public static Single<ResponseCateList> requestCateList(Request request, String url, Map<String, String> map) {
        String curUrl = AppSettings.serverUrl.get() + url;
        return new DownloadRequest(curUrl)
                .addHeader("Client-Type", "1")
                .addHeader("App-Refer", "3")
                .addHeader("App-Model", DeviceInfoUtil.getModel())
                .addHeader("App-Version", "10018")
                .addHeader("Channel-Code", channelCode)
                .request("", map)
                .map(result -> {
                    if (result.equals(NetErrorCodes.networkError) || result.equals(NetErrorCodes.connectError) || result.equals(NetErrorCodes.timeoutError) || result.equals(NetErrorCodes.serverError) || result.equals(NetErrorCodes.unknownError) || result.startsWith(NetErrorCodes.errorPrefix)) {
                        // On a failure marker this returns a freshly constructed object with no
                        // message or result set here, unlike requestResponse, so callers see the
                        // type's defaults rather than result "-1".
                        return new ResponseCateList();
                    } else {
                        ResponseCateList response = (ResponseCateList) GsonUtil.toObject(result, ResponseCateList.class);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response -> {
                    // Any non-empty message with a result other than "1" is toasted, whatever the
                    // path.
                    if (!TextUtils.isEmpty(response.getMessage()) && !response.getResult().equals("1")) {
                        ToastUtil.showShort(AppStore.getContext(), response.getMessage());
                    }
                })
                .retry(3);
    }

    /**
     * Ad-list variant with the same headers, retry and toast rule as requestCateList.
     */
    public static Single<ResponseGetAdList> requestAdList(Request request, String url, Map<String, String> map) {
        String curUrl = AppSettings.serverUrl.get() + url;
        return new DownloadRequest(curUrl)
                .addHeader("Client-Type", "1")
                .addHeader("App-Refer", "3")
                .addHeader("App-Model", DeviceInfoUtil.getModel())
                .addHeader("App-Version", "10018")
                .addHeader("Channel-Code", channelCode)
                .request("", map)
                .map(result -> {
                    if (result.equals(NetErrorCodes.networkError) || result.equals(NetErrorCodes.connectError) || result.equals(NetErrorCodes.timeoutError) || result.equals(NetErrorCodes.serverError) || result.equals(NetErrorCodes.unknownError) || result.startsWith(NetErrorCodes.errorPrefix)) {
                        // Failure again yields a bare new instance with no fields set here.
                        return new ResponseGetAdList();
                    } else {
                        ResponseGetAdList response = (ResponseGetAdList) GsonUtil.toObject(result, ResponseGetAdList.class);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response -> {
                    if (!TextUtils.isEmpty(response.getMessage()) && !response.getResult().equals("1")) {
                        ToastUtil.showShort(AppStore.getContext(), response.getMessage());
                    }
                })
                .retry(3);
    }

    /**
     * Withdraw-list variant, following the same steps as requestCateList.
     */
    public static Single<ResponseIndexWithdrawList> requestIndexWithdrawList(Request request, String url, Map<String, String> map) {
        String curUrl = AppSettings.serverUrl.get() + url;
        return new DownloadRequest(curUrl)
                .addHeader("Client-Type", "1")
                .addHeader("App-Refer", "3")
                .addHeader("App-Model", DeviceInfoUtil.getModel())
                .addHeader("App-Version", "10018")
                .addHeader("Channel-Code", channelCode)
                .request("", map)
                .map(result -> {
                    if (result.equals(NetErrorCodes.networkError) || result.equals(NetErrorCodes.connectError) || result.equals(NetErrorCodes.timeoutError) || result.equals(NetErrorCodes.serverError) || result.equals(NetErrorCodes.unknownError) || result.startsWith(NetErrorCodes.errorPrefix)) {
                        // A bare instance on failure means callers must check the result
                        // themselves instead of relying on "-1".
                        return new ResponseIndexWithdrawList();
                    } else {
                        ResponseIndexWithdrawList response = (ResponseIndexWithdrawList) GsonUtil.toObject(result, ResponseIndexWithdrawList.class);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response -> {
                    if (!TextUtils.isEmpty(response.getMessage()) && !response.getResult().equals("1")) {
                        ToastUtil.showShort(AppStore.getContext(), response.getMessage());
                    }
                })
                .retry(3);
    }
}

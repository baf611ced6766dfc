/*
 * Asks the server whether a newer build of this app exists and, when one applies, shows a prompt,
 * downloads the APK with progress events and hands the file to the installer. Control runs
 * getUpdate, then showSelfUpdateDialog, then the dialog button into showUpdateDialog, then
 * startDownload, which chains downloadApk on the io scheduler and install on the main thread. The
 * static fields carry the last response, both dialogs, the target file path and a one-shot retry
 * flag between these calls. install relies on updateDialog and path having been set by the earlier
 * steps.
 */
package neso.appstore.update;

import android.Manifest;

import com.rywl.ttdtjs.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import debug.log.Logger;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.event.EventBus;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.DownloadRequest;
import neso.appstore.net.request.Request;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.ResponseGetUpdate;
import neso.appstore.ui.dialog.AppStoreDialog;
import neso.appstore.ui.dialog.UpdateDialog;
import neso.appstore.util.ApkInfoUtil;
import neso.appstore.util.InstallUtil;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;

public class UpdateHelper {

  /**
   * Allows one permission request and download restart per showUpdateDialog call; set there and
   * cleared on the first download failure.
   */
  private static boolean retry = true;
  static AppStoreDialog appStoreDialog;
  static UpdateDialog updateDialog;
  static ResponseGetUpdate responseGetUpdate;
  static String path = "";

  /**
   * Fire-and-forget: the Completable is subscribed with no callbacks, so the result reaches the
   * user only through the dialogs.
   */
  public static void checkUpdateSelf() {
    getUpdate().subscribe();
  }

  private static Completable downloadApk(ResponseGetUpdate responseGetUpdate) {
    // The file name comes from the version name, so version_name "2.1" gives base path +
    // "//download//2.1.apk"; it is also kept in AppSettings.updatePath.
    path = AppStore.getInstance().getBasePath() + "//download//" + responseGetUpdate.version_name + ".apk";
    AppSettings.updatePath.set(path);
    String apkUrl = responseGetUpdate.apk_url;
    String apkUrlPrefix = apkUrl.substring(0, apkUrl.lastIndexOf("/") + 1);
    String apkName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
    return new DownloadRequest(apkUrlPrefix)
      .addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)")
      .addHeader("Accept-Ranges", "bytes")
      .addHeader("Connection", "Keep-Alive")
      .download(apkName, new File(path), true)
      .doOnNext(progress -> {
        ApkStatusEvent apkStatusEvent = new ApkStatusEvent(ApkStatusEvent.Status.DOWNLOADING);
        apkStatusEvent.setProgress(progress);
        EventBus.getInstance().post(apkStatusEvent);
      })
      .flatMapCompletable(e -> Completable.complete());
  }

  private static Completable getUpdate() {
    Logger.d("getUpdate");
    Request request = new RequestGetUserDatiInfo();
    Map<String, String> map = new HashMap<>();
    map.put("time", request.time);
    // sign the request parameters
    String sign = Md5Util.getMD5(Md5Util.createLinkString(map) + "&key=YOUR_SIGN_KEY");
    request.sign = sign;
    map.put("sign", sign);
    return ApiRequests.requestResponse(request, "index/api/update/", map)
      .doOnSuccess(response -> {
        // A dialog appears only when result is "1" and the parsed status is 1; other replies are
        // dropped without notice.
        if ("1".equals(response.result)) {
          responseGetUpdate = response.getObject(ResponseGetUpdate.class);
          Logger.d("getUpdate response");
          if (responseGetUpdate.status == 1) {
            Logger.d("getUpdate showSelfUpdateDialog");
            showSelfUpdateDialog(responseGetUpdate);
          }
        }
      })
      .ignoreElement();
  }

  private static Completable install() {
    // Deferred so the dialog is dismissed and the installer started only once the download has
    // completed, on the thread chosen by the preceding observeOn.
    return Completable.defer(() -> {
      updateDialog.dialog.dismiss();
      new InstallUtil(AppStore.getActivity(), path).install();
      return Completable.complete();
    });
  }


  /**
   * Type 1 restarts the download with the stored response once access is granted; any other type
   * does nothing on grant and only shows a toast on denial.
   */
  private static void requestPermissions(int type) {
    new RxPermissions(AppStore.getActivity())
      .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
      .subscribe(granted -> {
        Logger.d("请求结果：" + granted);
        if (!granted) {
          ToastUtil.showLong(AppStore.getContext(), "请同意权限，否则无法更新应用");
        } else {
          if (type == 1) {
            startDownload(responseGetUpdate);
          }
        }
      });
  }

  private static void showSelfUpdateDialog(ResponseGetUpdate responseGetUpdate) {
    // Forced branch: the flag is set and the installed version code is below
    // version_need_update_android; this dialog has no cancel message. Both branches read
    // apk_desc.get(0), so the list must not be empty.
    if (responseGetUpdate.version_need_update && ApkInfoUtil.getVersionCode(AppStore.getContext()) < responseGetUpdate.version_need_update_android) {
      Logger.d("showSelfUpdateDialog 1");
      requestPermissions(0);
      appStoreDialog = new AppStoreDialog()
        .setFooter(AppStore.getContext().getString(R.string.find_new_version))
        .setTitle(AppStore.getContext().getString(R.string.label_update_info, responseGetUpdate.apk_desc.get(0)))
        .setButton(AppStore.getContext().getString(R.string.update), () -> showUpdateDialog(responseGetUpdate))
        .show();
    } else {
      // Optional branch: prompts only when the installed version code is below version_code, for
      // example 5 against 6.
      int version_code = responseGetUpdate.version_code;
      if (ApkInfoUtil.getVersionCode(AppStore.getContext()) < version_code) {
        Logger.d("showSelfUpdateDialog 2");
        requestPermissions(0);
        appStoreDialog = new AppStoreDialog()
          .setFooter(AppStore.getContext().getString(R.string.find_new_version))
          .setTitle(AppStore.getContext().getString(R.string.label_update_info, responseGetUpdate.apk_desc.get(0)))
          .setMessage(AppStore.getContext().getString(R.string.cancel))
          .setButton(AppStore.getContext().getString(R.string.update), () -> showUpdateDialog(responseGetUpdate))
          .show();
      }
    }
  }

  private static void showUpdateDialog(ResponseGetUpdate responseGetUpdate) {
    // Resets the flag so that each update attempt gets its own retry.
    retry = true;
    updateDialog = new UpdateDialog(responseGetUpdate).show();
    startDownload(responseGetUpdate);
  }

  private static Disposable startDownload(ResponseGetUpdate responseGetUpdate) {
    // Single.just(1) only triggers the chain, so downloadApk is built and run on the io scheduler;
    // install then runs on the main thread.
    return Single.just(1)
      .observeOn(Schedulers.io())
      .flatMapCompletable(integer -> downloadApk(responseGetUpdate))
      .observeOn(AndroidSchedulers.mainThread())
      .andThen(install())
      .subscribe(() -> {

      }, throwable -> {
        // The returned Disposable is not kept by callers, so failures are handled only here.
        Logger.e(throwable);
        // retry once after asking for storage permissions again
        if (retry) {
          retry = false;
          requestPermissions(1);
        }
      });
  }
}
